package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.markImHere. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImHereRequest {
}
