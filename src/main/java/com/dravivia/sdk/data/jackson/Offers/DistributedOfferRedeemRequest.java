package com.dravivia.sdk.data.jackson.Offers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.redeemDistributedOfferById. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributedOfferRedeemRequest {
}
