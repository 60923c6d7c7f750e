package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.markImHere. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImHereResponse {
}
