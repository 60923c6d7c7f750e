/*
 * Displays the gift card number from EXTRA_GIFT_CARD_NUMBER under the gift-card title.
 */
package com.ce.android.base.app.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.ce.android.base.app.R

/**
 * Shows one gift card: the number passed as the "gift_card_number" extra.
 */
class GiftCardViewActivity : RootActivity() {

    companion object {
        const val EXTRA_GIFT_CARD_NUMBER = "gift_card_number"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_card_view)
        setTitle(R.string.gift_card_view_title)
        // Without the extra, the text view is given null and shows nothing.
        ActivityCompat.requireViewById<TextView>(this, R.id.giftCardNumberTextView).text = intent.getStringExtra(EXTRA_GIFT_CARD_NUMBER)
    }
}
