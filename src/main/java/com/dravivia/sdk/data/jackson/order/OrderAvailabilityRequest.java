package com.dravivia.sdk.data.jackson.order;

import com.dravivia.sdk.data.jackson.Address;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Body of ApiService.checkOrderAvailability: asks when the store (in the path) can take an order.
 * presetOrderId names the preset order configuration, orderId the open order if there is one,
 * address the delivery address (null for pickup), selectedDay the day asked about (null for
 * today).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderAvailabilityRequest {

    private String presetOrderId;
    private String orderId;
    private Address address;
    private String selectedDay;

    public OrderAvailabilityRequest() {
    }

    public String getPresetOrderId() {
        return presetOrderId;
    }

    public void setPresetOrderId(String presetOrderId) {
        this.presetOrderId = presetOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
    }
}
