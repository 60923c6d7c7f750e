package com.dravivia.sdk.data.jackson.appcompatibility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getAppCompatibility. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppCompatibilityResponse {
}
