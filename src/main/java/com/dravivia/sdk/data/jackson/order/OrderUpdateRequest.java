package com.dravivia.sdk.data.jackson.order;

import com.dravivia.sdk.data.OrderUpdateItemForNetwork;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Order changes handed to OrderRepository.updateOrder, which sends orderUpdateItems as the body of
 * ApiService.updateOrder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUpdateRequest {

    private List<OrderUpdateItemForNetwork> orderUpdateItems;

    public List<OrderUpdateItemForNetwork> getOrderUpdateItems() {
        return orderUpdateItems;
    }

    public void setOrderUpdateItems(List<OrderUpdateItemForNetwork> orderUpdateItems) {
        this.orderUpdateItems = orderUpdateItems;
    }
}
