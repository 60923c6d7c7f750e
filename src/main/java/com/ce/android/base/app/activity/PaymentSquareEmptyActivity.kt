/*
 * Launches the Square card entry screen as soon as the activity is created, then sends the
 * returned card details to AddCardService and reports the outcome. A successful card entry result
 * stores the card details and calls addCard. If the service is not bound yet, addCard binds to it,
 * and onServiceConnected calls addCard again once the binder arrives. The card is then submitted
 * with or without a captcha token, depending on the recaptcha config. The service answers through
 * addCardListener, which either finishes with RESULT_OK or shows an error dialog; a cancelled or
 * failed card entry simply backs out.
 */
package com.ce.android.base.app.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.brand.AppConfigs
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin
import com.ce.sdk.services.payment.AddCardListener
import com.ce.sdk.services.payment.AddCardService
import com.ce.sdk.util.LocalBinder
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.exceptions.DraviviaException
import sqip.Callback
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult

class PaymentSquareEmptyActivity : AppCompatActivity() {

    /**
     * Set only from a successful card entry result and read when the card is converted for
     * submission.
     */
    private var cardResultSquare: CardDetails? = null
    /**
     * Read from the launching intent; it is null if the extra is absent and is passed on
     * unchanged.
     */
    private var paymentLocationId: String? = null
    /**
     * Null until the binding connects and again after a disconnect; addCard treats null as the cue
     * to bind.
     */
    private var addCardService: AddCardService? = null

    private val addCardConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder must be a LocalBinder whose service is an AddCardService; any other type
            // throws a ClassCastException here.
            addCardService = (service as LocalBinder<*>).service as AddCardService
            addCardService?.setAddCardListener(addCardListener)
            // Re-enters addCard now that the service is set, so the submission that started the
            // bind goes ahead.
            addCard()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            addCardService = null
        }
    }

    private val addCardListener = object : AddCardListener {

        override fun onAddCardSuccess(success: Boolean) {
            if (success) {
                // The result is set before leaving so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                onBackPressed()
            } else {
                CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR,
                        getString(R.string.credit_card_add_error))
            }
        }

        override fun onAddCardError(error: DraviviaException) {
            // A null description falls through to the generic add-card message. A message
            // containing INTERNAL_SERVER_ERROR gets the generic dialog instead of its own
            // description.
            error.getErrorDescription(applicationContext)?.let {
                if (error.errorMessage?.contains("INTERNAL_SERVER_ERROR") == true) {
                    CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                } else {
                    CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR,
                            error.getErrorDescription(applicationContext))
                }
            } ?: CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR,
                    getString(R.string.credit_card_add_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentLocationId = intent.getStringExtra(ScanToPayActivity.EXTRA_PAYMENT_LOCATION_ID)
        // The request code given here must match the one checked in onActivityResult.
        CardEntry.startCardEntryActivity(this, true, 1272)
    }

    override fun onDestroy() {
        try {
            // Unbinding a service that was never bound (for example after a cancelled card entry)
            // throws; the exception is ignored so destruction still completes.
            unbindService(addCardConnection)
        } catch (e: Exception) {
            //do nothing
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for this request code reaches the card entry SDK; RESULT_CANCELED from
        // any request closes the screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1272) {
            CardEntry.handleActivityResult(data, object : Callback<CardEntryActivityResult> {
                override fun onResult(result: CardEntryActivityResult) {
                    // A card entry that returned no card closes this step, as a cancelled one does.
                    if (result.isSuccess) {
                        cardResultSquare = result.successValue
                        addCard()
                    } else {
                        onBackPressed()
                    }
                }
            })
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onBackPressed()
        }
    }

    private fun addCard() {
        // Without a connection the user sees only a dialog: nothing is submitted and no bind
        // happens.
        if (CommonUtils.isConnectionAvailable(applicationContext)) {
            if (addCardService != null) {
                // A missing recaptcha config, or one with payment captcha disabled, submits with a
                // null token.
                AppConfigs.getRecaptcha()?.let {
                    if (CaptchaManagerKotlin.isRecaptureEnableForPayment(it)) {
                        // The submission waits for the token callback, so it runs only after a
                        // token arrives.
                        CaptchaManagerKotlin.getCaptchaToken(application, AppConfigs.getRecaptcha().keyId) {
                            try {
                                addCardService?.addCard(getSquareCreditCard(), it)
                            } catch (exception: DraviviaException) {
                                CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                            }
                        }
                    } else {
                        try {
                            addCardService?.addCard(getSquareCreditCard(), null)
                        } catch (exception: DraviviaException) {
                            CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                        }
                    }
                } ?: try {
                    addCardService?.addCard(getSquareCreditCard(), null)
                } catch (exception: DraviviaException) {
                    CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                }
            } else {
                // Binding is asynchronous; the submission continues from onServiceConnected.
                bindService(Intent(this, AddCardService::class.java), addCardConnection, Context.BIND_AUTO_CREATE)
            }
        } else {
            CommonUtils.displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null)
        }
    }

    private fun getSquareCreditCard(): CreditCard {
        // Combines the location id and the stored card details, either of which may be null.
        return CommonUtils.getSquareCreditCard(paymentLocationId, cardResultSquare)
    }
}
