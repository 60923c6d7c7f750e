package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.setExternalID. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointExternalIDRequest {
}
