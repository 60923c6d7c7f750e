package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getPointBalance: the user's confirmed loyalty points and the loyalty account
 * number that the loyalty card shows (externalId).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointBalanceResponse {

    private int confirmedPoints;
    private String externalId;

    public PointBalanceResponse() {
    }

    public int getConfirmedPoints() {
        return confirmedPoints;
    }

    public void setConfirmedPoints(int confirmedPoints) {
        this.confirmedPoints = confirmedPoints;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
