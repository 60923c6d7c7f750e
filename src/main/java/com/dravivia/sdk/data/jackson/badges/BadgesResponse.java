package com.dravivia.sdk.data.jackson.badges;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getBadges. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgesResponse {
}
