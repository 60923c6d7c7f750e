package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Location search handed to LocationRepository.getLocations. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoresRequest {
}
