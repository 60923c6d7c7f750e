package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getPointBalance: the user's confirmed loyalty points and the loyalty account
 * number that the loyalty card shows (externalId); the name of the loyalty tier the user is in
 * (loyaltyTier) only when the call asks for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointBalanceResponse {

    private int confirmedPoints;
    private String externalId;
    private String loyaltyTier;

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

    public String getLoyaltyTier() {
        return loyaltyTier;
    }

    public void setLoyaltyTier(String loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }
}
