package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getNextExpiringPoints. The app reads none of its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NextExpiringPointsResponse {
}
