package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.deleteOrderItem. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteOrderItemResponse {
}
