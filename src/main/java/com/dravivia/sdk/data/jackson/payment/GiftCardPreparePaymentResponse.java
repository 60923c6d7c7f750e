package com.dravivia.sdk.data.jackson.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.addValueToGiftCardWithStripe and purchaseGiftCardToSendFromStripe. The app
 * reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftCardPreparePaymentResponse {
}
