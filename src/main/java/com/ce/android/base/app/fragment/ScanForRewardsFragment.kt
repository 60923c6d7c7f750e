/*
 * Shows the user's loyalty card on the scan-to-pay screen: a QR or CODE_128 image of the loyalty
 * id, the cardholder's name, and an offer banner. The loyalty id comes from the fragment arguments
 * in onCreate, and the card layout is built from app configs in onCreateView. On each resume a
 * 30-minute timer starts, and the fragment registers itself as the host ScanToPayActivity's
 * offer-status listener. Offer results come either from the activity's cached response or later
 * through the listener callbacks, and most of these re-render via updateOfferUi. A banner tap is
 * forwarded to scanToPayStatusListener only when at least one applicable or item-required offer
 * exists.
 */
package com.ce.android.base.app.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.activity.ScanToPayActivity
import com.ce.android.base.app.databinding.FragmentScanForRewardsBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.DisplayUtils
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayOfferStatusListener
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayStatusListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse
import java.util.Timer
import java.util.TimerTask

/**
 * Several methods cast the host activity to ScanToPayActivity without a check, so this fragment
 * must be hosted by that activity.
 */
class ScanForRewardsFragment : Fragment(), ScanToPayOfferStatusListener {

    private var loyaltyId: String? = null
    private var qrBitmap: Bitmap? = null
    /**
     * Set in initialization, and true only when the scan code is shown and the brand enables
     * offers in scan to pay; updateOfferUi shows the banner only while it is true.
     */
    private var isOfferEnabledForScanForRewards = false
    /**
     * Holds the latest offers; removeVariableOffers changes its applicableOffers list in place.
     */
    private var offersResponse: OrderOffersResponse? = null

    /**
     * A new Timer is created on every resume and cancelled on pause, since a cancelled Timer
     * cannot take new tasks.
     */
    private lateinit var timer: Timer
    private lateinit var viewBinding: FragmentScanForRewardsBinding

    /**
     * Assigned by the caller; while it is null, banner taps do nothing.
     */
    var scanToPayStatusListener: ScanToPayStatusListener? = null

    companion object {
        @JvmStatic
        fun newInstance(loyaltyId: String) = ScanForRewardsFragment().apply {
            arguments = Bundle().apply {
                putString("loyalty_id", loyaltyId)
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments loyaltyId stays null, and initialization treats that like an empty id,
        // hiding the code.
        arguments?.let { loyaltyId = it.getString("loyalty_id") }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentScanForRewardsBinding.inflate(layoutInflater)
        val containerView = viewBinding.root
        // Runs on every view creation, so the card is rebuilt from configs and the cache each time
        // the view is recreated.
        initialization()
        return containerView
    }

    override fun onPause() {
        // Stops the periodic offer removal while paused; timer is always set here because onResume
        // runs before onPause.
        timer.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        initializeTimer()
        // Offers that loaded (or failed to) before this fragment resumed are read from the
        // activity; later results arrive through the listener registered below.
        val offersResponse = (requireActivity() as? ScanToPayActivity)?.offersResponse
        if (offersResponse != null) {
            this.offersResponse = offersResponse
            updateOfferUi()
        } else if ((requireActivity() as? ScanToPayActivity)?.offersLoadFailed == true) {
            onFailedToLoadOffers()
        }
        (requireActivity() as? ScanToPayActivity)?.scanToPayOfferStatusListener = this
    }

    // Every 30 minutes, drop an applied offer
    private fun initializeTimer() {
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the timer's background thread, so the activity access
                // and UI work are posted to the main thread.
                requireActivity().runOnUiThread(Runnable {
                    if ((requireActivity() as ScanToPayActivity).selectedOrderOffer != null) {
                        (activity as ScanToPayActivity).onRemoveAppliedOffer()
                    }
                })
            }
        }
        timer = Timer()
        // 1800000 ms is 30 × 60 × 1000, so the first run is 30 minutes after resume and then every
        // 30 minutes; a pause and resume restarts the countdown.
        timer.schedule(timerTask, 1800000L, 1800000L)
    }

