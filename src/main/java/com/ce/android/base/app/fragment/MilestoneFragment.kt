/*
 * Shows a loyalty screen: an arc progress view for the user's points against brand milestones, and
 * a horizontal, page-snapping list of offers fetched through LoyaltyViewModel. onCreate reads the
 * arguments and obtains the view model. onCreateView inflates the binding, configures the arc and
 * list, fires the first offer request and then observes the view model, whose Either results reach
 * onAppOffersServiceSuccess or onAppOffersServiceError. The paging object, isLoading,
 * isAppContentListInProgress and appContentList are shared by the swipe refresh, the retry dialog
 * listener, the scroll listener and a local broadcast receiver. The receiver is registered while
 * the view is built and unregistered in onDestroyView.
 */
package com.ce.android.base.app.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.activity.MessageDetailActivity
import com.ce.android.base.app.activity.OfferDetailActivity
import com.ce.android.base.app.adapters.MessageArrayAdaptor.AppContentArrayItem
import com.ce.android.base.app.adapters.MessageArrayAdaptor.AppContentItemType
import com.ce.android.base.app.adapters.MileStoneMessageAdapter
import com.ce.android.base.app.databinding.FragmentMilestoneBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.CustomAlertDialog.ButtonEvent
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogListener
import com.ce.android.base.app.util.CustomAlertDialog.CustomAlertDialogType
import com.ce.android.base.app.util.DisplayUtils
import com.ce.android.base.app.util.HorizontalSpaceItemDecorator
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.brand.IBrandProperties
import com.dravivia.sdk.data.jackson.Paging
import com.dravivia.sdk.data.jackson.appcontent.AppOffersResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.LoyaltyViewModel
import com.shinelw.colorarcprogressbar.OnArcItemClickListener
import java.io.IOException
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Acts as the swipe-to-refresh listener and as the arc view's click listener; the arc calls back
 * into onClickTireText.
 */
class MilestoneFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    OnArcItemClickListener {
    private lateinit var viewBinding: FragmentMilestoneBinding
    private lateinit var viewModel: LoyaltyViewModel

    /**
     * Read from arguments in onCreate and passed to the arc as its current value.
     */
    private var loyaltyPointBalance = 0
    /**
     * Tier name from arguments; shown on the arc only when the brand does not use a custom tier
     * status, and also passed to the tier details sheet.
     */
    private var tire: String? = null
    /**
     * Inflated lazily on first use; this class only styles its text and toggles its visibility.
     */
    private val footerView by lazy { View.inflate(activity, R.layout.loading, null) }
    private val noResultView by lazy { View.inflate(activity, R.layout.no_new_messages, null) }
    /**
     * Lazily inflated with noResultView; its text and style are set in initialization.
     */
    private val noOffersTextView by lazy { noResultView.findViewById<TextView>(R.id.no_messages_text_view) }
    private var topEdgeDistance = 0

    /**
     * Gap between offer cards in dp; it is converted to pixels for HorizontalSpaceItemDecorator.
     */
    private var messagesListDividerHeight = 5F
    /**
     * Null means the next getAppOffers call requests page 1 with a count of 100. Otherwise each
     * call asks for the next page, and failures step the page back.
     */
    private var paging: Paging? = null
    /**
     * Backing list for the adapter and the source of the dot count. Refresh and page-1 responses
     * replace this reference with a new list instead of clearing it.
     */
    private var appContentList: ArrayList<AppContentArrayItem> = ArrayList()
    private lateinit var adaptor: MileStoneMessageAdapter
    private val appConfig by lazy { DraviviaAplication.getDraviviaAplicationInstance().appConfigs }
    private lateinit var offerIDToBeDeleted: String

    /**
     * Read only by the retry handler of the alert dialog. It is set when a request is sent or the
     * device is offline, and cleared on a successful or null response.
     */
    private var isAppContentListInProgress = false
    /**
     * Guards against overlapping requests: getAppOffers and onRefresh do nothing while it is true.
     */
    private var isLoading = false

