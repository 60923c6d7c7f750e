package com.ce.android.base.app.util.scantopayinterfaces

import com.dravivia.sdk.data.jackson.order.OrderOffersResponse

/**
 * Results of the offer requests that the scan-to-pay screen makes, reported to the tab on show.
 */
interface ScanToPayOfferStatusListener {

    fun onOfferLoadIsCompleted(offersResponse: OrderOffersResponse?)

    fun onFailedToLoadOffers()

    fun onOfferIsAppliedSuccessfully()

    fun onFailedToApplyOffer()

    fun onOfferSuccessfullyRemove()

    fun onFailedToRemoveOffer()
}
