package com.ce.android.base.app.activity

import android.app.Activity
import android.os.Bundle

/**
 * The add-card step of scan to pay. ScanToPayActivity starts it with what the server's
 * InitPaymentResponse named for the brand's payment method: the hosted add-card page
 * (ScanToPayActivity.EXTRA_URL, for Spreedly and Clover), the Stripe setup secret
 * (EXTRA_KEY_CLIENT_SECRET) or the Vantiv transaction (EXTRA_TRANSACTION_ID and
 * EXTRA_CONNECTION_TYPE), plus the pool location (EXTRA_PAYMENT_LOCATION_ID). When a card is saved
 * it answers RESULT_OK with the card's nickname under EXTRA_ADDED_CARD_NICKNAME; anything else
 * leaves the scan-to-pay screen as it was.
 *
 * Those pages belong to payment providers (billing services) that cannot be reached in this build,
 * so the page stands in as one the user closed: the step answers RESULT_CANCELED.
 */
class ScanToPayAddCardActivity : RootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openAddCardPage()
    }

    private fun openAddCardPage() {
        // Stand-in for the provider's add-card page: the user closed it without saving a card.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
