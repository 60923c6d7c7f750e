package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The price of an order or of one order line (ApiService.getOrderItemPrice). total, subtotal and
 * totalDiscountApplied are in thousandths of the currency unit (12500 is 12.50); displayTotal is
 * the amount to show, in currency units. The charge and tax summaries may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderTotal {

    private long total;
    private long subtotal;
    private long totalDiscountApplied;
    private double displayTotal;
    private ChargeSummary chargeSummary;
    private TaxSummary taxSummary;

    public OrderTotal() {
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(long subtotal) {
        this.subtotal = subtotal;
    }

    public long getTotalDiscountApplied() {
        return totalDiscountApplied;
    }

    public void setTotalDiscountApplied(long totalDiscountApplied) {
        this.totalDiscountApplied = totalDiscountApplied;
    }

    public double getDisplayTotal() {
        return displayTotal;
    }

    public void setDisplayTotal(double displayTotal) {
        this.displayTotal = displayTotal;
    }

    public ChargeSummary getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(ChargeSummary chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    public TaxSummary getTaxSummary() {
        return taxSummary;
    }

    public void setTaxSummary(TaxSummary taxSummary) {
        this.taxSummary = taxSummary;
    }
}
