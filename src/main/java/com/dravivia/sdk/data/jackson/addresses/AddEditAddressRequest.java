package com.dravivia.sdk.data.jackson.addresses;

import com.dravivia.sdk.data.jackson.Address;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A saved delivery address: the body of ApiService.addAddress (no deliveryAddressId yet) and
 * updateAddress (the id of the address to change), and an entry of AddressListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddEditAddressRequest {

    private String deliveryAddressId;
    private Address address;

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
