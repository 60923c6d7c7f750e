package com.dravivia.sdk.data.jackson.giftcard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the gift-card calls: the gift card bought, topped up or looked up. A reply without a
 * cardIdentifier counts as a failed purchase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftCardResponse {

    private String cardIdentifier;

    public GiftCardResponse() {
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }

    public void setCardIdentifier(String cardIdentifier) {
        this.cardIdentifier = cardIdentifier;
    }
}
