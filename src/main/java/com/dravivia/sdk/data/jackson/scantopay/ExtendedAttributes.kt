package com.dravivia.sdk.data.jackson.scantopay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Card-specific values of a payment instrument, under the server's upper-case keys. A gift card
 * carries its balance as a decimal string (GIFTCARDBALANCE, e.g. "12.50") and the number of its
 * child card (HCHILDCARDDETAIL). Callers name the values they set, so both have defaults. The
 * getter annotations keep the written keys upper-case, as they are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtendedAttributes(

        @JsonProperty("GIFTCARDBALANCE")
        @get:JsonProperty("GIFTCARDBALANCE")
        val giftCardBalance: String? = null,

        @JsonProperty("HCHILDCARDDETAIL")
        @get:JsonProperty("HCHILDCARDDETAIL")
        val hChildCardDetail: String? = null

) : Serializable
