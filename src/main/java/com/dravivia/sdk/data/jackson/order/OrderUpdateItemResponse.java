package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of ApiService.updateOrderItems: the order lines that were changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUpdateItemResponse {

    private List<OrderItem> orderItems;

    public OrderUpdateItemResponse() {
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }
}
