/*
 * Jackson maps the reply's deliveryAddresses array onto a list of the add/edit body type, so each
 * entry carries the deliveryAddressId that updateAddress takes.
 */
package com.dravivia.sdk.data.jackson.addresses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of ApiService.getAddressList: the user's saved delivery addresses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressListResponse {

    private List<AddEditAddressRequest> deliveryAddresses;

    /**
     * Null, not empty, when the reply lacks the key.
     */
    public List<AddEditAddressRequest> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    public void setDeliveryAddresses(List<AddEditAddressRequest> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
    }
}
