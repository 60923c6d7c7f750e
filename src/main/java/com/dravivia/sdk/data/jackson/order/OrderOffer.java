package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An offer that can be applied to an order or a scan-to-pay visit. distributedOfferId names the
 * user's copy of the offer, which is what gets applied. offerType is the server's numeric kind of
 * offer. Variable-amount and variable-points offers let the user pick the value, which scan-to-pay
 * does not support; the JSON names of those two flags keep their "is" prefix.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOffer {

    private String offerId;
    private String distributedOfferId;
    private String title;
    private int offerType;

    @JsonProperty("isVariableAmount")
    private boolean variableAmount;

    @JsonProperty("isVariablePoints")
    private boolean variablePoints;

    public OrderOffer() {
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getDistributedOfferId() {
        return distributedOfferId;
    }

    public void setDistributedOfferId(String distributedOfferId) {
        this.distributedOfferId = distributedOfferId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public boolean isVariableAmount() {
        return variableAmount;
    }

    public void setVariableAmount(boolean variableAmount) {
        this.variableAmount = variableAmount;
    }

    public boolean isVariablePoints() {
        return variablePoints;
    }

    public void setVariablePoints(boolean variablePoints) {
        this.variablePoints = variablePoints;
    }
}
