/*
 * A plain Jackson bean: the implicit no-argument constructor creates it, each setter takes one
 * JSON key, and keys without a field are ignored.
 */
package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getNextExpiringPoints: the points that expire next and their expiry date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NextExpiringPointsResponse {

    /**
     * An int, so a reply without this key reads as 0, not null.
     */
    private int nextExpiringPoints;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String expiryDate;

    public int getNextExpiringPoints() {
        return nextExpiringPoints;
    }

    public void setNextExpiringPoints(int nextExpiringPoints) {
        this.nextExpiringPoints = nextExpiringPoints;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
