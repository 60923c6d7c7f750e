package com.dravivia.sdk.data.jackson.scantopay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One payment card of the scan-to-pay list. paymentToken is the token shown as the card's QR code.
 * cardType and paymentType are "Gift Card" for gift cards. expirationMonth and expirationYear are
 * 1-12 and four digits, 0 when the card has no expiry. extendedAttributes is always sent (a gift
 * card's balance is in it). isExpired and qrBlur are screen state: the server does not send them,
 * so they start as false, and the screen sets them.
 * It is Serializable so that a card can travel in a fragment's arguments. The getter annotations
 * keep the written JSON names equal to the read ones where Kotlin's "is" getters would differ.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentInstrument(

        @JsonProperty("cardType")
        val cardType: String?,

        @JsonProperty("cardNumber")
        val cardNumber: String?,

        @JsonProperty("expirationMonth")
        val expirationMonth: Int,

        @JsonProperty("expirationYear")
        val expirationYear: Int,

        @JsonProperty("extendedAttributes")
        val extendedAttributes: ExtendedAttributes,

        @JsonProperty("imageUrl")
        val imageUrl: String?,

        @JsonProperty("isDefault")
        @get:JsonProperty("isDefault")
        val isDefault: Boolean,

        @JsonProperty("lastFourDigits")
        val lastFourDigits: String?,

        @JsonProperty("nickname")
        var nickname: String?,

        @JsonProperty("paymentInstrumentId")
        val paymentInstrumentId: String?,

        @JsonProperty("paymentConnector")
        val paymentConnector: String?,

        @JsonProperty("paymentAccountId")
        val paymentAccountId: String?,

        @JsonProperty("paymentType")
        val paymentType: String?,

        @JsonProperty("paymentToken")
        val paymentToken: String?,

        @JsonProperty("isExpired")
        @get:JsonProperty("isExpired")
        var isExpired: Boolean,

        @JsonProperty("qrBlur")
        var qrBlur: Boolean

) : Serializable
