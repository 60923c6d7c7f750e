package com.dravivia.sdk.data.jackson.appcontent;

import com.dravivia.sdk.data.jackson.Offers.OfferDetailBrief;
import com.dravivia.sdk.data.jackson.Paging;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of the user's offers and where that page sits: the offer part of AppContentResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppOffersResponse {

    private List<OfferDetailBrief> offers;
    private Paging paging;

    public AppOffersResponse() {
    }

    public List<OfferDetailBrief> getOffers() {
        return offers;
    }

    public void setOffers(List<OfferDetailBrief> offers) {
        this.offers = offers;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
