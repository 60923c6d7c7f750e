package com.dravivia.sdk.data.jackson.giftcard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Body of the gift-card purchase and top-up calls (ApiService.purchaseGiftCard,
 * addValueToGiftCard, addExistingGiftCard). cardIdentifier names the gift card to top up; it is
 * null when a new card is bought. amount is in currency units and paymentInstrumentId names the
 * card that pays. It is Serializable because the payment screen returns it as the
 * "purchase_card_req_obj" intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GiftCardPurchaseRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardIdentifier;
    private Double amount;
    private String paymentInstrumentId;

    public GiftCardPurchaseRequest() {
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }

    public void setCardIdentifier(String cardIdentifier) {
        this.cardIdentifier = cardIdentifier;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPaymentInstrumentId() {
        return paymentInstrumentId;
    }

    public void setPaymentInstrumentId(String paymentInstrumentId) {
        this.paymentInstrumentId = paymentInstrumentId;
    }
}
