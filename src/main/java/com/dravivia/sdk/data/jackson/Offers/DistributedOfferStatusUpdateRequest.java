/*
 * Pairs one distributed offer id with its new status. The two-argument constructor builds it in
 * one step, while the empty constructor and the setters serve Jackson.
 */
package com.dravivia.sdk.data.jackson.Offers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.updateDistributedOfferStatus: sets the status (for example "DELETED") of one
 * distributed offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributedOfferStatusUpdateRequest {

    private String distributedOfferId;
    private String status;

    public DistributedOfferStatusUpdateRequest() {
    }

    /**
     * Neither argument is checked, so a null id or status is stored as given.
     */
    public DistributedOfferStatusUpdateRequest(String distributedOfferId, String status) {
        this.distributedOfferId = distributedOfferId;
        this.status = status;
    }

    public String getDistributedOfferId() {
        return distributedOfferId;
    }

    public void setDistributedOfferId(String distributedOfferId) {
        this.distributedOfferId = distributedOfferId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
