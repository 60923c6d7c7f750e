package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ApiService.getOrderOffers: the offers that apply now, and the offers that would apply
 * once the order holds a required item. A missing list reads as an empty one. The lists are
 * mutable: the scan-to-pay screens drop the offers they cannot show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOffersResponse {

    private List<OrderOffer> applicableOffers = new ArrayList<>();
    private List<OrderOffer> itemRequiredOffers = new ArrayList<>();

    public OrderOffersResponse() {
    }

    public List<OrderOffer> getApplicableOffers() {
        return applicableOffers;
    }

    public void setApplicableOffers(List<OrderOffer> applicableOffers) {
        this.applicableOffers = applicableOffers;
    }

    public List<OrderOffer> getItemRequiredOffers() {
        return itemRequiredOffers;
    }

    public void setItemRequiredOffers(List<OrderOffer> itemRequiredOffers) {
        this.itemRequiredOffers = itemRequiredOffers;
    }
}
