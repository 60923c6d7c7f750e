package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The extra charges of an order (for example a delivery fee).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargeSummary {

    private List<Charge> charges;

    public ChargeSummary() {
    }

    public List<Charge> getCharges() {
        return charges;
    }

    public void setCharges(List<Charge> charges) {
        this.charges = charges;
    }
}
