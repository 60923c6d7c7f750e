package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A discount applied to an order or an order line. appliedDiscount is in thousandths of the
 * currency unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDiscount {

    private String discountId;
    private String description;
    private long appliedDiscount;

    public OrderDiscount() {
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getAppliedDiscount() {
        return appliedDiscount;
    }

    public void setAppliedDiscount(long appliedDiscount) {
        this.appliedDiscount = appliedDiscount;
    }
}
