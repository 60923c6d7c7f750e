/*
 * onCreate reads the extras and turns away a user who is not signed in with RESULT_CANCELED. It
 * then shows the amount from OrderManager and asks PaymentRepository for saved cards on the main
 * scope. The repository's LiveData hands them to showCards, which fills both cards and the list
 * rows in the same order. The position of a tapped row therefore picks its card in onCardSelected,
 * which builds the purchase request, sets it as the result and finishes. onDestroy cancels the
 * scope, ending a card request still in flight.
 */
package com.ce.android.base.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.OrderManager
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.repositories.common.PaymentRepository
import com.dravivia.sdk.utility.Either
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * The payment step of a gift-card purchase or top-up: lists the user's saved cards, and the card
 * the user taps pays the amount held in OrderManager's order total. The result (RESULT_OK) carries
 * the GiftCardPurchaseRequest to send under "purchase_card_req_obj"; backing out gives
 * RESULT_CANCELED.
 */
class OrderPaymentActivity : RootActivity() {

    companion object {
        const val EXTRA_ORDER_AUTHENTICATION_STATUS = "extra_order_authentication_status"
        const val EXTRA_IS_FROM_GIFT_CARD = "is_from_gift_card"
        const val EXTRA_GIFT_CARD_IDENTIFIER = "gift_card_identifier"
        /**
         * Key of the GiftCardPurchaseRequest put in a RESULT_OK result.
         */
        const val EXTRA_PURCHASE_CARD_REQUEST = "purchase_card_req_obj"
    }

    /** Main-thread scope: the repository sets its LiveData directly, which needs the main thread. */
    private val scope = MainScope()
    private lateinit var paymentRepository: PaymentRepository
    private lateinit var amountTextView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyTextView: TextView
    private lateinit var cardListView: ListView
    /**
     * Empty until the card list arrives, so no row can be tapped before then.
     */
    private var cards: List<CreditCard> = emptyList()
    private var isFromGiftCard = false
    /**
     * Copied into the request only when the gift-card flag is set. A caller that passes no
     * identifier leaves it null.
     */
    private var giftCardIdentifier: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_payment)
        setTitle(R.string.order_payment_title)
        amountTextView = ActivityCompat.requireViewById(this, R.id.orderPaymentAmountTextView)
        progressBar = ActivityCompat.requireViewById(this, R.id.orderPaymentProgressBar)
        emptyTextView = ActivityCompat.requireViewById(this, R.id.orderPaymentEmptyTextView)
        cardListView = ActivityCompat.requireViewById(this, R.id.orderPaymentCardListView)

        isFromGiftCard = intent.getBooleanExtra(EXTRA_IS_FROM_GIFT_CARD, false)
        giftCardIdentifier = intent.getStringExtra(EXTRA_GIFT_CARD_IDENTIFIER)
        // Saved cards belong to a signed-in user; without one there is nothing to pay with.
        if (!intent.getBooleanExtra(EXTRA_ORDER_AUTHENTICATION_STATUS, false)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // "#0.00" keeps two decimals: 25.5 shows as "25.50", and a missing total shows as "0.00".
        amountTextView.text = getString(R.string.order_payment_amount, DecimalFormat("#0.00").format(getAmount()))
        // Rows are built from cards in the same order, so the position indexes cards directly.
        cardListView.setOnItemClickListener { _, _, position, _ -> onCardSelected(cards[position]) }

        paymentRepository = PaymentRepository(DraviviaAplication.getApplicationNetworkService())
        paymentRepository.creditCardListLiveData.observe(this, Observer {
            progressBar.visibility = View.GONE
            when (it) {
                is Either.Left -> showCards(it.value?.paymentInstruments ?: emptyList())
                is Either.Right -> CommonUtils.displayAlertDialog(supportFragmentManager, null,
                    CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
            }
        })
        if (CommonUtils.isConnectionAvailable(this)) {
            // The request runs on the main scope, and its result comes back through the LiveData
            // observed above.
            scope.launch { paymentRepository.getCreditCardList() }
        } else {
            // Offline, the progress bar is hidden and the no-internet dialog is shown with no
            // retry action, so the list stays empty.
            progressBar.visibility = View.GONE
            CommonUtils.displayAlertDialog(supportFragmentManager, null,
                CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * A missing order total counts as 0.0, both on screen and in the request.
     */
    private fun getAmount(): Double =
        OrderManager.getOrderManagerInstance().orderTotal?.displayTotal ?: 0.0

    private fun showCards(savedCards: List<CreditCard>) {
        cards = savedCards
        emptyTextView.visibility = if (savedCards.isEmpty()) View.VISIBLE else View.GONE
        // Null or blank parts are dropped before joining: a card with no nickname, type "VISA" and
        // number "1111" reads "VISA · 1111".
        val labels = savedCards.map { card ->
            listOfNotNull(card.nickname, card.cardType, card.cardNumber)
                .filter { it.isNotBlank() }
                .joinToString(" · ")
        }
        cardListView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, labels)
    }

    private fun onCardSelected(card: CreditCard) {
        val purchaseRequest = GiftCardPurchaseRequest()
        purchaseRequest.amount = getAmount()
        purchaseRequest.paymentInstrumentId = card.paymentInstrumentId
        // Outside the gift-card flow the request carries no card identifier, even if one was
        // passed.
        if (isFromGiftCard) purchaseRequest.cardIdentifier = giftCardIdentifier
        // The request is serialized into the result for the caller, and finishing returns to it.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PURCHASE_CARD_REQUEST, purchaseRequest))
        finish()
    }
}
