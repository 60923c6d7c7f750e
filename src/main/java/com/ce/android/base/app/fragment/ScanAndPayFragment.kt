/*
 * Shows the user's scan-to-pay cards as a swipeable pager of QR cards, with a tip selector and an
 * offer banner, and keeps them current. The view model's card-list result flows through
 * observeScanToPayList into onRetrieveScanToPayListSuccess. That method names, orders and filters
 * the cards, builds the pager adapter and may open a refill sheet. A fetch starts on each resume,
 * every four minutes, and whenever a bottom sheet or the host calls refreshTheList. The host
 * activity is cast to ScanToPayActivity, which supplies offers, the applied offer and the
 * refill-sheet flags, and takes this fragment as its offer-status listener. QR codes are blurred
 * during refetches and while the window lacks focus, and two local broadcasts decide whether
 * closing the keyboard resets the tip.
 */
package com.ce.android.base.app.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.MarginPageTransformer
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.activity.ScanToPayActivity
import com.ce.android.base.app.adapters.QRCardAdapter
import com.ce.android.base.app.databinding.FragmentScanAndPayBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CommonUtils.dpToPx
import com.ce.android.base.app.util.CommonUtils.getFormattedText
import com.ce.android.base.app.util.CommonUtils.setBoldTextWithSpan
import com.ce.android.base.app.util.CommonUtils.setContentDescriptionForView
import com.ce.android.base.app.util.CommonUtils.setTextViewStyle
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.CustomAmountSelectionLayout
import com.ce.android.base.app.util.DisplayUtils
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.CreditCardActionsListener
import com.ce.android.base.app.util.IOnFocusListenable
import com.ce.android.base.app.util.scantopayinterfaces.RefreshScanToPayListener
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayOfferStatusListener
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayStatusListener
import com.google.android.material.tabs.TabLayoutMediator
import com.dravivia.sdk.data.jackson.order.OrderOffer
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.data.jackson.scantopay.ExtendedAttributes
import com.dravivia.sdk.data.jackson.scantopay.GratuityRequest
import com.dravivia.sdk.data.jackson.scantopay.PaymentInstrument
import com.dravivia.sdk.data.jackson.scantopay.ScanToPayCardListResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.ScanToPayViewModel
import java.text.DecimalFormat
import java.time.LocalDate
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the listener for card taps from the pager adapter, refresh requests from bottom
 * sheets, offer results from the host activity and window-focus changes.
 */
