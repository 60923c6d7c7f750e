package com.dravivia.sdk.data.jackson.giftcard.purechestosend;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.purchaseGiftCardToSend and purchaseGiftCardToSendFromStripe. The app sets
 * none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseGiftCardToSendRequest {
}
