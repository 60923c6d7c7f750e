package com.ce.android.base.app.util.scantopayinterfaces

/**
 * Events that a scan-to-pay tab reports to the screen that hosts it.
 */
interface ScanToPayStatusListener {

    /**
     * The payment codes have been loaded; the host may now load the order offers.
     */
    fun onScanToPayQRLoadCompleted()

    /**
     * The offer banner was tapped; the host opens the offer picker.
     */
    fun onClickOfferBanner()
}
