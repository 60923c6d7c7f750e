package com.dravivia.sdk.data.jackson.recommendations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getRecommendations. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationResponse {
}
