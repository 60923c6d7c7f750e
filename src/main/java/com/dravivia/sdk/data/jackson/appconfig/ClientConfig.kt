package com.dravivia.sdk.data.jackson.appconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The client section of the app config. scanToPay is read without checks, so it must be present.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientConfig(
    @param:JsonProperty("scanToPay")
    val scanToPay: ScanToPay
)
