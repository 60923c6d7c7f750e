package com.dravivia.sdk.data.jackson.point;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getLoyaltyPointHistory and getExpiringLoyaltyPoint. The app reads none of
 * its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointHistoryResponse {
}
