/*
 * Runs the purchase of a new e-gift card from the home screen. open shows the amount picker, and
 * pay stores the picked amount as OrderManager's order total before starting OrderPaymentActivity,
 * which reads that total back. The payment result's request goes to
 * ScanToPayViewModel.purchaseGiftCard, first getting a reCAPTCHA token when one is configured for
 * payments. The view model's purchase LiveData brings the reply to onPurchased, which hides the
 * progress dialog shown before the purchase and reports the outcome.
 */
package com.ce.android.base.app.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.fragment.GiftCardPurchaseFragment
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CommonUtilsKt
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogType
import com.ce.android.base.app.util.CustomProgressDialog
import com.ce.android.base.app.util.OrderManager
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.brand.AppConfigs
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardResponse
import com.dravivia.sdk.data.jackson.order.OrderTotal
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.ScanToPayViewModel

/**
 * The home's gift-card item: the amount picked in GiftCardPurchaseFragment (within the config's
 * gift-card minimum and maximum, presets from the brand) is paid in OrderPaymentActivity, and the
 * request it returns buys a new e-gift card through ScanToPayViewModel.purchaseGiftCard.
 * Created with its activity, because the payment result must be registered before it starts.
 */
class EGiftCardPurchase(private val activity: AppCompatActivity) {

    /**
     * Shown once a payment comes back and hidden in onPurchased when the purchase reply arrives.
     */
    private val progress = CustomProgressDialog.getInstance()

    /**
     * Any result other than RESULT_OK gets the canceled toast. That includes backing out and the
     * payment screen turning away a user who is not signed in.
     */
    private val payment = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The request built in OrderPaymentActivity.onCardSelected, holding the amount and the
            // chosen card's payment instrument id.
            val request = result.data?.getSerializableExtra(OrderPaymentActivity.EXTRA_PURCHASE_CARD_REQUEST) as GiftCardPurchaseRequest
            progress.showProgress(activity, null)
            val recaptcha = AppConfigs.getRecaptcha()
            // The token step is taken only when a reCAPTCHA config exists and is enabled for
            // payments; otherwise the purchase goes out with a null token.
            if (recaptcha != null && CaptchaManagerKotlin.isRecaptureEnableForPayment(recaptcha)) {
                // The purchase waits for the token callback, so nothing is sent until the token is
                // ready.
                CaptchaManagerKotlin.getCaptchaToken(activity.application, recaptcha.keyId) { token -> viewModel.purchaseGiftCard(token, request) }
            } else {
                viewModel.purchaseGiftCard(null, request)
            }
        } else {
            Toast.makeText(activity, R.string.order_payment_process_canceled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Built on first use, which is in the payment callback, and its purchase observer is attached
     * at that moment. contentIfNotHandled hands over each reply only once, so it is not shown
     * twice.
     */
    private val viewModel: ScanToPayViewModel by lazy {
        ViewModelUtils.viewModel(activity, ScanToPayViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanToPayViewModel(DraviviaAplication.getApplicationNetworkService()) as T
        }).also { it.purchaseGiftCardLiveData.observe(activity) { event -> event.contentIfNotHandled?.let(::onPurchased) } }
    }

    /** Shows the amount picker. */
    fun open() {
        val app = DraviviaAplication.getDraviviaAplicationInstance()
        val giftCard = app.appConfigs?.giftCard
        val picker = GiftCardPurchaseFragment.newInstance(true)
        // When appConfigs or its gift-card settings are missing, null limits reach the picker. The
        // picked amount text comes back through pay.
        picker.setData(giftCard?.minAmount, giftCard?.maxAmount, activity.getString(R.string.e_gift_card_amount_message), app.brand.giftCardValues, ::pay)
        picker.show(activity.supportFragmentManager, GiftCardPurchaseFragment.TAG)
    }

    /** The amount comes as the picker's text, e.g. "$25.50"; the payment screen charges OrderManager's total. */
    private fun pay(amount: String) {
        val total = OrderTotal()
        // The picker's text is stripped of "$" before parsing: "$25.50" becomes "25.50", then
        // 25.5.
        total.displayTotal = amount.replace("$", "").toDouble()
        // OrderManager's order total is what OrderPaymentActivity shows and charges, so it has to
        // be set before the launch.
        OrderManager.getOrderManagerInstance().orderTotal = total
        // The sign-in status decides whether the payment screen shows cards at all. The gift-card
        // flag makes it copy its identifier extra into the request, and here no identifier is
        // passed.
        payment.launch(Intent(activity, OrderPaymentActivity::class.java)
            .putExtra(OrderPaymentActivity.EXTRA_ORDER_AUTHENTICATION_STATUS, CommonUtilsKt.isAuth(activity))
            .putExtra(OrderPaymentActivity.EXTRA_IS_FROM_GIFT_CARD, true))
    }

    /**
     * Here Left carries the server's reply and Right carries the error.
     */
    private fun onPurchased(result: Either<GiftCardResponse, DraviviaException>) {
        // The progress dialog is hidden first, whatever the outcome.
        progress.hideProgress()
        val fragments = activity.supportFragmentManager
        when {
            // The error's own description is shown in a custom error dialog.
            result is Either.Right -> CommonUtils.displayAlertDialog(fragments, null, CustomAlertDialogType.CUSTOM_ERROR, result.value.getErrorDescription(activity))
            // A reply without a card identifier bought nothing.
            (result as Either.Left).value?.cardIdentifier == null -> CommonUtils.displayAlertDialog(fragments, null, CustomAlertDialogType.GENERIC_ERROR, null)
            else -> Toast.makeText(activity, R.string.e_gift_card_bought, Toast.LENGTH_LONG).show()
        }
    }
}
