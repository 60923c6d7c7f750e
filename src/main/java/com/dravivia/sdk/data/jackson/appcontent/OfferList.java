package com.dravivia.sdk.data.jackson.appcontent;

import com.dravivia.sdk.data.jackson.Offers.DistributedOfferResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The offer part of activity-based content: the offers the activity handed out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferList {

    private List<DistributedOfferResponse> offers;

    public OfferList() {
    }

    public List<DistributedOfferResponse> getOffers() {
        return offers;
    }

    public void setOffers(List<DistributedOfferResponse> offers) {
        this.offers = offers;
    }
}
