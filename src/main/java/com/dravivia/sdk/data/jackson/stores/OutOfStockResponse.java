package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Out-of-stock state kept by DraviviaAplication. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutOfStockResponse {
}
