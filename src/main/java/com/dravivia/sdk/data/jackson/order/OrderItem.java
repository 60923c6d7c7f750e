package com.dravivia.sdk.data.jackson.order;

import com.dravivia.sdk.data.jackson.mobilelist.DisplayInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One line of an order: the menu item (itemId), how many, the menu group it came from, its price
 * (itemTotal) and the chosen options. orderItemId names the line within the order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItem {

    private String orderItemId;
    private String itemId;
    private int quantity;
    private Group group;
    private DisplayInfo displayInfo;
    private OrderTotal itemTotal;
    private List<OrderSubItem> options;

    public OrderItem() {
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    /**
     * The item's display title, or null when the line has no display info.
     */
    @JsonIgnore
    public String getDisplayInfoTitle() {
        return displayInfo != null ? displayInfo.getTitle() : null;
    }

    public OrderTotal getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(OrderTotal itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<OrderSubItem> getOptions() {
        return options;
    }

    public void setOptions(List<OrderSubItem> options) {
        this.options = options;
    }
}
