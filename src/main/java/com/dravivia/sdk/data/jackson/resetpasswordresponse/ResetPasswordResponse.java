package com.dravivia.sdk.data.jackson.resetpasswordresponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.resetPassword. The app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResetPasswordResponse {
}
