package com.dravivia.sdk.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the body of ApiService.updateOrder. The app reads and writes none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OrderUpdateItemForNetwork {
}
