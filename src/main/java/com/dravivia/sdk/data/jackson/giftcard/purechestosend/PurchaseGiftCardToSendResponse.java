package com.dravivia.sdk.data.jackson.giftcard.purechestosend;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.purchaseGiftCardToSend. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseGiftCardToSendResponse {
}
