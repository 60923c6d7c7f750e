package com.dravivia.sdk.data.jackson.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.updateUserDetails. The app sets none of its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserDetailsRequest {
}
