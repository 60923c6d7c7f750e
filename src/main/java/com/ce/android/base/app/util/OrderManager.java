package com.ce.android.base.app.util;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.fragment.OrdersBaseFragment;
import com.dravivia.sdk.data.jackson.order.OrderDiscount;
import com.dravivia.sdk.data.jackson.order.OrderItem;
import com.dravivia.sdk.data.jackson.order.OrderTotal;
import com.dravivia.sdk.data.jackson.stores.Store;

import java.util.List;

/**
 * Holds the order the user is building, shared by every screen of the order and payment flows:
 * store, order id and type, items, discounts and totals.
 */
public class OrderManager {

    private static OrderManager orderManagerInstance;

    private Store selectedStore;
    private OrderTotal orderTotal;
    private String merchantId;
    private String orderID;
    private OrdersBaseFragment.OrderType orderType;
    private PresetOrderConfig presetOrderConfig;
    private List<OrderItem> orderItems;
    private List<OrderDiscount> orderDiscounts;

    /**
     * The preset ("easy") order an order was started from.
     */
    public static class PresetOrderConfig {
        private final String presetOrderConfigId;

        public PresetOrderConfig(String presetOrderConfigId) {
            this.presetOrderConfigId = presetOrderConfigId;
        }

        public String getPresetOrderConfigId() {
            return presetOrderConfigId;
        }
    }

    private OrderManager() {
    }

    public static synchronized OrderManager getOrderManagerInstance() {
        if (orderManagerInstance == null) {
            orderManagerInstance = new OrderManager();
        }
        return orderManagerInstance;
    }

    public Store getSelectedStore() {
        return selectedStore;
    }

    public void setSelectedStore(Store selectedStore) {
        this.selectedStore = selectedStore;
    }

    public OrderTotal getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(OrderTotal orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * The merchant that takes the payment for this order.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderID() {
        return orderID;
    }

    public boolean hasOrderID() {
        return orderID != null && !orderID.isEmpty();
    }

    /**
     * Until the user picks one, the order type is the brand's default order method.
     */
    public OrdersBaseFragment.OrderType getOrderType() {
        if (orderType == null) {
            return DraviviaAplication.getDraviviaAplicationInstance().getBrand().getDefaultOrderMethod();
        }
        return orderType;
    }

    public void setOrderType(OrdersBaseFragment.OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * True when the order was started from a preset order (see getPresetOrderConfig).
     */
    public boolean isEasyOrder() {
        return presetOrderConfig != null;
    }

    public PresetOrderConfig getPresetOrderConfig() {
        return presetOrderConfig;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<OrderDiscount> getOrderDiscounts() {
        return orderDiscounts;
    }

    /**
     * The amount shown to the user as the order total, in currency units (12.5 is $12.50); 0 while
     * there is no total.
     */
    public double getDisplayTotalAmount() {
        if (orderTotal == null) {
            return 0.0;
        }
        return orderTotal.getDisplayTotal();
    }
}
