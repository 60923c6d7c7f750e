package com.dravivia.sdk.data.jackson.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ApiService.getPaymentInstruments: the user's saved payment cards. A reply without the
 * list reads as an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardListResponse {

    private List<CreditCard> paymentInstruments = new ArrayList<>();

    public List<CreditCard> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<CreditCard> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }
}
