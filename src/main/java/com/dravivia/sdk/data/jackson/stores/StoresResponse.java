package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getLocations. The app reads none of its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoresResponse {
}
