/*
 * Jackson builds this reply through the no-argument constructor and fills orderItems through its
 * setter, skipping any key it does not know.
 */
package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of ApiService.addOrderItems: the order lines that were added.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddOrderItemResponse {

    /**
     * Stays null when the reply has no orderItems key, so check it before iterating.
     */
    private List<OrderItem> orderItems;

    public AddOrderItemResponse() {
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }
}
