package com.dravivia.sdk.data.jackson.appconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The sign-up section of the app config: the sign-up banner and the legacy access-account flow
 * flag. Absent keys stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SignUp(
    @param:JsonProperty("signUpNotification")
    val signUpNotification: SignUpNotification?,
    @param:JsonProperty("enableLegacyUserAccessAccountFlow")
    val enableLegacyUserAccessAccountFlow: Boolean?
)
