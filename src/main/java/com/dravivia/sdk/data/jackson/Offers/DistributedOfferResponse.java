package com.dravivia.sdk.data.jackson.Offers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An offer handed out to the user (for example by a check-in code). distributedOfferId names this
 * copy of the offer; offerId names the offer itself. status is the server's state of this copy,
 * which the app may overwrite locally (for example with "EXPIRED").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributedOfferResponse {

    private String distributedOfferId;
    private String offerId;
    private String status;
    private String title;
    private String shortDescription;
    private String redemptionEndDate;

    public DistributedOfferResponse() {
    }

    public String getDistributedOfferId() {
        return distributedOfferId;
    }

    public void setDistributedOfferId(String distributedOfferId) {
        this.distributedOfferId = distributedOfferId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getRedemptionEndDate() {
        return redemptionEndDate;
    }

    public void setRedemptionEndDate(String redemptionEndDate) {
        this.redemptionEndDate = redemptionEndDate;
    }
}
