package com.ce.android.base.app.util

import com.dravivia.sdk.data.jackson.scantopay.PaymentInstrument

/**
 * Actions a user can take on one payment card shown in a card list.
 */
interface CreditCardActionsListener {

    /** The card itself was tapped. */
    fun selectCard(card: PaymentInstrument)

    /** The card's details were asked for. */
    fun viewCard(card: PaymentInstrument?)

    /** "Manage" was tapped: edit or remove the card. */
    fun manageCardTextView(card: PaymentInstrument)

    /** "Add funds" was tapped on the card. */
    fun addFundCreditCard(card: PaymentInstrument)
}