    private fun initialization() {
        CommonUtils.setTextViewStyle(activity, viewBinding.titleTextView, TextViewUtils.TextViewTypes.LOYALTY_CARD_ID_TITLE)
        CommonUtils.setTextViewStyle(activity, viewBinding.cardNameTextView, TextViewUtils.TextViewTypes.NAVIGATION_DRAWER_HEADER)
        CommonUtils.setTextViewStyle(activity, viewBinding.cardNumberTextView, TextViewUtils.TextViewTypes.LABELS)
        CommonUtils.setTextViewStyle(activity, viewBinding.descriptionTextView, TextViewUtils.TextViewTypes.LABELS)

        val confsResponse = DraviviaAplication.getDraviviaAplicationInstance().appConfigs
        confsResponse?.loyalty?.let { loyalty ->
            loyalty.loyaltyCardDisplayTitle?.takeIf { it.isNotEmpty() }?.let { displayTitle ->
                viewBinding.titleTextView.text = displayTitle
            }
        }
        // Non-null is asserted here, so a missing appConfigs throws at this point even though the
        // title step above tolerated it.
        val codeType = confsResponse!!.loyaltyCardCodeType
        // Hidden-code layout: no image or description, a half-height card, and the name pushed
        // down with a 64 dp top margin to fill the space.
        if (confsResponse.isHideLoyaltyScanCode || loyaltyId.isNullOrEmpty()) {
            isOfferEnabledForScanForRewards = false
            viewBinding.qrImageView.visibility = View.GONE
            viewBinding.descriptionTextView.visibility = View.GONE

            // The dp height comes from an integer resource, is converted to pixels, then truncated
            // by toInt.
            val layoutHeight = DisplayUtils.pxFromDp(requireContext(), resources.getInteger(R.integer.scan_for_rewards_layout_height_half).toFloat())
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight.toInt()).apply {
                marginStart = DisplayUtils.pxFromDp(requireContext(), 45f).toInt()
                marginEnd = DisplayUtils.pxFromDp(requireContext(), 45f).toInt()
                topMargin = DisplayUtils.pxFromDp(requireContext(), 32f).toInt()
            }
            viewBinding.cardLayout.layoutParams = layoutParams

            val cardNameLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = DisplayUtils.pxFromDp(requireContext(), 16f).toInt()
                marginEnd = DisplayUtils.pxFromDp(requireContext(), 16f).toInt()
                bottomMargin = DisplayUtils.pxFromDp(requireContext(), 8f).toInt()
                topMargin = DisplayUtils.pxFromDp(requireContext(), 64f).toInt()
                gravity = Gravity.CENTER
            }
            viewBinding.cardNameTextView.layoutParams = cardNameLayoutParams
        } else {
            // codeType is asserted non-null only on this branch; any WriterException from encoding
            // is not caught here.
            qrBitmap = encodeAsBitmap(loyaltyId, codeType!!)
            viewBinding.qrImageView.setImageBitmap(qrBitmap)
            viewBinding.qrImageView.visibility = View.VISIBLE
            viewBinding.descriptionTextView.visibility = View.VISIBLE
            val description = DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.clientConfig?.scanToPay?.scanToPayRewardsCardDescriptionText
            // Falls back to the bundled rewards description when the configured text is null or
            // empty.
            viewBinding.descriptionTextView.text = description.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.scan_to_pay_rewards_description)

            val layoutHeight = DisplayUtils.pxFromDp(requireContext(), resources.getInteger(R.integer.scan_for_rewards_layout_height_full).toFloat())
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight.toInt()).apply {
                marginStart = DisplayUtils.pxFromDp(requireContext(), 45f).toInt()
                marginEnd = DisplayUtils.pxFromDp(requireContext(), 45f).toInt()
                topMargin = DisplayUtils.pxFromDp(requireContext(), 32f).toInt()
            }
            viewBinding.cardLayout.layoutParams = layoutParams
            // Offers can only be enabled on this branch, so a hidden code always keeps the banner
            // off.
            isOfferEnabledForScanForRewards = DraviviaAplication.getDraviviaAplicationInstance().brand.showOffersInScanToPay()

        }

        // With no cached user details, the card name keeps whatever the layout supplies.
        val userDetails = DraviviaAplication.getDraviviaAplicationInstance().simpleCacheManager["user_details_cache"] as UserDetailsResponse?
        userDetails?.let {
            if (!CommonUtils.isStringEmpty(it.firstName)) {
                // The last name is appended only when present, e.g. first "Ana" with an empty last
                // name gives "Ana".
                if (!CommonUtils.isStringEmpty(it.lastName)) {
                    viewBinding.cardNameTextView.text = CommonUtils.getFormattedText(it.firstName + " " + it.lastName)
                } else {
                    viewBinding.cardNameTextView.text = CommonUtils.getFormattedText(it.firstName)
                }
                if (DraviviaAplication.getDraviviaAplicationInstance().brand.isLoyaltyCardUserNameUpperCase) {
                    viewBinding.cardNameTextView.isAllCaps = true
                }
            }
        }
        viewBinding.cardNumberTextView.text = loyaltyId
        viewBinding.cardNumberTextView.contentDescription = requireContext().getString(R.string.accessability_loyalty_code, loyaltyId)

        // This checks only the brand flag, so the spinner appears even when
        // isOfferEnabledForScanForRewards is false; updateOfferUi or onFailedToLoadOffers later
        // replaces it.
        if (DraviviaAplication.getDraviviaAplicationInstance().brand.showOffersInScanToPay()) {
            viewBinding.apply {
                availableOfferIcon.visibility = View.GONE
                offerTextView.visibility = View.GONE
                arrowImageView.visibility = View.GONE
                pbGetOffersCount.visibility = View.VISIBLE
            }
        } else {
            viewBinding.offerLayout.visibility = View.GONE
        }

        onClickOfferLayout()
    }

    private fun onClickOfferLayout() {
        // Taps are ignored until offers have been stored and at least one of the two lists is
        // non-empty.
        viewBinding.offerLayout.setOnClickListener {
            offersResponse?.let { orderOffersResponse ->
                if ((!orderOffersResponse.applicableOffers.isNullOrEmpty()) || (!orderOffersResponse.itemRequiredOffers.isNullOrEmpty())) {
                    scanToPayStatusListener?.onClickOfferBanner()
                }
            }
        }
    }

    private fun updateOfferUi() {
        // Variable offers are stripped before counting, so the banner count below excludes them.
        removeVariableOffers()
        // Callbacks can arrive while the fragment is detached, in which case the view is left
        // untouched.
        if (isAdded && activity != null) {
            if (isOfferEnabledForScanForRewards && (offersResponse!!.applicableOffers.isNotEmpty() || offersResponse!!.itemRequiredOffers.isNotEmpty())) {
                viewBinding.offerLayout.visibility = View.VISIBLE
                viewBinding.availableOfferIcon.visibility = View.VISIBLE
                viewBinding.offerTextView.visibility = View.VISIBLE
                viewBinding.arrowImageView.visibility = View.VISIBLE
                viewBinding.pbGetOffersCount.visibility = View.GONE

                // With an offer already selected in the activity, the banner switches to the
                // change-offer text and the applied icon instead of a count.
                if ((requireActivity() as ScanToPayActivity).selectedOrderOffer != null) {
                    viewBinding.offerTextView.text = CommonUtils.getFormattedText(getString(R.string.scan_to_pay_apply_offers_change))
                    viewBinding.availableOfferIcon.visibility = View.GONE
                    viewBinding.appliedOfferIcon.visibility = View.VISIBLE
                } else {
                    viewBinding.appliedOfferIcon.visibility = View.GONE
                    viewBinding.availableOfferIcon.visibility = View.VISIBLE
                    // For example, 2 applicable and 1 item-required offer give 3, which uses the
                    // plural string; exactly 1 uses the singular string.
                    val totalAvailableOffer = offersResponse!!.applicableOffers.size + offersResponse!!.itemRequiredOffers.size
                    if (totalAvailableOffer == 1) {
                        // The second string is the part of the text drawn bold, built with the
                        // same count.
                        CommonUtils.setBoldTextWithSpan(viewBinding.offerTextView, getString(R.string.apply_offer_count_text, totalAvailableOffer.toString()), getString(R.string.apply_offer_count_text_bold, totalAvailableOffer.toString()))
                    } else {
                        CommonUtils.setBoldTextWithSpan(viewBinding.offerTextView, getString(R.string.apply_offer_counts_text, totalAvailableOffer.toString()), getString(R.string.apply_offer_count_text_bold, totalAvailableOffer.toString()))
                    }
                }
            } else {
                viewBinding.offerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * If "isVariableAmount": true or "isVariablePoints": true then remove offer from list
     */
    private fun removeVariableOffers() {
        if (offersResponse!!.applicableOffers.isNotEmpty()) {
            // Matches are collected into a separate list first, so the source list is not modified
            // while it is being iterated.
            val variableOffersList = offersResponse!!.applicableOffers.filter { it.isVariableAmount || it.isVariablePoints }
            for (variableOffer in variableOffersList) {
                offersResponse!!.applicableOffers.remove(variableOffer)
            }
        }
    }

    override fun onOfferLoadIsCompleted(offersResponse: OrderOffersResponse?) {
        // Replaces any earlier response with the new one before re-rendering.
        this.offersResponse = offersResponse
        updateOfferUi()
    }

    override fun onFailedToLoadOffers() {
        viewBinding.offerLayout.visibility = View.GONE
    }

    override fun onOfferIsAppliedSuccessfully() {
        // Updates the text and icons directly instead of calling updateOfferUi, and also refreshes
        // the content description for accessibility.
        viewBinding.offerTextView.text = CommonUtils.getFormattedText(getString(R.string.scan_to_pay_apply_offers_change))
        CommonUtils.setContentDescriptionForView(viewBinding.offerTextView, viewBinding.offerTextView.text.toString(), requireActivity())
        viewBinding.availableOfferIcon.visibility = View.GONE
        viewBinding.appliedOfferIcon.visibility = View.VISIBLE
    }

    override fun onFailedToApplyOffer() {
        // Re-renders from the stored offers and the activity's current selected offer.
        updateOfferUi()
    }

    override fun onOfferSuccessfullyRemove() {
        updateOfferUi()
    }

    override fun onFailedToRemoveOffer() {
        // Only an error dialog is shown; the banner keeps its current state.
        CommonUtils.displayAlertDialog(requireActivity().supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, getString(R.string.error_message_scan_to_pay_remove))
    }

    @Throws(WriterException::class)
    fun encodeAsBitmap(contents: String?, type: String): Bitmap {
        val codeWriter = MultiFormatWriter()
        // Any type other than "QRCODE", compared case-insensitively, is encoded as CODE_128.
        val bitMatrix: BitMatrix = if (type.equals("QRCODE", ignoreCase = true)) {
            codeWriter.encode(contents, BarcodeFormat.QR_CODE, 400, 400)
        } else {
            codeWriter.encode(contents, BarcodeFormat.CODE_128, 500, 250)
        }
        // Width and height are read back from the matrix rather than taken from the requested
        // sizes.
        val width = bitMatrix.width
        val height = bitMatrix.height
        // Pixels are stored row by row, so pixel (x, y) sits at index y * width + x.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because each row in the array is exactly one bitmap row.
        bmp.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmp
    }
}
