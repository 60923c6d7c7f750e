package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.checkOrderAvailabilityAsap: how long an ASAP order of orderType takes
 * (asapDuration; 0 or less when unknown).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderAvailabilityAsapResponse {

    private int asapDuration;
    private String orderType;

    public OrderAvailabilityAsapResponse() {
    }

    public int getAsapDuration() {
        return asapDuration;
    }

    public void setAsapDuration(int asapDuration) {
        this.asapDuration = asapDuration;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