class ScanAndPayFragment : BaseFragment(), CreditCardActionsListener,
    RefreshScanToPayListener, ScanToPayOfferStatusListener, IOnFocusListenable {

    /**
     * Built in onCreate through a factory that passes the app-wide network service; it fetches the
     * card list and posts gratuity updates.
     */
    private lateinit var viewModel: ScanToPayViewModel
    private lateinit var viewBinder: FragmentScanAndPayBinding
    /**
     * Starts at zero or at the configured default tip. Once the selection layout reports an
     * amount, it holds that amount times 1000, so "2.0" becomes 2000. Every card-list fetch and
     * every gratuity update sends this value.
     */
    private var selectedGratuityAmount: Int = 0
    /**
     * Payment token of a card to scroll to after the list loads. While it is set, the automatic
     * refill prompt is also skipped.
     */
    private var addedGiftCardNumber: String? = null
    /**
     * Matched against card nicknames, not tokens, to pick the card to scroll to after a load; it
     * is read from the "added_card_nick_name" argument.
     */
    private var newlyAddedGiftCardNumber: String? = null
    /**
     * Tip choices for the selection layout. onCreateView clears and refills it, then inserts 0.0
     * at the front.
     */
    private val configuredGratuityValues = mutableListOf<Double>()
    /**
     * Null until the first non-empty list arrives. Once it is set, a later resume counts as a
     * return to the foreground.
     */
    private var viewPagerAdapter: QRCardAdapter? = null
    /**
     * Set from the activity on resume or from onOfferLoadIsCompleted. updateOfferUi and
     * removeVariableOffers dereference it with !!, so it must be set before either runs.
     */
    private var offersResponse: OrderOffersResponse? = null
    /**
     * True only when the brand shows offers in scan-to-pay and the last loaded list held at least
     * one instrument.
     */
    private var isOfferEnabledForScanAndPay: Boolean = false
    /**
     * Offer-reset timer. It is replaced on every resume and cancelled on pause, because a
     * cancelled Timer cannot schedule again.
     */
    private lateinit var timer: Timer
    /**
     * Card-list refresh timer, with the same resume and pause lifecycle as timer.
     */
    private lateinit var timerCardList: Timer
    /**
     * Set by the host. It is told when the offer banner is tapped, and when a list loads while the
     * brand shows offers.
     */
    var scanToPayStatusListener: ScanToPayStatusListener? = null
    /**
     * Raised by the Done broadcast so that the next keyboard-closed broadcast leaves the typed tip
     * in place instead of resetting it.
     */
    private var isSoftInputKeyboardHideByCloseByDone: Boolean = false

    companion object {
        /**
         * Nickname that marks the placeholder gift card built locally in
         * onRetrieveScanToPayListSuccess; selectCard and the refill prompt both check for it.
         */
        const val dummyGiftCardName = "Dummy"

        /**
         * Either value may be null. The nickname is stored under the "added_card_nick_name" key,
         * which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(addedGiftCardNumber: String?, newlyAddedGiftCardNumber: String?) =
            ScanAndPayFragment().apply {
                arguments = Bundle().apply {
                    putString("added_gift_card_number", addedGiftCardNumber)
                    putString("added_card_nick_name", newlyAddedGiftCardNumber)
                }
            }
    }

    /**
     * Handles the keyboard-closed event. If Done did not close the keyboard, the tip falls back to
     * its default. If Done did, the flag is only cleared, so the next close resets the tip again.
     * For the flag to count, the Done broadcast must arrive before this one.
     */
    private val softKeyboardChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent
        ) {

            val isOpen: Boolean = intent.getBooleanExtra("is_open", false)
            if (!isOpen) {
                if (!isSoftInputKeyboardHideByCloseByDone)
                    viewBinder.customAmountSelection.selectDefaultTip()
                else
                    isSoftInputKeyboardHideByCloseByDone = false

            }
        }
    }

    /**
     * Only raises the flag; the keyboard receiver clears it.
     */
    private val doneButtonClickReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent
        ) {
            isSoftInputKeyboardHideByCloseByDone = true

        }
    }

    /**
     * Both receivers are registered here and removed in onDestroy, so they live as long as the
     * fragment, not just its view. requireContext is valid here because the fragment is attached
     * before onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(softKeyboardChangeReceiver, IntentFilter("soft_keyboard_event"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(doneButtonClickReceiver, IntentFilter("on_done_button_click"))
        arguments?.let {
            addedGiftCardNumber = it.getString("added_gift_card_number")
            newlyAddedGiftCardNumber = it.getString("added_card_nick_name")
        }
        super.onCreate(savedInstanceState)
        // ViewModelUtils decides how the instance is scoped; the factory only supplies the
        // constructor argument.
        viewModel = ViewModelUtils.viewModel(
            this,
            ScanToPayViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ScanToPayViewModel(DraviviaAplication.getApplicationNetworkService()) as T
            })
    }

    /**
     * Styles the text views, then sets the tip header and tip values from app configs and shows
     * offer placeholders. It also attaches the scroll listeners and configures the tip selector,
     * then observes both view-model results against the view lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinder = FragmentScanAndPayBinding.inflate(layoutInflater)
        val rootView = viewBinder.root
        setTextViewStyle(context, viewBinder.tipTitleTextView, TextViewUtils.TextViewTypes.TITLE)
        setTextViewStyle(
            context,
            viewBinder.emptyCardsErrorMessages,
            TextViewUtils.TextViewTypes.EDIT_TEXT
        )
        // The configs may be null, in which case no tip title or tip values are set here.
        val appConfigs = DraviviaAplication.getDraviviaAplicationInstance().appConfigs
        // A view created again, as on a return from the back stack, fills the tips afresh.
        configuredGratuityValues.clear()
        appConfigs?.let {
            // With tipping off, the tip title, selector and warning are hidden, but the selector
            // is still configured below.
            if (it.clientConfig.scanToPay.tippingEnabled) {
                var title = getString(R.string.tip_title_text_view)
                if (it.clientConfig.scanToPay.tipHeader == null) {
                    viewBinder.tipTitleTextView.text = title
                } else {
                    // Only English, Spanish and French headers are read. For any other language
                    // the title keeps the layout's text, and a missing translation falls back to
                    // the string resource.
                    when (Locale.getDefault().language) {
                        "en" -> {
                            title = it.clientConfig.scanToPay.tipHeader?.en
                                ?: title
                            viewBinder.tipTitleTextView.text = it.clientConfig.scanToPay.tipHeader?.en
                                ?: title
                        }
                        "es" -> {
                            title = it.clientConfig.scanToPay.tipHeader?.es
                                ?: title
                            viewBinder.tipTitleTextView.text = it.clientConfig.scanToPay.tipHeader?.es
                                ?: title
                        }
                        "fr" -> {
                            title = it.clientConfig.scanToPay.tipHeader?.fr
                                ?: title
                            viewBinder.tipTitleTextView.text = it.clientConfig.scanToPay.tipHeader?.fr
                                ?: title
                        }
                    }
                }

                // Without configured values the choices are 1, 2 and 3. With configured values,
                // exactly the first three entries are read, so the list must hold at least three.
                if (it.clientConfig.scanToPay.tipValues == null) {
                    configuredGratuityValues.add(1.0)
                    configuredGratuityValues.add(2.0)
                    configuredGratuityValues.add(3.0)

                } else {
                    configuredGratuityValues.add(it.clientConfig.scanToPay.tipValues!![0].toDouble())
                    configuredGratuityValues.add(it.clientConfig.scanToPay.tipValues!![1].toDouble())
                    configuredGratuityValues.add(it.clientConfig.scanToPay.tipValues!![2].toDouble())
                }
                // defaultTip is applied only when it is present; otherwise the amount stays 0.
                it.clientConfig.scanToPay.defaultTip?.let { tip ->
                    selectedGratuityAmount = tip
                }
            } else {
                viewBinder.tipTitleTextView.visibility = View.GONE
                viewBinder.customAmountSelection.visibility = View.GONE
                viewBinder.warningLayout.visibility = View.GONE
            }
        }
        // While offers are expected, the banner shows only a spinner until updateOfferUi fills it
        // in.
        if (DraviviaAplication.getDraviviaAplicationInstance().brand.showOffersInScanToPay()) {
            viewBinder.availableOfferIcon.visibility = View.GONE
            viewBinder.offerTextView.visibility = View.GONE
            viewBinder.arrowImageView.visibility = View.GONE
            viewBinder.pbGetOffersCount.visibility = View.VISIBLE
        }


        viewBinder.emptyCardsErrorMessages.visibility = View.GONE
        // Each of these attaches a listener to views in the new binding, so every view creation
        // attaches them once.
        onClickOfferLayout()
        onClickScrollIndicator()
        scrollChangeListener()
        onViewPageLoadFinish()
        // The leading 0.0 acts as a no-tip choice and shifts every configured value one place
        // right.
        viewBinder.customAmountSelection.apply {
            activity?.let { hostActivity ->
                configuredGratuityValues.add(0, 0.0)
                // With the default values and defaultTip 2, the list is 0.0, 1.0, 2.0, 3.0.
                // indexOf returns 2, so 3 is passed as the selected position. A tip that is not in
                // the list passes 1.
                val selectedConfiguredValueIndex =
                    configuredGratuityValues.indexOf(selectedGratuityAmount.toDouble())
                this.setData(hostActivity,
                    "",
                    getString(R.string.custom_tip),
                        configuredGratuityValues.map { value -> value.toString() },
                    true,
                    if (selectedConfiguredValueIndex != -1) selectedConfiguredValueIndex + 1 else 1,
                    DecimalFormat("$#0.00"),
                        false,
                    object : CustomAmountSelectionLayout.CustomAmountSelectionListener {
                        override fun selectedAmount(
                            amount: String,
                            isDefaultValue: Boolean
                        ) {
                            // When isDefaultValue is true, the amount is only stored. Otherwise a
                            // progress dialog opens and an update is sent, and
                            // updateGratuityStatus closes the dialog when the result comes back.
                            selectedGratuityAmount = (amount.toDouble() * 1000).toInt()
                            if (!isDefaultValue) {
                                showCustomProgressDialog("Updating Tip")
                                updateTheGratuity()
                            }
                        }
                    })
            }
        }
        // Both observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // added again on the next onCreateView.
        observeScanToPayList()
        updateGratuityStatus()
        return rootView

    }

    /**
     * Each resume refetches the list. QR codes stay blurred until the new adapter replaces them,
     * the shown page is saved for restoring, both timers restart and the activity's cached offers
     * are reapplied.
     */
    override fun onResume() {
        showCustomProgressDialog("Loading Card list")
        viewPagerAdapter?.let {
            for (item in it.data) {
                item.qrBlur = true
            }
            viewPagerAdapter?.notifyDataSetChanged()
        }
        // True only when a list was already loaded; onRetrieveScanToPayListSuccess then returns to
        // cardIndexBeforeRefresh.
        isRefreshByAppCommingToForground = viewPagerAdapter != null
        cardIndexBeforeRefresh = viewBinder.viewpagerQrCards.currentItem
        viewModel.getScanToPayList(selectedGratuityAmount)
        initializeOfferResetTimer()
        initializeRefreshTimer()
        (requireActivity() as ScanToPayActivity).scanToPayOfferStatusListener = this
        val response = (requireActivity() as? ScanToPayActivity)?.offersResponse
        response?.let {
            offersResponse = it
            updateOfferUi()
        }

        super.onResume()
    }

    /**
     * Stops both timers so no task touches the view while the fragment is paused; onResume builds
     * new ones.
     */
    override fun onPause() {
        timer.cancel()
        timerCardList.cancel()
        super.onPause()
    }

    /**
     * Every 1800000 ms, the task drops any applied offer and resets the tip to its default.
     * TimerTask runs on the timer's own thread, so the work is posted to the UI thread.
     */
    private fun initializeOfferResetTimer() {
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    if ((requireActivity() as ScanToPayActivity).selectedOrderOffer != null) {
                        (activity as ScanToPayActivity).onRemoveAppliedOffer()
                    }
                    viewBinder.customAmountSelection.selectDefaultTip()
                }
            }
        }
        timer = Timer()
        // Runs every 30 minutes
        timer.schedule(task, 1800000L, 1800000L)
    }

    /**
     * Every 240000 ms, the task repeats the blur-and-fetch steps of onResume. It marks the fetch
     * as timer-driven so the current page is restored after the load.
     */
    private fun initializeRefreshTimer() {
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    showCustomProgressDialog("Loading Card list")
                    viewPagerAdapter?.let {
                        for (item in it.data) {
                            item.qrBlur = true
                        }
                        viewPagerAdapter?.notifyDataSetChanged()
                    }
                    isRefreshedByTimer = true
                    cardIndexBeforeRefresh = viewBinder.viewpagerQrCards.currentItem
                    viewModel.getScanToPayList(selectedGratuityAmount)
                }

            }
        }
        timerCardList = Timer()
        // Runs every 4 minutes
        timerCardList.schedule(task, 240000L, 240000L)
    }

    /**
     * A tap is forwarded only when at least one applicable or item-required offer exists.
     */
    private fun onClickOfferLayout() {
        viewBinder.offerLayout.setOnClickListener {
            if ((!offersResponse?.getApplicableOffers().isNullOrEmpty()) or (offersResponse?.getItemRequiredOffers()?.isNotEmpty() == true))
                scanToPayStatusListener?.onClickOfferBanner()

        }
    }

    /**
     * One-shot flags and saved pager indexes for restoring the position after a refetch;
     * onRetrieveScanToPayListSuccess reads them and clears the flags.
     */
    private var isRefreshedByTimer = false
    private var isRefreshByAppCommingToForground = false
    private var cardIndexBeforeRefresh = 0
    private var preserveCardIndex = false
    private var editedCardIndex = 0
    /**
     * The result arrives through updateGratuityStatus, which closes the progress dialog.
     */
    private fun updateTheGratuity() {
        viewModel.updateGratuity(GratuityRequest(selectedGratuityAmount))
    }

    /**
     * With keepShownCard, the current page is saved in editedCardIndex and restored about a second
     * after the reload finishes.
     */
    override fun refreshTheList(keepShownCard: Boolean) {
        if (keepShownCard) {
            preserveCardIndex = true
            editedCardIndex = viewBinder.viewpagerQrCards.currentItem
        }
        viewBinder.viewpagerQrCards.invalidate()
        showCustomProgressDialog("Loading Card list")
        viewModel.getScanToPayList(selectedGratuityAmount)

    }

    /**
     * Tapping the placeholder card opens the add-funds sheet under the default nickname. It also
     * marks the refill sheet as shown, so the automatic prompt does not open a second one. An
     * expired card opens its manage sheet, and other taps do nothing.
     */
    override fun selectCard(card: PaymentInstrument) {
        if (card.nickname == dummyGiftCardName) {
            val addFundBottomSheet = AddFundBottomSheet.newInstance(
                card.paymentInstrumentId,
                requireContext().getString(R.string.default_card_nickname_text),
                false
            )
            addFundBottomSheet.show(
                requireActivity().supportFragmentManager,
                "AddFundBottomSheet"
            )
            addFundBottomSheet.refreshScanToPayListener = this
            (requireActivity() as ScanToPayActivity).isRefillBottomSheetPopped = true
        } else if (card.isExpired) {
            manageCardTextView(card)
        }
    }

    override fun viewCard(card: PaymentInstrument?) {}

    /**
     * The sheet gets this fragment as its refresh listener, so edits come back through
     * refreshTheList.
     */
    override fun manageCardTextView(card: PaymentInstrument) {
        val manageGiftCardBottomSheet =
            ManageGiftCardBottomSheet.newInstance(
                card
            )

        manageGiftCardBottomSheet.show(
            requireActivity().supportFragmentManager,
            "ManageGiftCardBottomSheet"
        )
        manageGiftCardBottomSheet.setRefreshScanToPayListener(this)

    }

    /**
     * A default gift card whose balance is zero or below the brand's refill prompt amount gets a
     * sheet titled with the default nickname and the brand's heads-up flag. For example, a prompt
     * amount of 10 and a balance of 4.50 take that path. Every other card gets a plain sheet under
     * its own nickname, which must then be non-null.
     */
    override fun addFundCreditCard(card: PaymentInstrument) {
        val refillPromptAmount =
            DraviviaAplication.getDraviviaAplicationInstance().brand.refillPromptAmount()
        var addFundBottomSheet: AddFundBottomSheet? = null
        if (card.cardType == "Gift Card" && card.isDefault) {
            val defaultCardBalance =
                card.extendedAttributes.giftCardBalance!!.toDouble()
            if (defaultCardBalance == 0.0 || defaultCardBalance < refillPromptAmount) {
                addFundBottomSheet = AddFundBottomSheet.newInstance(
                    card.paymentInstrumentId,
                    requireContext().getString(R.string.default_card_nickname_text),
                    DraviviaAplication.getDraviviaAplicationInstance().brand.showHeadsUpInScanToPay()
                )
            }
        }


        if (addFundBottomSheet == null) {
            addFundBottomSheet = AddFundBottomSheet.newInstance(
                card.paymentInstrumentId,
                card.nickname!!,
                false
            )
        }

        addFundBottomSheet.show(
            requireActivity().supportFragmentManager,
            "AddFundBottomSheet"
        )
        addFundBottomSheet.refreshScanToPayListener = this

    }

    /**
     * The host activity calls these offer callbacks after it loads, applies or removes an offer.
     */
    override fun onOfferLoadIsCompleted(offersResponse: OrderOffersResponse?) {
        this.offersResponse = offersResponse
        updateOfferUi()
    }

    override fun onFailedToLoadOffers() {
        // A failed offer load hides the whole banner, including the spinner.
        viewBinder.offerLayout.visibility = View.GONE
    }

    /**
     * Switches the banner to its "change" text and applied icon without recounting offers.
     */
    override fun onOfferIsAppliedSuccessfully() {
        setTextViewStyle(
            context,
            viewBinder.offerTextView,
            TextViewUtils.TextViewTypes.APPLY_AVAILABLE_OFFERS_TEXT_VIEW
        )
        viewBinder.offerTextView.text =
            getFormattedText(getString(R.string.scan_to_pay_apply_offers_change))
        setContentDescriptionForView(
            viewBinder.offerTextView,
            viewBinder.offerTextView.text.toString(),
            requireActivity()
        )
        viewBinder.availableOfferIcon.visibility = View.GONE
        viewBinder.appliedOfferIcon.visibility = View.VISIBLE
    }

    override fun onFailedToApplyOffer() {
        updateOfferUi()
    }

    override fun onOfferSuccessfullyRemove() {
        updateOfferUi()
    }

    /**
     * A failed removal leaves the banner unchanged and shows an error dialog.
     */
    override fun onFailedToRemoveOffer() {
        CommonUtils.displayAlertDialog(
            requireActivity().supportFragmentManager,
            null,
            CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR,
            getString(R.string.error_message_scan_to_pay_remove)
        )
    }

    /**
     * First strips variable-amount and variable-points offers. Then, only while the fragment is
     * attached, it shows the banner when offers are enabled and any remain: the applied state if
     * the activity holds a selected offer, otherwise an offer count. For example, 2 applicable
     * offers plus 1 item-required offer give a count of 3 and the plural string, while exactly 1
     * uses the singular string.
     */
    private fun updateOfferUi() {
        // Runs before the attach check, so offersResponse is changed even when the fragment is
        // detached.
        removeVariableOffers()
        if (isAdded && activity != null) {
            if (isOfferEnabledForScanAndPay) {
                if ((offersResponse!!.getApplicableOffers().isNotEmpty())
                    || (offersResponse!!.getItemRequiredOffers()).isNotEmpty()
                ) {

                    viewBinder.offerLayout.visibility = View.VISIBLE
                    viewBinder.availableOfferIcon.visibility = View.VISIBLE
                    viewBinder.offerTextView.visibility = View.VISIBLE
                    viewBinder.arrowImageView.visibility = View.VISIBLE
                    viewBinder.pbGetOffersCount.visibility = View.GONE
                    setTextViewStyle(
                        context,
                        viewBinder.offerTextView,
                        TextViewUtils.TextViewTypes.APPLY_AVAILABLE_OFFERS_TEXT_VIEW
                    )

                    if ((requireActivity() as ScanToPayActivity).selectedOrderOffer != null) {

                        viewBinder.offerTextView.text =
                            getFormattedText(getString(R.string.scan_to_pay_apply_offers_change))
                        viewBinder.availableOfferIcon.visibility = View.GONE
                        viewBinder.appliedOfferIcon.visibility = View.VISIBLE

                    } else {
                        viewBinder.appliedOfferIcon.visibility = View.GONE
                        viewBinder.availableOfferIcon.visibility = View.VISIBLE
                        val offerCount =
                            offersResponse!!.getApplicableOffers().size + offersResponse!!.getItemRequiredOffers().size
                        if (offerCount == 1)
                            setBoldTextWithSpan(
                                viewBinder.offerTextView,
                                getString(R.string.apply_offer_count_text, offerCount.toString()),
                                getString(
                                    R.string.apply_offer_count_text_bold,
                                    offerCount.toString()
                                )
                            )
                        else
                            setBoldTextWithSpan(
                                viewBinder.offerTextView,
                                getString(R.string.apply_offer_counts_text, offerCount.toString()),
                                getString(
                                    R.string.apply_offer_count_text_bold,
                                    offerCount.toString()
                                )
                            )
                    }
                } else {
                    viewBinder.offerLayout.visibility = View.GONE
                }
            } else
                viewBinder.offerLayout.visibility = View.GONE
        }
    }

    /**
     * Edits the response's own list in place. Matches are collected first so the list is not
     * changed while it is being iterated.
     */
    private fun removeVariableOffers() {
        if (offersResponse!!.getApplicableOffers().isNotEmpty()) {
            val list = ArrayList<OrderOffer>()
            for (offer in offersResponse!!.getApplicableOffers())
                if (offer.isVariableAmount() || offer.isVariablePoints())
                    list.add(offer)

            for (offer in list) {
                offersResponse!!.getApplicableOffers()
                    .remove(offer)
            }
        }
    }

    /**
     * When the indicator turns visible, it slides in from 80 dp above with a bounce. When it turns
     * invisible, it hides without animation. The visibility checks stop repeated calls from
     * restarting the animation.
     */
    private fun showHideScrollIndicator(showScrollIndicator: Boolean) {
        if (showScrollIndicator) {
            if (viewBinder.scrollIndicator.visibility == View.INVISIBLE) {
                viewBinder.scrollIndicator.clearAnimation()
                val animation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    -dpToPx(80, requireContext()).toFloat(),
                    0.0f
                )
                animation.startOffset = 100
                animation.duration = 1000
                // fillAfter keeps the view at the animation's end position.
                animation.fillAfter = true
                animation.interpolator = BounceInterpolator()
                viewBinder.scrollIndicator.startAnimation(animation)
                viewBinder.scrollIndicator.visibility = View.VISIBLE
            }
        } else {
            if (viewBinder.scrollIndicator.visibility == View.VISIBLE) {
                viewBinder.scrollIndicator.clearAnimation()
                viewBinder.scrollIndicator.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Every scroll change, like every pager layout pass, rechecks whether the indicator should
     * show.
     */
    private fun scrollChangeListener() {
        viewBinder.scrollView.viewTreeObserver.addOnScrollChangedListener {
            checkScrollPosition(viewBinder.scrollView)
        }
    }

    private fun onViewPageLoadFinish() {
        viewBinder.viewpagerQrCards.viewTreeObserver.addOnGlobalLayoutListener {
            checkScrollPosition(viewBinder.scrollView)
        }
    }


    /**
     * The indicator shows when cards exist and either content remains below or the tip selector is
     * off screen. For example, a view height of 800, a child height of 1200 and a scrollY of 300
     * give 300 < 400, so the view can still scroll down.
     */
    private fun checkScrollPosition(scrollView: NestedScrollView) {
        val scrollHeight = scrollView.height
        val scrollDistance = scrollView.scrollY
        val layout: View = scrollView.getChildAt(0)
        val canScrollVertical =
            scrollDistance < layout.height - scrollHeight// check if we can scroll down
        val visibleRect = Rect()
        val visibleOffset = Point()
        val isGratuityViewVisible = scrollView.getChildVisibleRect(
            viewBinder.customAmountSelection,
            visibleRect,
            visibleOffset
        )

        if (totalCardCount == 0) {
            showHideScrollIndicator(false)
        } else if (canScrollVertical || !isGratuityViewVisible) {
            showHideScrollIndicator(true)
        } else this.showHideScrollIndicator(false)
    }

    private fun onClickScrollIndicator() {

        // Tapping the indicator jumps to the bottom of the scroll view.
        viewBinder.scrollIndicator.setOnClickListener {
            viewBinder.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Pager size from the last load; a value of zero keeps the indicator hidden.
     */
    private var totalCardCount: Int = 0

    /**
     * contentIfNotHandled yields each result once. Null means the result was already delivered,
     * for example when the observer is added again for a new view.
     */
    private fun observeScanToPayList() {

        viewModel.getScanToPayListLiveData.observe(
            viewLifecycleOwner,
            Observer {

                // In this result, Left carries the card list and Right carries the error.
                when (val either = it.contentIfNotHandled) {
                    is Either.Left -> {
                        either.value?.let {
                            onRetrieveScanToPayListSuccess(it)
                        }
                    }
                    is Either.Right -> {
                        either.value?.let {
                            onFailedToRetrieveScanToPayList(it)
                        }
                    }
                    null -> {}
                }

            }
        )
    }

    /**
     * Both outcomes close the progress dialog opened by the tip selector; a failure also shows a
     * generic error.
     */
    private fun updateGratuityStatus() {
        viewModel.updateGratuityStatusLiveData.observe(this.viewLifecycleOwner, Observer {
            when (it.contentIfNotHandled) {
                is Either.Left -> {
                    closeCustomProgressDialog()
                }
                is Either.Right -> {
                    closeCustomProgressDialog()
                    CommonUtils.displayAlertDialog(
                        parentFragmentManager,
                        null,
                        CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR,
                        null
                    )
                }
                // A result already handled, given again to a view made anew, is skipped.
                null -> {}
            }
        })
    }

    /**
     * Marks the default cards, names unnamed ones, sets expiry and may add a placeholder gift
     * card. It then orders and filters the list, builds the pager and restores a page. After
     * closing the progress dialog, it may open the refill prompt for a low default gift card.
     * Nothing runs while the fragment is detached.
     */
    fun onRetrieveScanToPayListSuccess(response: ScanToPayCardListResponse?) {
        if (isAdded && activity != null) {
            var defaultGiftCard: PaymentInstrument? = null
            var defaultCreditCard: PaymentInstrument? = null
            response?.let {
                val cardList =
                    response.paymentInstruments.toMutableList()
                isOfferEnabledForScanAndPay =
                    DraviviaAplication.getDraviviaAplicationInstance().brand.showOffersInScanToPay() &&
                            response.paymentInstruments.isNotEmpty()
                // The host is told the QR load finished whenever the brand shows offers, even when
                // the list is empty.
                if (DraviviaAplication.getDraviviaAplicationInstance().brand.showOffersInScanToPay()) {
                    scanToPayStatusListener?.onScanToPayQRLoadCompleted()
                }
                if (!isOfferEnabledForScanAndPay) {
                    viewBinder.offerLayout.visibility = View.GONE
                }
                var hasRealGiftCard = false
                var hasBankCards = false
                var giftCardDefaultIndex = 0
                var bankCardDefaultIndex = 0
                // If several cards are flagged as default, the last default gift card and the last
                // default non-gift card win.
                for (cardInfo in cardList) {
                    if (cardInfo.isDefault && cardInfo.cardType == "Gift Card") {
                        defaultGiftCard = cardInfo
                    } else if (cardInfo.isDefault) {
                        defaultCreditCard = cardInfo
                    }
                    // Unnamed cards get a title numbered per type: the first unnamed gift card
                    // gets 1 and the second gets 2, while bank cards count separately.
                    if (cardInfo.nickname.isNullOrBlank()) {
                        if (cardInfo.cardType == "Gift Card") {
                            val defaultTitle =
                                requireContext().getString(R.string.gift_card_defualt_tittle)
                            cardInfo.nickname = "$defaultTitle ${++giftCardDefaultIndex}"
                        } else {
                            val defaultTitle =
                                requireContext().getString(R.string.bank_card_defualt_tittle)
                            cardInfo.nickname = "$defaultTitle ${++bankCardDefaultIndex}"
                        }
                    }
                    if (cardInfo.cardType == "Gift Card" && !hasRealGiftCard) {
                        hasRealGiftCard = true
                    }

                    if (cardInfo.cardType != "Gift Card" && !hasBankCards) {
                        hasBankCards = true
                    }

                    // Only non-gift cards can expire; gift cards are always marked unexpired.
                    if (cardInfo.cardType != "Gift Card") {
                        cardInfo.isExpired =
                            isCardExpired(
                                cardInfo.expirationYear,
                                cardInfo.expirationMonth
                            )
                    } else {
                        cardInfo.isExpired = false
                    }
                }
                val appConfigs =
                    DraviviaAplication.getDraviviaAplicationInstance().appConfigs
                appConfigs?.let {
                    // With no real gift card, the brand's placeholder flag set and reloadable gift
                    // cards in config, a zero-balance placeholder named dummyGiftCardName is
                    // appended and becomes defaultGiftCard.
                    if (!hasRealGiftCard) {
                        if (DraviviaAplication.getDraviviaAplicationInstance().brand.addDummyGiftCard()) {
                            if (it.giftCard.isReloadGiftCard) {
                                val extendedAttributes =
                                    ExtendedAttributes(
                                        giftCardBalance = "0.00",
                                        hChildCardDetail = "0000000000"
                                    )
                                defaultGiftCard = PaymentInstrument(
                                    "Gift Card",
                                    "0000000000",
                                    0,
                                    0,
                                    extendedAttributes,
                                    "https://images.example/cardimages/default_giftcard.png",
                                    true,
                                    null,
                                    dummyGiftCardName,
                                    null,
                                    null,
                                    "0000000000",
                                    "Gift Card",
                                    "0000000000",
                                    false,
                                    false
                                )
                                cardList.add(defaultGiftCard!!)
                            }
                        }

                    }
                }
                // With no cards at all, the tip section is hidden. Otherwise it is shown again,
                // but only when tipping is enabled.
                if (DraviviaAplication.getDraviviaAplicationInstance().brand.addDummyGiftCard()) {
                    if (!hasRealGiftCard && !hasBankCards) {
                        viewBinder.tipTitleTextView.visibility = View.GONE
                        viewBinder.customAmountSelection.visibility = View.GONE
                        viewBinder.warningLayout.visibility = View.GONE
                    } else {
                        val appConfigs =
                            DraviviaAplication.getDraviviaAplicationInstance().appConfigs
                        if (appConfigs?.clientConfig?.scanToPay?.tippingEnabled == true) {
                            viewBinder.tipTitleTextView.visibility = View.VISIBLE
                            viewBinder.customAmountSelection.visibility = View.VISIBLE
                            viewBinder.warningLayout.visibility = View.VISIBLE
                        }
                    }
                }
                // The default gift card moves to index 0 and the other default card goes after it,
                // or to 0 when there is no default gift card. initialIndex then counts how many
                // leading defaults to skip.
                if (defaultGiftCard != null) {
                    cardList.remove(defaultGiftCard)
                    cardList.add(0, defaultGiftCard!!)
                }
                if (defaultCreditCard != null) {
                    cardList.remove(defaultCreditCard)
                    if (defaultGiftCard != null) {
                        cardList.add(1, defaultCreditCard!!)
                    } else
                        cardList.add(0, defaultCreditCard!!)
                }
                val initialIndex =
                    if (defaultGiftCard == null && defaultCreditCard == null) {
                        0
                    } else if (defaultGiftCard != null && defaultCreditCard != null) {
                        2
                    } else
                        1
                // Only non-default cards are sorted by nickname, and then the defaults go back in
                // front. For example, C, A (default card), B, G (default gift card) becomes G, A,
                // C, B, then the sublist C, B sorts to B, C, and the final list is G, A, B, C.
                val finalList = cardList.subList(initialIndex, cardList.size)
                    .sortedBy { it.nickname }.toMutableList()
                if (defaultGiftCard != null) {
                    finalList.add(0, defaultGiftCard!!)
                }
                if (defaultCreditCard != null) {
                    if (defaultGiftCard != null) {
                        finalList.add(1, defaultCreditCard!!)
                    } else
                        finalList.add(0, defaultCreditCard!!)
                }
                // The placeholder sits at index 0 as defaultGiftCard, so it moves to the end of
                // the list.
                appConfigs?.let {
                    if (!hasRealGiftCard) {
                        if (DraviviaAplication.getDraviviaAplicationInstance().brand.addDummyGiftCard() && it.giftCard.isReloadGiftCard) {
                            val cardObject = finalList.removeAt(0)
                            finalList.add(finalList.size, cardObject)
                        }
                    }
                }
                // When gift cards are missing from config, inactive or not usable for purchase,
                // every card whose payment type is "Gift Card" is removed.
                appConfigs?.let {
                    if (it.giftCard == null || it.giftCard?.isIsActive == false || it.giftCard?.isPurchaseWithGiftCard == false) {
                        finalList.removeAll { card ->
                            card.paymentType == "Gift Card"
                        }
                    }
                }
                if (finalList.isNotEmpty()) {
                    viewBinder.scanToPayContentLayout.visibility = View.VISIBLE
                    viewBinder.emptyCardsErrorMessages.visibility = View.GONE
                    // A new adapter is built on every load, and the method references route card
                    // taps back to this fragment.
                    viewPagerAdapter = QRCardAdapter(
                        finalList,
                        this::selectCard,
                        this::manageCardTextView,
                        this::addFundCreditCard
                    )
                    viewBinder.viewpagerQrCards.invalidate()
                    viewBinder.viewpagerQrCards.adapter = viewPagerAdapter
                    viewBinder.viewpagerQrCards.offscreenPageLimit = 1
                    // Half of the converted side-margin dimension is used as the gap between
                    // pages.
                    val margin = DisplayUtils.pxFromDp(
                        requireContext(),
                        resources.getDimension(R.dimen.scan_to_pay_card_list_item_side_margin)
                    ).toInt() / 2
                    val pageTransformer = MarginPageTransformer(margin)
                    viewBinder.viewpagerQrCards.setPageTransformer(pageTransformer)
                    totalCardCount = finalList.size
                    // The tab layout serves as a dot indicator, and the empty callback leaves the
                    // tabs untitled. It is hidden when the list holds a single card.
                    TabLayoutMediator(
                        viewBinder.dotIndicatorView,
                        viewBinder.viewpagerQrCards
                    ) { _, _ -> }.attach()
                } else {
                    totalCardCount = 0
                    viewBinder.scanToPayContentLayout.visibility = View.GONE
                    viewBinder.emptyCardsErrorMessages.visibility = View.VISIBLE
                }
                if (finalList.size == 1) {
                    viewBinder.dotIndicatorView.visibility =
                        View.GONE
                } else {
                    viewBinder.dotIndicatorView.visibility =
                        View.VISIBLE
                }

                // The one-second delay lets the pager lay out the new adapter before it scrolls.
                // This lookup matches by payment token, while the next one matches by nickname.
                addedGiftCardNumber?.let {
                    val paymentInstrument =
                        finalList.firstOrNull { card -> card.paymentToken.equals(addedGiftCardNumber) }

                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToCard(finalList, paymentInstrument)
                    }, 1000)

                }
                newlyAddedGiftCardNumber?.let {
                    val paymentInstrument =
                        finalList.firstOrNull { card -> card.nickname.equals(newlyAddedGiftCardNumber) }

                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToCard(finalList, paymentInstrument)
                    }, 1000)
                }

                // Returns to the page saved before a timer or foreground refetch, then clears both
                // flags so later loads don't jump.
                if (isRefreshedByTimer or isRefreshByAppCommingToForground){

                    Handler(Looper.getMainLooper()).postDelayed({
                        viewBinder.viewpagerQrCards.setCurrentItem(cardIndexBeforeRefresh, true)
                    }, 1000)
                    isRefreshedByTimer =false
                    isRefreshByAppCommingToForground=false
                }
                // Returns to the page saved by refreshTheList(true), and clears the flag so only
                // that one load does so.
                if (preserveCardIndex) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewBinder.viewpagerQrCards.setCurrentItem(editedCardIndex, true)
                    }, 1000)
                    preserveCardIndex = false
                }
            }
            closeCustomProgressDialog()

            val appConfigs =
                DraviviaAplication.getDraviviaAplicationInstance().appConfigs
            // The automatic refill prompt needs active, purchasable, reloadable gift cards, the
            // brand's heads-up enabled and no added card to scroll to.
            if (appConfigs != null && appConfigs.giftCard != null && appConfigs?.giftCard!!.isIsActive &&
                appConfigs.giftCard!!.isPurchaseWithGiftCard && appConfigs.giftCard!!.isReloadGiftCard
                && DraviviaAplication.getDraviviaAplicationInstance().brand.showHeadsUpInScanToPay()
                && addedGiftCardNumber == null
            ) {
                // Skipped while the activity is navigating to add existing cards or already shows
                // a refill sheet; the placeholder card never triggers it.
                if (!(requireActivity() as ScanToPayActivity).navigateToAddExistingCards) {
                    val refillPromptAmount =
                        DraviviaAplication.getDraviviaAplicationInstance().brand.refillPromptAmount()
                    if (defaultGiftCard != null && !(requireActivity() as ScanToPayActivity).isRefillBottomSheetPopped) {
                        val defaultCardBalance =
                            defaultGiftCard!!.extendedAttributes.giftCardBalance!!.toDouble()
                        if (defaultCardBalance == 0.0 || defaultCardBalance < refillPromptAmount) {
                            if (defaultGiftCard!!.nickname != dummyGiftCardName) {
                                val addFundBottomSheet = AddFundBottomSheet.newInstance(
                                    defaultGiftCard!!.paymentInstrumentId,
                                    requireContext().getString(
                                        R.string.default_card_nickname_text
                                    ),
                                    true
                                )
                                // commitAllowingStateLoss lets the sheet be added even if the
                                // result arrives after the activity has saved its state.
                                val ft = requireActivity().supportFragmentManager
                                    .beginTransaction()
                                ft.add(
                                    addFundBottomSheet,
                                    "AddFundBottomSheet"
                                )
                                ft.commitAllowingStateLoss()
                                // Raising the activity's flag keeps later loads from prompting
                                // again while that flag stays set.
                                addFundBottomSheet.refreshScanToPayListener = this
                                (requireActivity() as ScanToPayActivity).isRefillBottomSheetPopped = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * indexOf compares with equals, so the card instance taken from finalList is found.
     */
    private fun scrollToCard(
        finalList: MutableList<PaymentInstrument>,
        paymentInstrument: PaymentInstrument?
    ) {
        val position = finalList.indexOf(paymentInstrument)
        viewBinder.viewpagerQrCards.setCurrentItem(position, true)
    }

    /**
     * Only closes the dialog and shows a generic error; the pager keeps its previous content.
     */
    fun onFailedToRetrieveScanToPayList(error: DraviviaException) {
        closeCustomProgressDialog()
        CommonUtils.displayAlertDialog(
            parentFragmentManager,
            null,
            CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR,
            null
        )
    }

    /**
     * A card stays valid through the last day of its expiry month and counts as expired from the
     * next day. For example, month 2 of a leap year is compared against day 29. A month outside 1
     * to 12 makes LocalDate.of throw.
     */
    fun isCardExpired(expiryYear: Int, expiryMonth: Int): Boolean {
        return LocalDate.now()
            .isAfter(LocalDate.of(expiryYear, expiryMonth, 1).withDayOfMonth(LocalDate.of(expiryYear, expiryMonth, 1).lengthOfMonth()))
    }

    /**
     * Pairs with the registrations made in onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(softKeyboardChangeReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(doneButtonClickReceiver)
        super.onDestroy()
    }

    /**
     * QR codes are blurred when the window loses focus and unblurred when it regains it. Regaining
     * focus unblurs every card, including cards blurred by a refetch that is still running.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (isAdded) {
            val adapter = viewPagerAdapter
            if (!hasFocus) {
                adapter?.let {
                    for (item in it.data) {
                        item.qrBlur = true
                    }
                    adapter.notifyDataSetChanged()
                }
            } else {
                adapter?.let {
                    for (item in it.data) {
                        item.qrBlur = false
                    }
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }
}
