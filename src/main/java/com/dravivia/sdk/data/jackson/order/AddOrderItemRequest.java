package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.addOrderItems and getOrderItemPrice. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddOrderItemRequest {
}
