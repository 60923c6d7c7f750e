package com.dravivia.sdk.data.jackson.recommendations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.sendRecommendations. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationSendRequest {
}
