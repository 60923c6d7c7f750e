/*
 * Fills the loyalty card sheet once, when its view is created, and refreshes nothing afterwards.
 * The texts are styled first. The title may be replaced from the app config, and the name and
 * loyalty number come from the cached user details. The code image is drawn only when there is a
 * number, the config does not hide it and a code type is set.
 */
package com.ce.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.TextViewUtils
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the signed-in user's loyalty card: name, loyalty number and, unless the app config hides
 * it, the number as a scannable code of the configured type.
 */
class LoyaltyCardBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loyalty_card_bottom_sheet, container, false)
        // Each lookup is asserted non-null, so a layout missing one of these ids fails with a
        // NullPointerException when the sheet opens.
        val titleTextView = view.findViewById<TextView>(R.id.loyalty_card_title)!!
        val nameTextView = view.findViewById<TextView>(R.id.loyalty_card_name)!!
        val codeImageView = view.findViewById<ImageView>(R.id.loyalty_card_code_image)!!
        val numberTextView = view.findViewById<TextView>(R.id.loyalty_card_number)!!
        CommonUtils.setTextViewStyle(activity, titleTextView, TextViewUtils.TextViewTypes.LOYALTY_CARD_ID_TITLE)
        CommonUtils.setTextViewStyle(activity, nameTextView, TextViewUtils.TextViewTypes.NAVIGATION_DRAWER_HEADER)
        CommonUtils.setTextViewStyle(activity, numberTextView, TextViewUtils.TextViewTypes.LABELS)

        val application = DraviviaAplication.getDraviviaAplicationInstance()
        val appConfigs = application.appConfigs
        // An empty configured title is ignored, so the layout's own title text stays.
        appConfigs?.loyalty?.loyaltyCardDisplayTitle?.takeIf { it.isNotEmpty() }?.let { titleTextView.text = it }

        // The nullable cast lets a missing cache entry through as null, which leaves the name
        // blank and shows the unavailable text; an entry of another type throws a
        // ClassCastException.
        val userDetails = application.simpleCacheManager["user_details_cache"] as UserDetailsResponse?
        nameTextView.text = listOfNotNull(userDetails?.firstName, userDetails?.lastName)
            .filter { it.isNotBlank() }.joinToString(" ")

        // Trimming makes a number made only of spaces count as empty, so it takes the unavailable
        // branch.
        val loyaltyId = userDetails?.externalId?.trim()
        val codeType = appConfigs?.loyaltyCardCodeType
        if (loyaltyId.isNullOrEmpty()) {
            numberTextView.text = getString(R.string.loyalty_card_number_unavailable)
            codeImageView.visibility = View.GONE
        } else {
            numberTextView.text = loyaltyId
            // A missing config or flag counts as not hidden. A missing config also leaves codeType
            // null, so no code is drawn in that case.
            if (appConfigs?.isHideLoyaltyScanCode != true && !codeType.isNullOrEmpty()) {
                // The rewards tab draws the same code.
                codeImageView.setImageBitmap(ScanForRewardsFragment().encodeAsBitmap(loyaltyId, codeType))
                codeImageView.visibility = View.VISIBLE
            } else {
                codeImageView.visibility = View.GONE
            }
        }
        return view
    }
}
