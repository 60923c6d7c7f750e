/*
 * Shows a bottom sheet with two paged lists, messages and offers, both fed by one
 * MessageAndOffersViewModel. onViewCreated creates the view model, registers observers on its two
 * LiveData streams, sets up both RecyclerViews, and draws any items the view model already holds.
 * Each observer filters a response into AppContentArrayItem entries, hands them and their paging
 * to the view model, then shows either the list or an empty "(0)" state. Scrolling to the last row
 * calls loadMoreMessages or loadMoreOffers, which ask for the next page of 100; the isLoading
 * flags keep only one request in flight per list. A failed load shows a generic alert whose
 * buttons close the sheet or retry, and tapping a row opens OfferDetailActivity.
 */
package com.ce.android.base.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.activity.OfferDetailActivity
import com.ce.android.base.app.adapters.MessageAndOfferAdapter
import com.ce.android.base.app.adapters.MessageArrayAdaptor.AppContentArrayItem
import com.ce.android.base.app.adapters.MessageArrayAdaptor.AppContentItemType
import com.ce.android.base.app.databinding.BottomSheetAvailableOffersBinding
import com.ce.android.base.app.util.CommonUtils
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.DisplayUtils
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.VerticalSpaceItemDecorator
import com.ce.android.base.app.util.ViewModelUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravivia.sdk.data.jackson.Offers.OfferDetailBrief
import com.dravivia.sdk.data.jackson.Paging
import com.dravivia.sdk.data.jackson.appcontent.AppContentResponse
import com.dravivia.sdk.data.jackson.appcontent.AppOffersResponse
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.MessageAndOffersViewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Collections
import java.util.Date

class AvailableOffersBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read by every later step, so no method that touches views may run
     * before onCreateView.
     */
    private lateinit var viewBinding: BottomSheetAvailableOffersBinding

    /**
     * Assigned in initialization() when the view is created; the observers, the scroll listeners
     * and both loadMore methods read it, so none of them may run earlier.
     */
    lateinit var viewModel: MessageAndOffersViewModel
    /**
     * Page 1 with a count of 100. The same object goes to the factory and to both retry paths, so
     * a retry before anything has loaded asks for exactly this page.
     */
    private lateinit var initialPage: Paging
    /**
     * Set to true by loadMoreMessages just before it asks for a page, and cleared by the message
     * observer on success or by either observer on error. onScrolled fires many times while the
     * last row stays visible, and this flag stops those calls from sending repeat requests.
     */
    var isLoadingMessages: Boolean = false
    /**
     * The offers counterpart of isLoadingMessages. It is set by loadMoreOffers and cleared by the
     * offer observer on success or by either observer's error branch.
     */
    var isLoadingOffers: Boolean = false

    /**
     * Opens the sheet fully expanded each time the dialog starts. R here is the Material library's
     * R, which supplies design_bottom_sheet, so app resources elsewhere in the file use their full
     * package name. If there is no dialog or no such view, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created after the call, so it is done in onCreate, before
        // the dialog exists.
        setStyle(STYLE_NORMAL, com.ce.android.base.app.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the container and
        // inflater parameters are not used.
        viewBinding = BottomSheetAvailableOffersBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters. initialization creates viewModel, which the observers and the lists need.
        // LiveData only delivers to the view lifecycle once it is started, which comes after this
        // method, so the RecyclerViews are ready before any result arrives. The last two checks
        // redraw lists the view model already holds.
        initialization()
        observeMessages()
        observeLoyaltyOffers()
        setupRecyclerViews()
        if (viewModel.messagesList.isNotEmpty()) {
            updateMessagesRecyclerView()
        }
        if (viewModel.offersList.isNotEmpty()) {
            updateOffersRecyclerView()
        }
    }

    /**
     * Builds initialPage, obtains the view model, styles the five text views as titles, and puts
     * both sections into their loading state.
     */
    private fun initialization() {
        initialPage = Paging()
        initialPage.count = 100
        initialPage.currentPage = 1

        // The factory captures initialPage, so initialPage must be filled in before this call.
        // Scoped to the sheet, so each opening loads page 1 afresh.
        viewModel = ViewModelUtils.viewModel(
            this,
            MessageAndOffersViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory returns MessageAndOffersViewModel whatever modelClass asks for, so
                // the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MessageAndOffersViewModel(
                        DraviviaAplication.getApplicationNetworkService(),
                        initialPage
                    ) as T
                }
            }
        )

        CommonUtils.setTextViewStyle(context, viewBinding.offerTitleTextView, TextViewUtils.TextViewTypes.TITLE)
        CommonUtils.setTextViewStyle(context, viewBinding.messageTitle, TextViewUtils.TextViewTypes.TITLE)
        CommonUtils.setTextViewStyle(context, viewBinding.offersTitle, TextViewUtils.TextViewTypes.TITLE)
        CommonUtils.setTextViewStyle(context, viewBinding.messageErrorMessage, TextViewUtils.TextViewTypes.TITLE)
        CommonUtils.setTextViewStyle(context, viewBinding.offerErrorMessage, TextViewUtils.TextViewTypes.TITLE)

        // Each spinner is hidden only by its own observer, whether the result succeeds or fails.
        // The error texts stay hidden until a page comes back empty.
        viewBinding.messageProgressBar.visibility = View.VISIBLE
        viewBinding.offerProgressBar.visibility = View.VISIBLE
        viewBinding.messageErrorMessage.visibility = View.GONE
        viewBinding.offerErrorMessage.visibility = View.GONE
    }

    /**
     * Left carries an AppContentResponse and Right a failure. The list items come from the
     * response's offerList, but the paging passed to addMessages comes from its messageList, and
     * it is null if messageList is null.
     */
    private fun observeMessages() {
        viewModel.appContentLiveData.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Either.Left -> {
                        viewBinding.messageProgressBar.visibility = View.GONE
                        val appContent = it.value
                        val messageAppContentArrayItems = filterMessages(appContent)
                        viewModel.addMessages(
                            messageAppContentArrayItems,
                            appContent.messageList?.paging
                        )
                        // Three outcomes. Known paging with an empty list shows the error text and
                        // "(0)": for example, a first page whose offers are all redeemed or
                        // expired. Any items show the list. Null paging with an empty list matches
                        // neither branch, so the spinner is gone and the error text stays hidden.
                        if (viewModel.messagePaging != null && viewModel.messagesList.isEmpty()) {
                            viewBinding.messageErrorMessage.visibility = View.VISIBLE
                            viewBinding.messagesRecyclerView.visibility = View.INVISIBLE
                            viewBinding.messageTitle.text = getString(com.ce.android.base.app.R.string.message_list_tittle) + " (0)"
                        } else if (viewModel.messagesList.isNotEmpty()) {
                            viewBinding.messageErrorMessage.visibility = View.GONE
                            viewBinding.messagesRecyclerView.visibility = View.VISIBLE
                            updateMessagesRecyclerView()
                        }
                        // Cleared only after the list is redrawn, so the scroll listener can then
                        // ask for the following page.
                        isLoadingMessages = false
                    }

                    is Either.Right -> {
                        viewBinding.messageProgressBar.visibility = View.GONE
                        // Both loading flags are cleared here, not only the messages one.
                        isLoadingMessages = false
                        isLoadingOffers = false
                        // Button events from a CUSTOM_ERROR dialog are ignored. DISMISS closes the
                        // whole sheet, RETRY reloads, and any other button does nothing.
                        CommonUtils.displayAlertDialog(
                            childFragmentManager,
                            { buttonEvent, dialogType ->
                                if (dialogType != CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR) {
                                    when (buttonEvent) {
                                        CustomAlertDialog.ButtonEvent.DISMISS -> dismiss()
                                        CustomAlertDialog.ButtonEvent.RETRY -> {
                                            // Retry requests the page that failed: the one after
                                            // the view model's messagePaging, or page 1 of 100
                                            // when nothing has loaded yet.
                                            if (viewModel.messagePaging != null) loadMoreMessages()
                                            else viewModel.getAppContent(initialPage)
                                        }
                                        else -> Unit
                                    }
                                }
                            },
                            CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR,
                            null
                        )
                    }
                }
            }
        )
    }

    /**
     * Follows the same flow as observeMessages. The items come from the response's offers, and the
     * paging comes from the response's own paging field.
     */
    private fun observeLoyaltyOffers() {
        viewModel.appOfferLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->

                when (result) {
                    is Either.Left -> {
                        viewBinding.offerProgressBar.visibility = View.GONE
                        val appOffersResponse = result.value
                        val messageAppContentArrayItems = filterLoyaltyOffers(appOffersResponse)
                        // Sorts with AppContentArrayItem's natural ordering. Only this page is
                        // sorted, before it is appended, so order is not kept across page
                        // boundaries.
                        Collections.sort(messageAppContentArrayItems)
                        viewModel.addOffers(messageAppContentArrayItems, appOffersResponse.paging)
                        if (viewModel.offerPaging != null && viewModel.offersList.isEmpty()) {
                            viewBinding.offerErrorMessage.visibility = View.VISIBLE
                            viewBinding.loyaltyRecyclerView.visibility = View.INVISIBLE
                            viewBinding.offersTitle.text = getString(com.ce.android.base.app.R.string.offer_list_tittle) + " (0)"
                        } else if (viewModel.offersList.isNotEmpty()) {
                            viewBinding.offerErrorMessage.visibility = View.GONE
                            viewBinding.loyaltyRecyclerView.visibility = View.VISIBLE
                            updateOffersRecyclerView()
                        }
                        isLoadingOffers = false
                    }

                    is Either.Right -> {
                        // As in the message observer, a failure clears both loading flags and the
                        // retry rule follows the offer paging.
                        viewBinding.offerProgressBar.visibility = View.GONE
                        isLoadingMessages = false
                        isLoadingOffers = false
                        CommonUtils.displayAlertDialog(
                            childFragmentManager,
                            { buttonEvent, dialogType ->
                                if (dialogType != CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR) {
                                    when (buttonEvent) {
                                        CustomAlertDialog.ButtonEvent.DISMISS -> dismiss()
                                        CustomAlertDialog.ButtonEvent.RETRY -> {
                                            // Same retry rule as messages: the page after the
                                            // view model's offerPaging, or page 1 when nothing
                                            // has loaded yet.
                                            if (viewModel.offerPaging != null) loadMoreOffers()
                                            else viewModel.getAppOffers(initialPage)
                                        }
                                        else -> Unit
                                    }
                                }
                            },
                            CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR,
                            null
                        )
                    }
                }
            }
        )
    }

    /**
     * Gives both lists the same setup: vertical layout, 8dp spacing, an empty adapter, no nested
     * scrolling, touch hand-off and paging on scroll. The adapter's boolean is false for messages
     * and true for offers.
     */
    private fun setupRecyclerViews() {
        // Setup messages RecyclerView
        viewBinding.messagesRecyclerView.apply {
            // Held in a local so the scroll listener below can ask it for positions.
            val messagesLayoutManager = LinearLayoutManager(context)
            layoutManager = messagesLayoutManager
            addItemDecoration(
                VerticalSpaceItemDecorator(
                    DisplayUtils.pxFromDp(
                        requireContext(),
                        8f
                    ).toInt()
                )
            )
            // Starts with an empty adapter so the list has one before data arrives. The update
            // methods later replace it with one built from the full list.
            adapter = MessageAndOfferAdapter(emptyList(), false) { openDetailScreen(it) }
            // Stops the list from passing nested scroll to the sheet, together with the touch
            // listener below.
            isNestedScrollingEnabled = false
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Keep the bottom sheet from taking over the list's touch gestures
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Request the next page once the last item is shown
                    if (messagesLayoutManager.findLastVisibleItemPosition() == messagesLayoutManager.itemCount - 1) {
                        loadMoreMessages()
                    }
                }
            })
        }

        // Setup offers RecyclerView
        viewBinding.loyaltyRecyclerView.apply {
            val offersLayoutManager = LinearLayoutManager(context)
            layoutManager = offersLayoutManager
            addItemDecoration(
                VerticalSpaceItemDecorator(
                    DisplayUtils.pxFromDp(
                        requireContext(),
                        8f
                    ).toInt()
                )
            )
            // The same setup as the messages list, with the adapter's boolean set to true.
            adapter = MessageAndOfferAdapter(emptyList(), true) { openDetailScreen(it) }
            isNestedScrollingEnabled = false
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Keep the bottom sheet from taking over the list's touch gestures
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Request the next page once the last item is shown
                    if (offersLayoutManager.findLastVisibleItemPosition() == offersLayoutManager.itemCount - 1) {
                        loadMoreOffers()
                    }
                }
            })
        }
    }

    /**
     * A new adapter is built from the full list on every update, at the same scroll position, so
     * a new page does not jump to the top; the title count is updated only when the list is not
     * empty, so the (0) text set by the observer stays.
     */
    private fun updateMessagesRecyclerView() {
        // Keeps only entries that are AppContentArrayItem; the count in the title is taken from
        // this filtered list.
        val messageList = viewModel.messagesList.filterIsInstance<AppContentArrayItem>()
        val scrolled = viewBinding.messagesRecyclerView.layoutManager?.onSaveInstanceState()
        viewBinding.messagesRecyclerView.adapter = MessageAndOfferAdapter(
            messageList,
            false
        ) { openDetailScreen(it) }
        viewBinding.messagesRecyclerView.layoutManager?.onRestoreInstanceState(scrolled)
        
        if (messageList.isNotEmpty()) {
            viewBinding.messageTitle.text = getString(com.ce.android.base.app.R.string.message_list_tittle) + " (" +
                    messageList.size + ")"
        }
    }

    /**
     * Does for the offers list and offersTitle what updateMessagesRecyclerView does for messages,
     * keeping the scroll position across the adapter swap.
     */
    private fun updateOffersRecyclerView() {
        val offersList = viewModel.offersList.filterIsInstance<AppContentArrayItem>()
        val scrolled = viewBinding.loyaltyRecyclerView.layoutManager?.onSaveInstanceState()
        viewBinding.loyaltyRecyclerView.adapter = MessageAndOfferAdapter(
            offersList,
            true
        ) { openDetailScreen(it) }
        viewBinding.loyaltyRecyclerView.layoutManager?.onRestoreInstanceState(scrolled)
        
        if (offersList.isNotEmpty()) {
            viewBinding.offersTitle.text = getString(com.ce.android.base.app.R.string.offer_list_tittle) + " (" +
                    offersList.size + ")"
        }
    }

    /**
     * Returns at once while a load is in flight or before any paging is known; in that case the
     * error dialog's retry path requests initialPage instead. Example: currentPage 2 of totalPages
     * 3 asks for page 3 with count 100. At page 3 of 3 nothing is sent and the flag stays false.
     */
    internal fun loadMoreMessages() {
        if (isLoadingMessages) return

        val messagePaging = viewModel.messagePaging ?: return
        if (messagePaging.currentPage < messagePaging.totalPages) {
            isLoadingMessages = true
            val paging = Paging().apply {
                count = 100
                currentPage = messagePaging.currentPage + 1
            }
            viewModel.getAppContent(paging)
        }
    }

    /**
     * Uses the same rules as loadMoreMessages, written as early returns: busy, no paging yet, or
     * already on the last page.
     */
    internal fun loadMoreOffers() {
        if (isLoadingOffers) return

        val offerPaging = viewModel.offerPaging ?: return
        if (offerPaging.currentPage >= offerPaging.totalPages) return

        isLoadingOffers = true
        val paging = Paging().apply {
            count = 100
            currentPage = offerPaging.currentPage + 1
        }
        viewModel.getAppOffers(paging)
    }

    /**
     * Drops offers whose status is USER_REDEEMED, SYSTEM_REDEEMED or EXPIRED in any letter case.
     * Kotlin's nullable equals makes a null status match none of these, so such an offer is kept.
     * Next it drops offers whose end date CommonUtils reports as past, and converts the rest
     * through getSelectedOffer. A null or empty offers list yields an empty result.
     */
    private fun filterLoyaltyOffers(appOffersResponse: AppOffersResponse): List<AppContentArrayItem> {
        val messageAppContentArrayItems: MutableList<AppContentArrayItem> = ArrayList()
        if (appOffersResponse.offers != null && appOffersResponse.offers.size > 0) {
            for (offerBrief in appOffersResponse.offers) {
                if (!(offerBrief.status.equals("USER_REDEEMED", ignoreCase = true) || offerBrief.status.equals(
                        "SYSTEM_REDEEMED",
                        ignoreCase = true
                    ) || offerBrief.status.equals("EXPIRED", ignoreCase = true))
                ) {
                    if (offerBrief.redemptionEndDate == null || !CommonUtils.isOfferOrMessageExpire(
                            offerBrief.redemptionEndDate
                        )
                    ) {
                        messageAppContentArrayItems.add(
                            CommonUtils.getSelectedOffer(null, null, offerBrief)
                        )
                    }
                }
            }
        }
        return messageAppContentArrayItems
    }

    /**
     * Applies the same status and end-date rules as filterLoyaltyOffers to offerList.offers, and
     * also leaves out loyalty offers. Each remaining entry is copied field by field into an
     * AppContentArrayItem of type OFFER. If offerList or its offers is null or empty, the result
     * is empty.
     */
    private fun filterMessages(appContentResponse: AppContentResponse): List<AppContentArrayItem> {
        val messageAppContentArrayItems: MutableList<AppContentArrayItem> = ArrayList()
        if (appContentResponse.offerList != null && appContentResponse.offerList.offers != null && appContentResponse.offerList.offers.size > 0) {
            for (offerDetailBrief in appContentResponse.offerList.offers) {
                if (!offerDetailBrief.status.equals("EXPIRED", ignoreCase = true)) {
                    if (offerDetailBrief.redemptionEndDate == null || !CommonUtils.isOfferOrMessageExpire(
                            offerDetailBrief.redemptionEndDate
                        )
                    ) {
                        if (!offerDetailBrief.status.equals(
                                "USER_REDEEMED",
                                ignoreCase = true
                            )
                        ) {
                            if (!offerDetailBrief.status.equals(
                                    "SYSTEM_REDEEMED",
                                    ignoreCase = true
                                )
                            ) {
                                if (!offerDetailBrief.isLoyaltyOffer) {
                                    val offer = AppContentArrayItem()
                                    offer.distributedItemID = offerDetailBrief.distributedOfferId
                                    offer.itemID = offerDetailBrief.offerId
                                    offer.itemTitle = offerDetailBrief.title
                                    offer.shortDescription = offerDetailBrief.shortDescription
                                    offer.longDescription = offerDetailBrief.longDescription
                                    offer.itemMediumImage = offerDetailBrief.mediumImage
                                    offer.itemSmallImage = offerDetailBrief.smallImage
                                    offer.itemStatus = offerDetailBrief.status
                                    offer.itemType = AppContentItemType.OFFER
                                    // The end date is read in the default time zone when the type
                                    // is DYNAMIC or STATIC, and without a time zone otherwise.
                                    // When there is no end date, itemRedemptionDate is left unset.
                                    val redemptionEndDate = offerDetailBrief.redemptionEndDate
                                    if (redemptionEndDate != null) {
                                        if (offerDetailBrief.redemptionEndDateType != null &&
                                            (offerDetailBrief.redemptionEndDateType == "DYNAMIC" ||
                                                offerDetailBrief.redemptionEndDateType == "STATIC")
                                        ) {
                                            offer.itemRedemptionDate = CommonUtils.getDatetoDefaultTimeZone(redemptionEndDate)
                                        } else {
                                            offer.itemRedemptionDate = CommonUtils.getDateNoTimeZone(redemptionEndDate)
                                        }
                                    }
                                    offer.redemptionEndDateType = offerDetailBrief.redemptionEndDateType
                                    // itemUpdatedDate comes from the distributed date, not the end
                                    // date.
                                    offer.itemUpdatedDate = CommonUtils.getDate(offerDetailBrief.distributedDate)
                                    offer.universalOffer = offerDetailBrief.isUniversalOffer
                                    offer.redeemType = offerDetailBrief.redeemType
                                    offer.purchaseTypes = offerDetailBrief.purchaseTypes
                                    offer.offerId = offerDetailBrief.offerId
                                    offer.offerCode = offerDetailBrief.offerCode
                                    offer.codeFormat = offerDetailBrief.codeFormat
                                    offer.isLoyaltyOffer = offerDetailBrief.isLoyaltyOffer
                                    // An entry that passed the earlier expiry filter can still be
                                    // marked EXPIRED here, because this check parses the date
                                    // another way. It stays in the list, and openDetailScreen
                                    // passes that status on as offer_status.
                                    if (isOfferExpired(offerDetailBrief)) {
                                        offer.itemStatus = "EXPIRED"
                                    }
                                    messageAppContentArrayItems.add(offer)
                                }
                            }
                        }
                    }
                }
            }
        }
        return messageAppContentArrayItems
    }

    /**
     * Parses the end date with CommonUtils.getDate and compares it with the current time. Only a
     * date strictly before now counts as expired, and a date that getDate returns as null gives
     * false.
     */
    private fun isOfferExpired(offerDetailBrief: OfferDetailBrief): Boolean {
        val currentDate = Calendar.getInstance().time
        val redemptionEndDate: Date? = CommonUtils.getDate(offerDetailBrief.redemptionEndDate)
        if (redemptionEndDate?.before(currentDate) == true) {
            return true
        }

        return false
    }

    /**
     * Sends the IDs, the status and the whole item to OfferDetailActivity. The Serializable cast
     * picks the Serializable putExtra overload, and is_coming_from_menu is always true here.
     */
    private fun openDetailScreen(offer: AppContentArrayItem) {
        val intent = Intent(requireContext(), OfferDetailActivity::class.java)
        intent.putExtra("distributed_offer_id", offer.distributedItemID)
        intent.putExtra("OfferID", offer.itemID)
        intent.putExtra("offer_status", offer.itemStatus)
        intent.putExtra("offer_selected_content", offer as Serializable)
        intent.putExtra("is_coming_from_menu", true)
        startActivity(intent)
    }

}
