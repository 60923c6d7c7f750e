package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The taxes of an order. totalTaxes is in thousandths of the currency unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaxSummary {

    private long totalTaxes;

    public TaxSummary() {
    }

    public long getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(long totalTaxes) {
        this.totalTaxes = totalTaxes;
    }
}
