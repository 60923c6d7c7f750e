package com.ce.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ce.android.base.app.R
import com.dravivia.sdk.data.jackson.order.OrderOffer
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that lists the order offers the user can apply (the applicable ones first, then the
 * ones that need items in the order) and lets the user pick one, or remove the offer applied now.
 * The picked offer goes to the ApplyOfferDoneListener; the sheet stays open until the host closes
 * it after the offer is applied, so a failure can be retried.
 */
class ApplyOffersFragment : BottomSheetDialogFragment() {

    /** Told which offer the user chose to apply. */
    interface ApplyOfferDoneListener {
        fun onDoneApplyOffer(orderOffer: OrderOffer?, selectedPoints: Int, selectedAmount: Double)
    }

    /** Told that the user asked to remove the offer applied now. */
    interface RemoveAppliedOfferListener {
        fun onRemoveAppliedOffer()
    }

    companion object {
        /** Offer type of the scan-to-pay screen: the offer is applied to the user's next scan. */
        const val OFFER_TYPE_SCAN_TO_PAY = 2
    }

    private var offersResponse: OrderOffersResponse? = null
    private var selectedOfferId: String? = null
    private var selectedPoints: Int = 0
    private var offerType: Int = 0
    private var applyOfferDoneListener: ApplyOfferDoneListener? = null
    private var removeAppliedOfferListener: RemoveAppliedOfferListener? = null
    private val offers = mutableListOf<OrderOffer>()

    fun setOffersResponse(offersResponse: OrderOffersResponse?) {
        this.offersResponse = offersResponse
    }

    /**
     * @param offerId the offer applied now, or null when none is
     * @param selectedPoints the points chosen for that offer, passed back when it is chosen again
     */
    fun setSelectedOffer(offerId: String?, selectedPoints: Int) {
        this.selectedOfferId = offerId
        this.selectedPoints = selectedPoints
    }

    fun setApplyOfferDoneListener(applyOfferDoneListener: ApplyOfferDoneListener) {
        this.applyOfferDoneListener = applyOfferDoneListener
    }

    fun setRemoveAppliedOfferListener(removeAppliedOfferListener: RemoveAppliedOfferListener) {
        this.removeAppliedOfferListener = removeAppliedOfferListener
    }

    /**
     * @param offerType the screen the offers are for; OFFER_TYPE_SCAN_TO_PAY applies them to the
     * next scan
     */
    fun setOfferType(offerType: Int) {
        this.offerType = offerType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_apply_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TextView>(view, R.id.applyOffersTitleTextView).setText(
            if (offerType == OFFER_TYPE_SCAN_TO_PAY) R.string.apply_offers_scan_to_pay_title else R.string.apply_offers_title
        )

        val radioGroup = ViewCompat.requireViewById<RadioGroup>(view, R.id.applyOffersRadioGroup)
        offers.clear()
        offersResponse?.applicableOffers?.let { offers.addAll(it) }
        val applicableCount = offers.size
        offersResponse?.itemRequiredOffers?.let { offers.addAll(it) }
        offers.forEachIndexed { index, offer ->
            val radioButton = RadioButton(requireContext())
            radioButton.id = View.generateViewId()
            radioButton.tag = index
            radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.scan_to_pay_text_color))
            val labels = mutableListOf(offer.title ?: "")
            if (index >= applicableCount) labels.add(getString(R.string.apply_offers_item_required_label))
            if (isAppliedOffer(offer)) labels.add(getString(R.string.apply_offers_applied_label))
            radioButton.text = labels.filter { it.isNotEmpty() }.joinToString("\n")
            radioGroup.addView(radioButton, RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
            if (isAppliedOffer(offer)) radioGroup.check(radioButton.id)
        }

        ViewCompat.requireViewById<Button>(view, R.id.applyOffersDoneButton).setOnClickListener {
            val checked = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId) ?: return@setOnClickListener
            val offer = offers[checked.tag as Int]
            applyOfferDoneListener?.onDoneApplyOffer(offer, if (isAppliedOffer(offer)) selectedPoints else 0, 0.0)
        }

        val removeButton = ViewCompat.requireViewById<Button>(view, R.id.applyOffersRemoveButton)
        removeButton.visibility = if (selectedOfferId != null) View.VISIBLE else View.GONE
        removeButton.setOnClickListener {
            removeAppliedOfferListener?.onRemoveAppliedOffer()
            dismiss()
        }
    }

    private fun isAppliedOffer(offer: OrderOffer): Boolean =
        selectedOfferId != null && offer.offerId.equals(selectedOfferId, true)
}
