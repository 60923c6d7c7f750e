package com.dravivia.sdk.data.jackson.scantopay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ApiService.getScanToPayList: the user's payment cards, each with a fresh token to show
 * as a QR code. A reply without the list reads as an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanToPayCardListResponse {

    private List<PaymentInstrument> paymentInstruments = new ArrayList<>();

    public ScanToPayCardListResponse() {
    }

    public List<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }
}
