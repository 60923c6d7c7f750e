package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Body of ApiService.applyOrderOffers and applyOrderOffersScanToPay: the user's distributed offer
 * to apply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderOfferApplyRequest {

    private String distributedOfferId;

    public OrderOfferApplyRequest() {
    }

    public String getDistributedOfferId() {
        return distributedOfferId;
    }

    public void setDistributedOfferId(String distributedOfferId) {
        this.distributedOfferId = distributedOfferId;
    }
}
