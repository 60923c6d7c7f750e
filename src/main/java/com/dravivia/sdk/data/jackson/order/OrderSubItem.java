package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A chosen option of an order line, with the discounts applied to it and its own nested options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSubItem {

    private List<OrderDiscount> itemDiscounts;
    private List<OrderSubItem> options;

    public OrderSubItem() {
    }

    public List<OrderDiscount> getItemDiscounts() {
        return itemDiscounts;
    }

    public void setItemDiscounts(List<OrderDiscount> itemDiscounts) {
        this.itemDiscounts = itemDiscounts;
    }

    public List<OrderSubItem> getOptions() {
        return options;
    }

    public void setOptions(List<OrderSubItem> options) {
        this.options = options;
    }
}
