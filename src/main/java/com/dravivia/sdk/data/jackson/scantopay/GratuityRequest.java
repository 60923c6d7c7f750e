package com.dravivia.sdk.data.jackson.scantopay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.updateGratuity: the tip chosen on the scan-to-pay screen, the same value that
 * getScanToPayList sends as its tipAmount query.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GratuityRequest {

    private int tipAmount;

    public GratuityRequest() {
    }

    public GratuityRequest(int tipAmount) {
        this.tipAmount = tipAmount;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }
}
