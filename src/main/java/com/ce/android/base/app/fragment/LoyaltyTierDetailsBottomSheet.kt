/*
 * Builds the tier sheet from two fragment arguments. The tier name becomes a title that is hidden
 * when empty, and the URL is loaded into a web view inside the sheet. Instances come from
 * newInstance, which puts both values into the fragment's Bundle.
 */
package com.ce.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.ce.android.base.app.R
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.TextViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the user's loyalty tier and the brand's page that describes the tiers.
 */
class LoyaltyTierDetailsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_TIRE = "loyalty_tire"
        private const val ARG_URL = "loyalty_tier_description_url"

        @JvmStatic
        fun newInstance(tire: String?, url: String) = LoyaltyTierDetailsBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_TIRE, tire)
                putString(ARG_URL, url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loyalty_tier_details_bottom_sheet, container, false)
        val titleTextView = view.findViewById<TextView>(R.id.loyalty_tier_title)!!
        CommonUtils.setTextViewStyle(activity, titleTextView, TextViewUtils.TextViewTypes.TITLE)
        val tire = arguments?.getString(ARG_TIRE)
        titleTextView.text = tire
        // A null or empty tier removes the title from the layout instead of leaving an empty gap.
        titleTextView.visibility = if (tire.isNullOrEmpty()) View.GONE else View.VISIBLE

        val webView = view.findViewById<WebView>(R.id.loyalty_tier_web_view)!!
        // Links on the page open inside the sheet.
        webView.webViewClient = WebViewClient()
        // A missing URL leaves the web view blank; nothing else on the sheet depends on it.
        arguments?.getString(ARG_URL)?.let { webView.loadUrl(it) }
        return view
    }
}