    private var isDataLoaded = false
    private var scrollingPositionItemID: String? = null
    private var isScrolling = false


    private var isBackgroundGradientVisible: Boolean = true

    companion object {
        /**
         * Builds the fragment with its three arguments. The gradient key includes a trailing
         * space, and onCreate reads it with that exact string.
         */
        @JvmStatic
        fun newInstance(loyaltyPoints: Int, tire: String?, isBackgroundGradientVisible: Boolean) =
            MilestoneFragment().apply {
                arguments = Bundle().apply {
                    putInt("loyalty_point_balance", loyaltyPoints)
                    putString("loyalty_tire", tire)
                    putBoolean("is_gradient_visible ", isBackgroundGradientVisible)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: zero points, no tier and a visible
        // gradient.
        arguments?.let {
            loyaltyPointBalance = it.getInt("loyalty_point_balance")
            tire = it.getString("loyalty_tire")
            isBackgroundGradientVisible = it.getBoolean("is_gradient_visible ", true)
        }
        // The factory builds a plain LoyaltyViewModel with no constructor arguments.
        viewModel =
            ViewModelUtils.viewModel(this, LoyaltyViewModel::class.java, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = LoyaltyViewModel() as T
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initialization sends the first request before observeAppOffer registers the observer.
        // LiveData gives a newly active observer the latest value, so an early result is still
        // delivered.
        viewBinding = FragmentMilestoneBinding.inflate(inflater, container, false)
        initialization()
        onClickShowLoyaltyButton()
        observeAppOffer()
        return viewBinding.root
    }

    /**
     * Configures the arc, the bottom loyalty button, the offer list, its dot indicators and swipe
     * refresh, then starts the first offer load and registers the refresh broadcast receiver.
     */
    private fun initialization() {
        /**
         * Create an instance of Brand
         */
        val brand = DraviviaAplication.getDraviviaAplicationInstance().brand

        /**
         * List of milestones pulled from BrandProperties
         */
        val milestoneList = brand.loyaltyMileStones()
        val milestoneSize = milestoneList.size

        val snapHelper = PagerSnapHelper()

        // The last milestone becomes the arc maximum, so the list must not be empty. With
        // milestones [100, 250, 500] the maximum is 500 and milestones 1 to 3 are set below.
        viewBinding.arcProgress.setMaxValues(milestoneList[milestoneSize - 1])
        viewBinding.arcProgress.setCurrentValues(loyaltyPointBalance)
        viewBinding.arcProgress.setMilestoneFont(brand.loyaltyMileStonesFontStyle)
        viewBinding.arcProgress.setPointFont(brand.loyaltyMileStonesPointFontStyle)
        viewBinding.arcProgress.setUnitFont(brand.loyaltyMileDescriptionFontStyle)
        viewBinding.arcProgress.setTireFont(brand.loyaltyMileTireFontStyle)

        viewBinding.arcProgress.setOnArcItemClickListener(this)

        // Maps the brand's text display type to the integer codes the arc view takes: camel case
        // 4, lower case 2, upper case 1, and any other type 3.
        viewBinding.arcProgress.setAllTextCases(
            when (brand.mileStoneTextDisplayType) {
                IBrandProperties.AppTextViewDisplayType.CAMEL_CASE -> {
                    4
                }
                IBrandProperties.AppTextViewDisplayType.LOWER_CASE -> {
                    2
                }
                IBrandProperties.AppTextViewDisplayType.UPPER_CASE -> {
                    1
                }
                else -> {
                    3
                }
            }
        )

        viewBinding.arcProgress.setImageMultiplier(
            ResourcesCompat.getFloat(
                resources,
                R.dimen.loyalty_screen_image_multiplier
            )
        )
        // At most the first four milestones are passed to the arc individually. A fifth entry
        // would only affect the maximum set above.
        if (milestoneSize >= 1) viewBinding.arcProgress.setMilestone1(milestoneList[0])
        if (milestoneSize >= 2) viewBinding.arcProgress.setMilestone2(milestoneList[1])
        if (milestoneSize >= 3) viewBinding.arcProgress.setMilestone3(milestoneList[2])
        if (milestoneSize >= 4) viewBinding.arcProgress.setMilestone4(milestoneList[3])

        // An empty configured label becomes null through takeIf, so the arc gets the same value as
        // when the config is missing.
        viewBinding.arcProgress.setPointUntilNextReward(
            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.loyalty?.loyaltyWheelConfigs?.pointUntilNextRewardDescriptionLabel?.takeIf { it.isNotEmpty() }
        )
        viewBinding.arcProgress.setPointsUntilNextReward(
            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.loyalty?.loyaltyWheelConfigs?.pointsUntilNextRewardDescriptionLabel?.takeIf { it.isNotEmpty() }
        )
        // With a custom tier status the arc shows the configured button title and the tier name is
        // not set. Otherwise the tier name itself is shown.
        if (brand.isShowCustomLoyaltyTierStatus()) {
            viewBinding.arcProgress.setShowCustomLoyaltyTierStatus(true)
            viewBinding.arcProgress.setCustomLoyaltyTierStatusText(
                DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.loyalty?.loyaltyWheelConfigs?.customLoyaltyTierDetailButtonTitle?.takeIf { it.isNotEmpty() }
            )
        } else {
            viewBinding.arcProgress.setShowCustomLoyaltyTierStatus(false)
            viewBinding.arcProgress.setTireText(tire)

        }

        CommonUtils.setTextViewStyle(
            activity,
            viewBinding.bottomAction.tvBottomAction,
            TextViewUtils.TextViewTypes.LOYALTY_BOTTOM_SHEET
        )
        setVisibilityPointDescription()

        // The bottom button stays visible only when app config exists, the loyalty card is enabled
        // and the brand enables the milestone button. Its label then depends on whether the scan
        // code is hidden.
        if (appConfig != null && appConfig?.isLoyaltyCard!! && brand!!.isMileStoneLoyaltyButtonEnable()) {
            if (appConfig?.isHideLoyaltyScanCode!!)
                viewBinding.bottomAction.tvBottomAction.text = getString(R.string.txt_show_loyalty)
            else
                viewBinding.bottomAction.tvBottomAction.text = getString(R.string.txt_scan_loyalty)
        } else viewBinding.bottomAction.root.visibility = View.GONE


        CommonUtils.setTextViewStyle(
            activity,
            footerView.findViewById<TextView>(R.id.tv_loading_text),
            TextViewUtils.TextViewTypes.LABELS
        )
        CommonUtils.setTextViewStyle(
            activity,
            viewBinding.rewardsListTitle,
            TextViewUtils.TextViewTypes.TITLE
        )
        CommonUtils.setTextViewStyle(
            activity,
            viewBinding.pointsDescriptionText,
            TextViewUtils.TextViewTypes.SHORT_DESCRIPTION
        )
        // The title stays hidden until a successful response contains at least one offer.
        viewBinding.rewardsListTitle.visibility = View.GONE
        // This first adapter wraps the initial empty list. Each successful response replaces it
        // with a new one.
        adaptor = MileStoneMessageAdapter(appContentList, true) { onItemClick(it) }
        // The snap helper makes the horizontal list settle on one card at a time, which matches
        // the one-dot-per-item indicator.
        snapHelper.attachToRecyclerView(viewBinding.appContentList)
        viewBinding.appContentList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        viewBinding.appContentList.addItemDecoration(
            HorizontalSpaceItemDecorator(
                DisplayUtils.pxFromDp(
                    requireContext(),
                    messagesListDividerHeight
                ).toInt()
            )
        )
        viewBinding.appContentList.adapter = adaptor
        // Redraws the dots on every scroll event, using the first visible item. If nothing is
        // visible the position is -1, so no dot is drawn as selected.
        viewBinding.appContentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val pos = layoutManager.findFirstVisibleItemPosition()
                    drawPageSelectionIndicatorsRewardCards(pos)
                }
            }
        })
        noOffersTextView.setText(R.string.error_no_offers_and_messages)
        CommonUtils.setTextViewStyle(
            activity,
            noOffersTextView,
            TextViewUtils.TextViewTypes.SHORT_DESCRIPTION
        )
        viewBinding.swipeContainer.setOnRefreshListener(this)
        viewBinding.swipeContainer.setColorSchemeResources(
            R.color.progress_black,
            R.color.progress_gray,
            R.color.progress_black,
            R.color.progress_gray
        )

