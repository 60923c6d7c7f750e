package com.dravivia.sdk.data.jackson.appconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Text and look of the sign-up banner, whose colours and font the points-expiring banner shares.
 * A non-empty message turns the sign-up banner on. Colours are #RRGGBB text; a null font flag uses
 * the banner font, true the primary (action bar) font, false the short-description font. Absent
 * keys stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SignUpNotification(
    @param:JsonProperty("signUpNotificationBannerMessageText")
    val signUpNotificationBannerMessageText: String?,
    @param:JsonProperty("shouldUsePrimaryFontOnSignUpAndLoyaltyExpiryBanner")
    val shouldUsePrimaryFontOnSignUpAndLoyaltyExpiryBanner: Boolean?,
    @param:JsonProperty("signUpAndLoyaltyExpiryBannerTextColor")
    val signUpAndLoyaltyExpiryBannerTextColor: String?,
    @param:JsonProperty("signUpAndLoyaltyExpiryBannerBackgroundColor")
    val signUpAndLoyaltyExpiryBannerBackgroundColor: String?,
    @param:JsonProperty("signUpAndLoyaltyExpiryBannerInfoIconColor")
    val signUpAndLoyaltyExpiryBannerInfoIconColor: String?,
    @param:JsonProperty("signUpAndLoyaltyExpiryBannerDismissIconColor")
    val signUpAndLoyaltyExpiryBannerDismissIconColor: String?
)
