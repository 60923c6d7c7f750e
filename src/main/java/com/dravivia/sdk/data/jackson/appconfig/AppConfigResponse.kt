package com.dravivia.sdk.data.jackson.appconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The client's app config, the reply of GET /dravivia-mobile-api/clients/{clientId}/webappconfig.
 * It is kept by the application, saved as this same JSON, and laid over the brand by
 * ServerBrandProperties. Unknown keys are skipped and absent nullable sections stay null, but
 * clientConfig and giftCard are read without checks, so the JSON must hold both; absent
 * isLoyaltyCard and isHideLoyaltyScanCode read as false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppConfigResponse(

    @param:JsonProperty("recaptcha")
    val recaptcha: Recaptcha?,

    @param:JsonProperty("clientConfig")
    val clientConfig: ClientConfig,

    @param:JsonProperty("giftCard")
    val giftCard: GiftCard,

    @param:JsonProperty("loyalty")
    val loyalty: Loyalty?,

    @param:JsonProperty("orderHistory")
    val orderHistory: OrderHistory?,

    @param:JsonProperty("itemModifiers")
    val itemModifiers: ItemModifiers?,

    @param:JsonProperty("signUp")
    val signUp: SignUp?,

    @param:JsonProperty("startOrderingFromNearestLocation")
    val startOrderingFromNearestLocation: Boolean?,

    @param:JsonProperty("hideHomeScreenOffersSlider")
    val hideHomeScreenOffersSlider: Boolean?,

    @param:JsonProperty("displayHomeScreenOffersSliderPagingControl")
    val displayHomeScreenOffersSliderPagingControl: Boolean?,

    // The getters of these two are named isX(), which Jackson would write as "x", so the key is
    // given for the getter too; otherwise a saved config would read back as false.
    @param:JsonProperty("isLoyaltyCard") @get:JsonProperty("isLoyaltyCard")
    val isLoyaltyCard: Boolean,

    @param:JsonProperty("isHideLoyaltyScanCode") @get:JsonProperty("isHideLoyaltyScanCode")
    val isHideLoyaltyScanCode: Boolean,

    /**
     * "QRCODE" (any case) shows the loyalty id as a QR code, anything else as a CODE_128 barcode.
     */
    @param:JsonProperty("loyaltyCardCodeType")
    val loyaltyCardCodeType: String?
)
