package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One extra charge of an order. chargeApplied is in thousandths of the currency unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Charge {

    private long chargeApplied;

    public Charge() {
    }

    public long getChargeApplied() {
        return chargeApplied;
    }

    public void setChargeApplied(long chargeApplied) {
        this.chargeApplied = chargeApplied;
    }
}
