package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Body of ApiService.getOrderOffers: asks which offers apply to an order of orderType (for example
 * "PICKUP") at the device's local time. With evaluateOnlyUserOffers only the user's own offers are
 * checked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderOfferRequest {

    private String orderType;
    private boolean evaluateOnlyUserOffers;
    private String localDateTime;
    private String languageCode;

    public OrderOfferRequest() {
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isEvaluateOnlyUserOffers() {
        return evaluateOnlyUserOffers;
    }

    public void setEvaluateOnlyUserOffers(boolean evaluateOnlyUserOffers) {
        this.evaluateOnlyUserOffers = evaluateOnlyUserOffers;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