        // The progress indicator stays visible until a success or error handler hides it.
        viewBinding.progressIndicator.visibility = View.VISIBLE
        getAppOffers()


        // With the gradient background the title and description use the invert colors; without it
        // they use the regular text colors.
        if (isBackgroundGradientVisible) {
            viewBinding.rewardsListTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.milestone_loyalty_title_invert_color
                )
            )
            viewBinding.pointsDescriptionText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.milestone_loyalty_description_invert_color
                )
            )

        } else {
            viewBinding.rewardsListTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.available_rewards_title_text_color
                )
            )
            viewBinding.pointsDescriptionText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.loyalty_points_description_text_color
                )
            )

        }
        // This is paired with the unregister call in onDestroyView. The action string must equal
        // the one checked in refreshOfferListBroadcast.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            refreshOfferListBroadcast,
            IntentFilter("com.ce.android.base.app.fragment.messages_fragment.action_detail_view_refresh")
        )


    }

    private fun onClickShowLoyaltyButton() {
        // The sheet is shown with the child fragment manager, so it belongs to this fragment.
        viewBinding.bottomAction.viewBottomAction.setOnClickListener {
            LoyaltyCardBottomSheetFragment().show(
                childFragmentManager,
                "cardBottomSheetFragment"
            )
        }
    }

    /**
     * Opens the tier details sheet only when the brand supplies a description URL; otherwise the
     * click does nothing.
     */
    override fun onClickTireText() {
        DraviviaAplication.getDraviviaAplicationInstance().brand.loyaltyMileStoneDescriptionURL()
            ?.let {
                LoyaltyTierDetailsBottomSheet.newInstance(tire, it)
                    .show(requireActivity().supportFragmentManager, "tire_detail_fragment")
            }
    }

    /**
     * With a connection and no request running, this either starts paging at page 1 with a count
     * of 100 or advances the page by one, then asks the view model to load it. Offline, it shows
     * the no-internet dialog and stops the spinners.
     */
    private fun getAppOffers() {
        val isInternetAvailable = CommonUtils.isConnectionAvailable(activity)
        if (isInternetAvailable) {
            if (!isLoading) {
                isLoading = true
                if (paging == null) {
                    paging = Paging()
                    paging!!.setCount(100)
                    paging!!.setCurrentPage(1)
                } else {
                    // Example: after page 1 has loaded, this call requests page 2.
                    paging!!.setCurrentPage(paging!!.getCurrentPage() + 1)
                }
                viewModel.getAppOffers(paging!!, true)
                isAppContentListInProgress = true
            }
        } else {
            CommonUtils.displayAlertDialog(
                fragmentManager, customAlertDialogListener,
                CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null
            )
            isLoading = false
            viewBinding.swipeContainer.isRefreshing = false
            viewBinding.progressIndicator.visibility = View.GONE
            // Setting this flag lets the dialog's retry button trigger onRefresh once the
            // connection is back.
            isAppContentListInProgress = true
        }
    }

    /**
     * Opens a detail screen for the tapped adapter item. Messages always open, while offers open
     * only when expired or eligible; other offers do nothing on tap.
     */
    fun onItemClick(position: Int) {

        val clickedItem = adaptor.getItem(position)
        if (clickedItem != null) {
            when {
                // The message screen receives both the distributed id and the item id.
                clickedItem!!.itemType == AppContentItemType.MESSAGE -> {
                    val intent = Intent(activity, MessageDetailActivity::class.java)
                    intent.putExtra(
                        "distributed_message_id",
                        clickedItem.distributedItemID
                    )
                    intent.putExtra(
                        "MessageID",
                        clickedItem.itemID
                    )
                    requireActivity().startActivity(intent)
                }
                clickedItem!!.itemType == AppContentItemType.OFFER -> {
                    // Status is compared ignoring case, so "expired" also passes this check.
                    if (clickedItem.itemStatus.equals("EXPIRED", ignoreCase = true) || clickedItem!!.eligible
                    ) {
                        val intent = Intent(activity, OfferDetailActivity::class.java)
                        intent.putExtra(
                            "distributed_offer_id",
                            clickedItem.distributedItemID
                        )
                        intent.putExtra(
                            "OfferID",
                            clickedItem.itemID
                        )
                        intent.putExtra(
                            "offer_status",
                            clickedItem.itemStatus
                        )
                        // The whole item goes in as an extra, which requires the adapter item to
                        // be Serializable at runtime.
                        intent.putExtra(
                            "offer_selected_content",
                            adaptor.getItem(position) as Serializable
                        )
                        requireActivity().startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Dialogs of type CUSTOM_ERROR are ignored. For others, retry starts a refresh only when the
     * last request is marked in progress and none is running.
     */
    private val customAlertDialogListener =
        CustomAlertDialogListener { event, customAlertDialogType ->
            if (customAlertDialogType != CustomAlertDialogType.CUSTOM_ERROR) {
                when (event) {
                    ButtonEvent.RETRY -> {
                        Log.v("MilestoneFragment", "Custom Alert Dialog retry clicked.")
                        // After the error handler this flag is still set, so retry refreshes.
                        // After a null success response it is cleared, so retry does nothing.
                        if (isAppContentListInProgress && !isLoading) {
                            viewBinding.swipeContainer.isRefreshing = true
                            onRefresh()
                        }
                    }
                    ButtonEvent.DISMISS -> {
                        Log.v("MilestoneFragment", "Custom Alert Dialog dismissed.")
                    }
                    else -> {}
                }
            }
        }

    /**
     * Resets paging to null and swaps in a new empty list so the next request is page 1. The
     * adapter keeps its old list until the response arrives.
     */
    override fun onRefresh() {
        if (!isLoading) {
            paging = null
            appContentList = ArrayList()
            footerView.visibility = View.GONE
            getAppOffers()
        }
    }

    /**
     * Handles a page of offers: it merges the items into appContentList, rebuilds the adapter,
     * resets the loading flags and updates the title and dot indicators.
     */
    fun onAppOffersServiceSuccess(appOffersResponse: AppOffersResponse?) {
        viewBinding.progressIndicator.visibility = View.GONE
        viewBinding.appContentList.visibility = View.VISIBLE

        // A null response steps the page back by one, so the next call asks for the same page
        // again. Example: page 2 returns null, the page becomes 1, and the next request is page 2.
        if (appOffersResponse == null) {
            isLoading = false
            isAppContentListInProgress = false
            paging!!.setCurrentPage(paging!!.getCurrentPage() - 1)
            viewBinding.swipeContainer.isRefreshing = false
            return
        }

        // A response reporting page 1 starts a new list, so a refresh never keeps older items.
        if (appOffersResponse.getPaging() != null) {
            if (appOffersResponse.getPaging().getCurrentPage() == 1) {
                appContentList = java.util.ArrayList()
            }
        }

        appContentList.addAll(getAppContentItems(appOffersResponse))
        // Sorting uses the natural ordering of AppContentArrayItem. The adapter is rebuilt, even
        // for an empty page, because refresh and page 1 swap appContentList for a new list
        // object, while the existing adapter still holds the list it was built with.
        appContentList.sort()
        adaptor = MileStoneMessageAdapter(appContentList, true) { onItemClick(it) }
        viewBinding.appContentList.adapter = adaptor
        isDataLoaded = true

        // The footer is shown and hidden again in the same pass, so it ends up hidden.
        footerView.visibility = View.VISIBLE
        isLoading = false
        viewBinding.swipeContainer.isRefreshing = false
        footerView.visibility = View.GONE
        isAppContentListInProgress = false
        adaptor.notifyDataSetChanged()

        // An empty result hides the title and dots.
        if (appContentList.isNullOrEmpty()) {
            noOffersTextView.visibility = View.GONE
            viewBinding.rewardsListTitle.visibility = View.GONE
            viewBinding.dotViewRewardCards.visibility = View.GONE

        } else {
            viewBinding.rewardsListTitle.visibility = View.VISIBLE

            // The config flag to hide the title wins over the brand's count option. With neither
            // set, the title keeps its text from the layout.
            if (DraviviaAplication.getDraviviaAplicationInstance()?.appConfigs?.loyalty?.hideLoyaltyScreenOfferDisplayTitleLabel == true)
                viewBinding.rewardsListTitle.text = ""
            else if (DraviviaAplication.getDraviviaAplicationInstance()
                    ?.brand?.isOfferCountVisibleOnLoyaltyScreen == true
            ) {
                // Example: three offers give the title resource text followed by " (3)".
                viewBinding.rewardsListTitle.text =
                    getString(R.string.arc_loyalty_available_Rewards_title) + " (" + appContentList.size + ")"
            }

            // The dots are first drawn half a second later. The check keeps a detached or hidden
            // fragment from touching its views.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded && context != null && isVisible) {
                    viewBinding.dotViewRewardCards.visibility = View.VISIBLE
                    drawPageSelectionIndicatorsRewardCards(0)
                }
            }, 500)

        }
    }

    /**
     * Steps the page back so a retry asks for the same page, clears loading and shows the generic
     * error dialog. A failed first page goes from 1 to 0, and the next call requests page 1 again.
     */
    fun onAppOffersServiceError(e: DraviviaException) {

        viewBinding.progressIndicator.visibility = View.GONE
        viewBinding.appContentList.visibility = View.VISIBLE

        if (paging != null) {
            paging!!.setCurrentPage(paging!!.getCurrentPage() - 1)
        }
        isLoading = false
        viewBinding.swipeContainer.isRefreshing = false
        CommonUtils.displayAlertDialog(
            fragmentManager, customAlertDialogListener,
            CustomAlertDialogType.GENERIC_ERROR, null
        )

    }

    /**
     * On the detail-refresh action it hides the list, title and dots, shows progress, and calls
     * onRefresh three seconds later. onRefresh does nothing if a request is still running.
     */
    private val refreshOfferListBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(
                    "com.ce.android.base.app.fragment.messages_fragment.action_detail_view_refresh",
                    ignoreCase = true
                )
            ) {
                viewBinding.rewardsListTitle.visibility = View.GONE
                viewBinding.appContentList.visibility = View.GONE
                viewBinding.dotViewRewardCards.visibility = View.GONE
                viewBinding.progressIndicator.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(
                    { onRefresh() },
                    3000
                )

            }
        }
    }

    override fun onDestroyView() {
        // Unregistering before super runs, while the fragment is still attached, keeps
        // requireActivity usable and stops broadcasts from reaching a destroyed binding.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(refreshOfferListBroadcast)
        super.onDestroyView()
    }

    /**
     * Rebuilds the dot row from scratch: one image per item in appContentList, with only the one
     * at position drawn as selected. Example: three items at position 1 give unselected, selected,
     * unselected.
     */
    private fun drawPageSelectionIndicatorsRewardCards(
        position: Int
    ) {
        viewBinding.dotViewRewardCards.removeAllViews()
        val pages = appContentList.size
        val dotsImage = arrayOfNulls<ImageView>(pages)
        for (i in 0 until pages) {
            dotsImage[i] = ImageView(requireContext())
            if (i == position) {

                dotsImage[i]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.credit_card_item_selected
                    )
                )
            } else {
                dotsImage[i]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.credit_card_item_unselected
                    )
                )
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The margins are raw pixel values, not converted from dp.
            params.setMargins(4, 0, 4, 0)
            viewBinding.dotViewRewardCards.addView(dotsImage[i], params)
        }
    }

    /**
     * Keeps only offers whose status is not USER_REDEEMED, SYSTEM_REDEEMED or EXPIRED, ignoring
     * case. Offers whose redemption end date CommonUtils reports as expired are dropped too. Each
     * kept offer is converted through CommonUtils.getSelectedOffer with its first two arguments
     * null.
     */
    private fun getAppContentItems(response: AppOffersResponse): List<AppContentArrayItem> {
        val offerItems: MutableList<AppContentArrayItem> = java.util.ArrayList()

        if (response.offers != null && response.offers!!.size > 0) {
            for (i in response.offers!!.indices) {
                val offer = response.offers!![i]
                if (!(offer.status.equals(
                        "USER_REDEEMED",
                        ignoreCase = true
                    ) || offer.getStatus()
                        .equals("SYSTEM_REDEEMED", ignoreCase = true)
                            || offer.getStatus().equals(
                        "EXPIRED",
                        ignoreCase = true
                    ) || (offer.getRedemptionEndDate() != null &&
                            CommonUtils.isOfferOrMessageExpire(offer.getRedemptionEndDate())))
                ) {
                    offerItems.add(CommonUtils.getSelectedOffer(null, null, offer)!!)
                }
            }
        }
        return offerItems
    }

    /**
     * Hides the points description when the brand disables it, and shows it otherwise.
     */
    private fun setVisibilityPointDescription() {
        val isPointsDescriptionTextDisabled: Boolean =
            DraviviaAplication.getDraviviaAplicationInstance()!!.brand.isPointsDescriptionTextDisabled
        if (isPointsDescriptionTextDisabled) {
            viewBinding.pointsDescriptionText.visibility = View.GONE
        } else {
            viewBinding.pointsDescriptionText.visibility = View.VISIBLE
        }
    }


    /**
     * Delegates to the base fragment's custom progress dialog.
     */
    private fun showProgressDialog(progress_title: String) {
        showCustomProgressDialog(progress_title)

    }

    private fun stopProgressDialog() {
        closeCustomProgressDialog()
    }

    /**
     * Checks only the top level of the app's assets folder, not subfolders. A null listing or an
     * IOException gives false.
     */
    private fun isFileInAssets(context: Context, fileName: String): Boolean {
        return try {
            val assetsList: Array<String?>? = context.assets.list("")
            if (assetsList != null) {
                assetsList.contains(fileName)
            } else {
                false
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Either.Left carries the successful AppOffersResponse and Either.Right the
     * DraviviaException. Status code 1008 clears the stored login credentials instead of showing
     * the error dialog, and in that branch the loading flags and page number are left as they are.
     */
    private fun observeAppOffer() {
        // The observer is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.appOfferLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Either.Left -> {
                    // The success value is cast to AppOffersResponse before it is handled.
                    onAppOffersServiceSuccess(response.value as AppOffersResponse)
                }

                is Either.Right -> {
                    val error = response.value
                    if (error.statusCode == 1008) {
                        CommonUtils.clearLoginCredentials(
                            DraviviaAplication.getDraviviaAplicationInstance(),
                            true
                        )
                    } else {
                        onAppOffersServiceError(error)
                    }
                }
            }
        })

    }
}
