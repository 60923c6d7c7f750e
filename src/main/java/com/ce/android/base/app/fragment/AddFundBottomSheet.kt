/*
 * Lets the user choose one of four preset amounts or type an amount, checks it against the
 * configured minimum and maximum, and launches the payment screen. When that screen returns
 * RESULT_OK, it sends a top-up request (when a card id was given) or a purchase request through
 * the view model, with a captcha token when the captcha config enables it. Two LiveData streams
 * share the same success and error handlers: success dismisses the sheet and notifies the
 * listener, and failure shows an alert. selectedTopUpAmount is written by the preset clicks and
 * the text watcher and read when the add button is pressed and when the payment is launched.
 * Before launching, the shared OrderManager singleton gets its store, total and merchant.
 */
package com.ce.android.base.app.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.activity.GiftCardViewActivity
import com.ce.android.base.app.activity.OrderPaymentActivity
import com.ce.android.base.app.databinding.AddFundBottomSheetLayoutBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogType
import com.ce.android.base.app.util.CustomProgressDialog
import com.ce.android.base.app.util.OrderManager
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.afterNumberChanged
import com.ce.android.base.app.util.brand.AppConfigs
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin
import com.ce.android.base.app.util.scantopayinterfaces.RefreshScanToPayListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardResponse
import com.dravivia.sdk.data.jackson.order.OrderTotal
import com.dravivia.sdk.data.jackson.stores.Store
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import com.dravivia.sdk.viewmodels.ScanToPayViewModel
import java.text.DecimalFormat

/**
 * Arguments must come from newInstance, because onCreate reads the same three keys back and
 * requires the name to be present.
 */
class AddFundBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinder: AddFundBottomSheetLayoutBinding
    /**
     * Shown only when the payment screen returns RESULT_OK, and hidden again by the success or
     * error handler.
     */
    private val customProgress by lazy { CustomProgressDialog.getInstance() }
    /**
     * The "$" in the pattern is a literal prefix, so 12.5 formats as "$12.50" and 0.0 as "$0.00".
     */
    private val formatter: DecimalFormat by lazy { DecimalFormat("$#0.00") }
    private lateinit var viewModel: ScanToPayViewModel
    /**
     * Copied into the purchase request after payment. Non-null leads to topUpGiftCard, and null
     * leads to purchaseGiftCard.
     */
    private var cardId: String? = null
    /**
     * Filled from the "card_name" argument in onCreate. The !! there throws if that argument is
     * missing.
     */
    private lateinit var cardname: String
    /**
     * Replaced on every RESULT_OK payment result with the request object the payment screen
     * returns.
     */
    private lateinit var purchaseRequest: GiftCardPurchaseRequest
    /**
     * Indexes 0 to 3 are read directly, so the brand's preset list must hold at least four
     * entries, or initialization throws IndexOutOfBoundsException.
     */
    private lateinit var topUpValueList: List<String>
    /**
     * Stays null until the user taps a preset or edits the field, and the add button does nothing
     * while it is null. It holds bare numeric text with no "$" or commas, e.g. "25" or "12.50".
     */
    private var selectedTopUpAmount: String? = null
    /**
     * Chooses between the low-funds title and description and the plain add-funds title.
     */
    private var containsExtraInformation: Boolean = false

    /**
     * Read lazily on first access, then reused for the min and max limits, the default location
     * and the default merchant.
     */
    private val appConfig: AppConfigResponse? by lazy {
        DraviviaAplication.getDraviviaAplicationInstance().appConfigs
    }

    companion object {
        const val TAG = "AddFundBottomSheet"

        @JvmStatic
        fun newInstance(cardId: String?, cardName: String, containExtraInformation: Boolean): AddFundBottomSheet {
            // The keys written here must match the ones onCreate reads. cardId may be null, which
            // later sends the flow down the purchase path instead of top-up.
            val addFundBottomSheet = AddFundBottomSheet()
            val bundle = Bundle()
            bundle.putString("card_id", cardId)
            bundle.putString("card_name", cardName)
            bundle.putBoolean("contains_extra_information", containExtraInformation)
            addFundBottomSheet.arguments = bundle
            return addFundBottomSheet
        }
    }

    override fun onStart() {
        super.onStart()
        // Open the bottom sheet fully expanded.
        val bottomSheet = requireView().parent as View
        // BottomSheetBehavior.from throws IllegalArgumentException unless the parent view carries
        // a BottomSheetBehavior in its CoordinatorLayout params. The lookup runs after
        // super.onStart(), when the fragment view already sits inside the sheet container.
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in a view callback.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // The factory ignores modelClass and always builds a ScanToPayViewModel with the
        // application network service. The unchecked cast therefore holds only when
        // ScanToPayViewModel is the class requested.
        viewModel = ViewModelUtils.viewModel(this, ScanToPayViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanToPayViewModel(DraviviaAplication.getApplicationNetworkService()) as T
        })
        // When arguments is null, cardId stays null, containsExtraInformation stays false and
        // cardname is never set.
        arguments?.let {
            cardId = it.getString("card_id")
            cardname = it.getString("card_name")!!
            containsExtraInformation = it.getBoolean("contains_extra_information")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no container. The sheet's container
        // then hosts the returned root.
        viewBinder = AddFundBottomSheetLayoutBinding.inflate(layoutInflater)
        return viewBinder.root
    }

    /**
     * Observers are registered before any click can start a request. setUpPercentageView(-1) hits
     * the fallback branch, so no preset starts highlighted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialization()
        observeAddFundStatus()
        observePurchaseGiftCardStatus()
        onClickAddFund()
        setUpPercentageView(-1)
        onClickTipOption1()
        onClickTipOption2()
        onClickTipOption3()
        onClickTipOption4()
        onAmountEditTextChange()
    }

    private fun initialization() {
        CommonUtils.setTextViewStyle(context, viewBinder.titleTextView, TextViewUtils.TextViewTypes.TITLE)
        CommonUtils.setTextViewStyle(
            requireContext(),
            viewBinder.addButton,
            TextViewUtils.TextViewTypes.BUTTON
        )
        // Each preset is turned into text with toString(). That text is used both for the "$"
        // labels and as the amount sent later.
        topUpValueList =
            DraviviaAplication.getDraviviaAplicationInstance().brand.refillPresetAmounts().map { it.toString() }

        if (containsExtraInformation) {
            // The configured header is used only when it is non-null and non-empty. Null or ""
            // falls back to the string resource, and the message below follows the same rule.
            viewBinder.titleTextView.text =
                DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.clientConfig?.scanToPay?.scanToPayRefillPromptHeader?.takeIf { (it?.isNotEmpty() ?: false) }
                    ?: getString(R.string.scan_to_pay_gift_card_bottom_sheet_tittle_when_funds_are_low)
            viewBinder.tipDescriptionTextView.visibility = View.VISIBLE
            viewBinder.tipDescriptionTextView.text =
                DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.clientConfig?.scanToPay?.scanToPayRefillPromptMessage?.takeIf { (it?.isNotEmpty() ?: false) }
                    ?: getString(R.string.scan_to_pay_gift_card_bottom_sheet_description_when_funds_are_low)
        } else {
            viewBinder.titleTextView.text = getString(R.string.add_funds_title_text)
            viewBinder.tipDescriptionTextView.visibility = View.GONE
        }
        // Labels are "$" plus the raw preset text, e.g. a preset "25" shows as "$25". The preset
        // click handlers pass this label text into the button caption.
        viewBinder.tipPercentageOption1.text = "$" + topUpValueList[0]
        viewBinder.tipPercentageOption2.text = "$" + topUpValueList[1]
        viewBinder.tipPercentageOption3.text = "$" + topUpValueList[2]
        viewBinder.tipPercentageOption4.text = "$" + topUpValueList[3]

        // formatter.format(0.00) gives "$0.00", which is 5 characters, so setSelection(5) puts the
        // cursor at the end. If the pattern changes, this index must match the new length or
        // setSelection throws.
        viewBinder.amountEditText.setText(formatter.format(0.00))
        viewBinder.amountEditText.setSelection(5)
    }

    private fun observeAddFundStatus() {
        // Acts only when contentIfNotHandled yields a non-null value. Left carries the
        // GiftCardResponse for success, and Right carries the DraviviaException for failure.
        viewModel.addValueToGiftCardLiveData.observe(viewLifecycleOwner,
            { event: SingleLiveEvent<Either<GiftCardResponse, DraviviaException>> ->
                event.contentIfNotHandled?.let { either ->
                    when (either) {
                        is Either.Left -> {
                            onGiftCardPurchaseSuccess(either.value)
                        }
                        is Either.Right -> {
                            onGiftCardPurchaseError(either.value)
                        }
                    }
                }
            })
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed. registerForActivityResult must be called before the fragment reaches STARTED.
     */
    private val paymentActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The progress dialog stays up until one of the two LiveData observers reaches the
            // success or error handler.
            customProgress.showProgress(requireActivity(), null)
            // The unchecked "as" throws when the "purchase_card_req_obj" extra is missing or has
            // another type.
            purchaseRequest =
                result.data?.extras?.get("purchase_card_req_obj") as GiftCardPurchaseRequest
            // Overwrites whatever identifier the payment screen set. The top-up versus purchase
            // choice below is therefore decided by this sheet's cardId alone.
            purchaseRequest.cardIdentifier = cardId
            // Takes the captcha path only when a recaptcha config exists and
            // isRecaptureEnableForPayment accepts it. Otherwise the request goes out at once with
            // a null token.
            if (AppConfigs.getRecaptcha() != null && CaptchaManagerKotlin.isRecaptureEnableForPayment(
                    AppConfigs.getRecaptcha()
                )
            )
                // The request is sent inside the token callback, so nothing reaches the view model
                // until the token arrives. A DraviviaException thrown by the call is only logged.
                CaptchaManagerKotlin.getCaptchaToken(
                    requireActivity().application,
                    AppConfigs.getRecaptcha().keyId
                ) { googleRecaptchaToken ->
                    try {
                        if (purchaseRequest.cardIdentifier != null) {
                            viewModel.topUpGiftCard(googleRecaptchaToken, purchaseRequest)
                        } else {
                            viewModel.purchaseGiftCard(googleRecaptchaToken, purchaseRequest)
                        }
                    } catch (exc: DraviviaException) {
                        Log.e(GiftCardViewActivity::class.java.name, exc.errorMessage)
                    }
                }
            else {
                // Without captcha, the same top-up or purchase choice is made, passing null as the
                // token.
                if (purchaseRequest.cardIdentifier != null) {
                    viewModel.topUpGiftCard(null, purchaseRequest)
                } else {
                    viewModel.purchaseGiftCard(null, purchaseRequest)
                }
            }
        } else {
            // Any result other than RESULT_OK, including the user backing out, shows this toast.
            // The sheet stays open and selectedTopUpAmount is unchanged.
            Toast.makeText(
                requireContext(),
                this.resources.getText(R.string.order_payment_process_canceled), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun observePurchaseGiftCardStatus() {
        // Uses the same success and error handlers as observeAddFundStatus, so results from either
        // stream end the flow the same way.
        viewModel.purchaseGiftCardLiveData.observe(viewLifecycleOwner,
            { event: SingleLiveEvent<Either<GiftCardResponse, DraviviaException>> ->
                event.contentIfNotHandled?.let { either ->
                    when (either) {
                        is Either.Left -> {
                            onGiftCardPurchaseSuccess(either.value)
                        }
                        is Either.Right -> {
                            onGiftCardPurchaseError(either.value)
                        }
                    }
                }
            })
    }

    private fun onClickTipOption1() {
        // Tapping a preset highlights it, puts its "$" label into the button caption and stores
        // the bare preset text. The amount field is left untouched, so the preset replaces any
        // typed amount until the field is edited again.
        viewBinder.tipOption1.setOnClickListener {
            setUpPercentageView(1)
            viewBinder.addButton.text =
                getString(R.string.gift_card_add_funds_text, viewBinder.tipPercentageOption1.text)
            selectedTopUpAmount = topUpValueList[0]
        }
    }

    private fun onClickTipOption2() {
        // Same as the first option, but for the second highlight slot and preset index 1.
        viewBinder.tipOption2.setOnClickListener {
            setUpPercentageView(2)
            viewBinder.addButton.text =
                getString(R.string.gift_card_add_funds_text, viewBinder.tipPercentageOption2.text)
            selectedTopUpAmount = topUpValueList[1]
        }
    }

    private fun onClickTipOption3() {
        // Same as the first option, but for the third highlight slot and preset index 2.
        viewBinder.tipOption3.setOnClickListener {
            setUpPercentageView(3)
            viewBinder.addButton.text =
                getString(R.string.gift_card_add_funds_text, viewBinder.tipPercentageOption3.text)
            selectedTopUpAmount = topUpValueList[2]
        }
    }

    private fun onClickTipOption4() {
        // Same as the first option, but for the fourth highlight slot and preset index 3.
        viewBinder.tipOption4.setOnClickListener {
            setUpPercentageView(4)
            viewBinder.addButton.text =
                getString(R.string.gift_card_add_funds_text, viewBinder.tipPercentageOption4.text)
            selectedTopUpAmount = topUpValueList[3]
        }
    }

    private fun onAmountEditTextChange() {
        // Each edit overwrites selectedTopUpAmount, so whichever happened last, a preset tap or
        // typing, decides the amount sent.
        viewBinder.amountEditText.afterNumberChanged {
            val inputtedText = viewBinder.amountEditText.text.toString()
            // Strips the "$" prefix and any commas so the text parses as a Double. For example,
            // "$1,250.00" becomes "1250.00"; an empty field, or a lone "$", counts as 0.
            selectedTopUpAmount = inputtedText.replace("[$,]".toRegex(), "")
            // The caption is reformatted from the parsed value. For example, "12.5" shows as
            // "$12.50", and text that does not parse shows as "$0.00".
            viewBinder.addButton.text = getString(
                R.string.gift_card_add_funds_text,
                formatter.format(selectedTopUpAmount?.toDoubleOrNull() ?: 0.0)
            )
        }
    }

    private fun onClickAddFund() {
        viewBinder.addButton.setOnClickListener {
            // Falls back to 0.00 and 1000.00 when the config or its gift card limits are missing.
            // Both bounds are inclusive, so an amount equal to either limit is accepted.
            val maxFundAmount = appConfig?.giftCard?.maxAmount?.toDouble() ?: 1000.00
            val minFundAmount = appConfig?.giftCard?.minAmount?.toDouble() ?: 0.00
            // With no preset tapped and no edit made, selectedTopUpAmount is null and the tap does
            // nothing. Text that does not parse counts as 0.0 here.
            selectedTopUpAmount?.let { amount ->
                val enteredAmount: Double = amount.toDoubleOrNull() ?: 0.0
                if (enteredAmount >= minFundAmount && enteredAmount <= maxFundAmount) {
                    //Process the add amount functionality for gift card.
                    openOrderPaymentActivityForScanToPay()
                } else {
                    // For example, with min 5 and max 500, "4.99" gets the minimum error, "500"
                    // passes and "500.01" gets the maximum error. The limit shown in the message
                    // is truncated by toInt(), so 5.5 appears as "5".
                    if (enteredAmount < minFundAmount) {
                        // Tapping the alert's button dismisses the whole sheet, not just the
                        // alert. The maximum error below does the same.
                        CommonUtils.displayAlertDialog(
                            this.parentFragmentManager,
                            { _, _ ->
                                this.dismiss()
                            },
                            CustomAlertDialogType.CUSTOM_ERROR,
                            getString(
                                R.string.scan_to_pay_gift_card_add_fund_minimum_error,
                                minFundAmount.toInt().toString()
                            ),
                            true
                        )
                    } else if (enteredAmount > maxFundAmount) {
                        CommonUtils.displayAlertDialog(
                            this.parentFragmentManager,
                            { _, _ ->
                                this.dismiss()
                            },
                            CustomAlertDialogType.CUSTOM_ERROR,
                            getString(
                                R.string.scan_to_pay_gift_card_add_fund_maximum_error,
                                maxFundAmount.toInt().toString()
                            ),
                            true
                        )
                    }
                }
            }
        }
    }

    private fun openOrderPaymentActivityForScanToPay() {
        // The extras mark this as an authenticated gift card payment and pass the card id, which
        // may be null.
        val intent = Intent(requireContext(), OrderPaymentActivity::class.java)
        intent.putExtra("extra_order_authentication_status", true)
        intent.putExtra("is_from_gift_card", true)
        intent.putExtra("gift_card_identifier", cardId)
        // When a store is already selected, that same object gets its store id overwritten, not a
        // copy. The change is therefore visible to every other user of OrderManager's
        // selectedStore.
        val store = OrderManager.getOrderManagerInstance().selectedStore ?: Store()
        store.setStoreId(appConfig?.giftCard?.defaultLocation)
        OrderManager.getOrderManagerInstance().selectedStore = store
        val orderTotal = OrderTotal()
        orderTotal.displayTotal = selectedTopUpAmount?.toDouble() ?: 0.0
        OrderManager.getOrderManagerInstance().orderTotal = orderTotal
        OrderManager.getOrderManagerInstance().setMerchantId(appConfig?.giftCard?.defaultMerchant)
        // The result comes back to paymentActivityLauncher, which sends the top-up or purchase
        // request.
        paymentActivityLauncher.launch(intent)
    }

    /**
     * A response without a card identifier, or a null response, shows a generic error and keeps
     * the sheet open.
     */
    private fun onGiftCardPurchaseSuccess(response: GiftCardResponse?) {
        customProgress.hideProgress()
        if (response?.cardIdentifier != null) {
            // Dismisses first, then notifies the listener. The listener is called only on this
            // success path.
            dismiss()
            refreshScanToPayListener?.refreshTheList()
        } else {
            CommonUtils.displayAlertDialog(
                this.parentFragmentManager,
                null,
                CustomAlertDialogType.GENERIC_ERROR,
                null,
                false
            )
        }
    }

    private fun onGiftCardPurchaseError(ex: DraviviaException?) {
        // The alert shows the exception's own description, which is null when ex is null. The
        // sheet stays open so the user can retry.
        customProgress.hideProgress()
        CommonUtils.displayAlertDialog(
            this.parentFragmentManager,
            null,
            CustomAlertDialogType.CUSTOM_ERROR,
            ex?.getErrorDescription(requireContext()),
            false
        )
    }

    /**
     * Each of the indexes 1 to 4 selects one option: bold text, the selected text color, the
     * rounded-corner drawable and a visible check icon. The other three options get normal text,
     * the unselected colors and hidden icons.
     */
    private fun setUpPercentageView(index: Int) {
        when (index) {
            1 -> {
                viewBinder.tipPercentageOption1.setTypeface(null, Typeface.BOLD)
                viewBinder.tipPercentageOption2.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption3.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption4.setTypeface(null, Typeface.NORMAL)

                viewBinder.tipPercentageOption1.setTextColor(resources.getColor(R.color.selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption2.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption3.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption4.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))

                // Only the selected option gets a drawable background. The others get a flat
                // color, which replaces that drawable when the selection moves.
                viewBinder.tipPercentageOption1.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view)
                viewBinder.tipPercentageOption2.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption3.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption4.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )

                viewBinder.tipPercentageOption1CheckedIcon.visibility = View.VISIBLE
                viewBinder.tipPercentageOption2CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption3CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption4CheckedIcon.visibility = View.GONE
            }

            2 -> {
                viewBinder.tipPercentageOption1.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption2.setTypeface(null, Typeface.BOLD)
                viewBinder.tipPercentageOption3.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption4.setTypeface(null, Typeface.NORMAL)

                viewBinder.tipPercentageOption1.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption2.setTextColor(resources.getColor(R.color.selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption3.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption4.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))

                viewBinder.tipPercentageOption1.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption2.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view)
                viewBinder.tipPercentageOption3.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption4.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )

                viewBinder.tipPercentageOption1CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption2CheckedIcon.visibility = View.VISIBLE
                viewBinder.tipPercentageOption3CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption4CheckedIcon.visibility = View.GONE
            }

            3 -> {
                viewBinder.tipPercentageOption1.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption2.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption3.setTypeface(null, Typeface.BOLD)
                viewBinder.tipPercentageOption4.setTypeface(null, Typeface.NORMAL)

                viewBinder.tipPercentageOption1.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption2.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption3.setTextColor(resources.getColor(R.color.selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption4.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))

                viewBinder.tipPercentageOption1.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption2.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption3.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view)
                viewBinder.tipPercentageOption4.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )

                viewBinder.tipPercentageOption1CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption2CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption3CheckedIcon.visibility = View.VISIBLE
                viewBinder.tipPercentageOption4CheckedIcon.visibility = View.GONE
            }

            4 -> {
                viewBinder.tipPercentageOption1.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption2.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption3.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption4.setTypeface(null, Typeface.BOLD)

                viewBinder.tipPercentageOption1.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption2.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption3.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption4.setTextColor(resources.getColor(R.color.selected_tip_percentage_text_color))

                viewBinder.tipPercentageOption1.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption2.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption3.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption4.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view)

                viewBinder.tipPercentageOption1CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption2CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption3CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption4CheckedIcon.visibility = View.VISIBLE
            }

            else -> {
                // Reached with -1 from onViewCreated, and with any index outside 1 to 4. All four
                // options are shown unselected with their check icons hidden.
                viewBinder.tipPercentageOption1.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption2.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption3.setTypeface(null, Typeface.NORMAL)
                viewBinder.tipPercentageOption4.setTypeface(null, Typeface.NORMAL)

                viewBinder.tipPercentageOption1.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption2.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption3.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))
                viewBinder.tipPercentageOption4.setTextColor(resources.getColor(R.color.not_selected_tip_percentage_text_color))

                viewBinder.tipPercentageOption1.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption2.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption3.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )
                viewBinder.tipPercentageOption4.setBackgroundColor(
                    resources.getColor(
                        R.color.not_selected_tip_percentage_color
                    )
                )

                viewBinder.tipPercentageOption1CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption2CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption3CheckedIcon.visibility = View.GONE
                viewBinder.tipPercentageOption4CheckedIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Set by the caller after newInstance. It is a plain field, not an argument, so it is null
     * again after the system recreates the fragment, and the success handler then notifies nobody.
     */
    var refreshScanToPayListener: RefreshScanToPayListener? = null
}
