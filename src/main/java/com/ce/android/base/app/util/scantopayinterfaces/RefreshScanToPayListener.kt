package com.ce.android.base.app.util.scantopayinterfaces

/**
 * Asks the scan-to-pay card list to reload after a card was changed elsewhere (funds added, card
 * edited or removed).
 */
interface RefreshScanToPayListener {

    /**
     * @param keepShownCard true keeps the page that is shown now after the reload, for a card
     * that was edited; false (the default) lets the list start again from its first card.
     */
    fun refreshTheList(keepShownCard: Boolean = false)
}
