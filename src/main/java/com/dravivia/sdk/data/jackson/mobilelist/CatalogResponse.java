package com.dravivia.sdk.data.jackson.mobilelist;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One catalog of the reply of ApiService.getStoreMenu. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CatalogResponse {
}
