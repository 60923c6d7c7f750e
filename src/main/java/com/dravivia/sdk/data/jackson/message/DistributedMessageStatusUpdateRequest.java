/*
 * The two-argument constructor fills both fields in one step for the caller. The empty constructor
 * and the setters let Jackson build an instance when reading.
 */
package com.dravivia.sdk.data.jackson.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.updateDistributionMessageStatus: sets the status (for example "DELETED") of
 * one distributed message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributedMessageStatusUpdateRequest {

    private String distributedMessageId;
    private String status;

    public DistributedMessageStatusUpdateRequest() {
    }

    /**
     * The id comes first, then the status; both are strings, so swapping them still compiles.
     */
    public DistributedMessageStatusUpdateRequest(String distributedMessageId, String status) {
        this.distributedMessageId = distributedMessageId;
        this.status = status;
    }

    public String getDistributedMessageId() {
        return distributedMessageId;
    }

    public void setDistributedMessageId(String distributedMessageId) {
        this.distributedMessageId = distributedMessageId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
