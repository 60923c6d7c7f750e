/*
 * Runs the scan-to-pay screen. Once a point balance arrives, it shows the balance as the title and
 * builds a pager of one or two fragments. It also runs the add-card, offer-load, offer-apply and
 * offer-remove requests for those fragments. Each request goes through the view model and comes
 * back on a LiveData observed here, where Either.Left is handled as success and Either.Right as
 * failure. Fragments call in through the status and offer listener interfaces, and offer outcomes
 * go back out through scanToPayOfferStatusListener. A successful add-card result reloads the
 * balance, which rebuilds the tabs.
 */
package com.ce.android.base.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.adapters.ViewPagerAdapter
import com.ce.android.base.app.databinding.ActivityScanToPayBinding
import com.ce.android.base.app.fragment.ApplyOffersFragment
import com.ce.android.base.app.fragment.ScanAndPayFragment
import com.ce.android.base.app.fragment.ScanForRewardsFragment
import com.ce.android.base.app.util.CommonUtils.displayAlertDialog
import com.ce.android.base.app.util.CommonUtils.getCurrentDateTime
import com.ce.android.base.app.util.CommonUtils.getFormattedText
import com.ce.android.base.app.util.CommonUtils.isConnectionAvailable
import com.ce.android.base.app.util.CommonUtils.isUpperCaseTitlesEnabled
import com.ce.android.base.app.util.CommonUtils.setTextViewStyle
import com.ce.android.base.app.util.CustomAlertDialog
import com.ce.android.base.app.util.OnKeyboardVisibilityListener
import com.ce.android.base.app.util.TextViewUtils
import com.ce.android.base.app.util.ViewModelUtils
import com.ce.android.base.app.util.brand.IBrandProperties
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayOfferStatusListener
import com.ce.android.base.app.util.scantopayinterfaces.ScanToPayStatusListener
import com.ce.sdk.util.CommonUtils
import com.google.android.material.tabs.TabLayout
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse
import com.dravivia.sdk.data.jackson.order.OrderOffer
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyRequest
import com.dravivia.sdk.data.jackson.order.OrderOfferRequest
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.data.jackson.payment.InitPaymentRequest
import com.dravivia.sdk.data.jackson.payment.InitPaymentResponse
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.viewmodels.ScanToPayViewModel
import java.util.Objects

/**
 * The activity implements the keyboard, scan status and offer sheet callbacks itself. The
 * fragments and the offer sheet it creates are given this same instance as their listener, so all
 * their events come back here.
 */
class ScanToPayActivity : RootActivity(), OnKeyboardVisibilityListener, ScanToPayStatusListener, ApplyOffersFragment.ApplyOfferDoneListener,
    ApplyOffersFragment.RemoveAppliedOfferListener {

    private lateinit var viewBinding: ActivityScanToPayBinding
    /**
     * Read from the starting intent's "gift_card_number" extra. It is passed to every
     * ScanAndPayFragment built, together with newlyAddedGiftCardNumber.
     */
    private var addedGiftCardNumber: String? = null
    /**
     * Set from the add-card result's nickname extra in onActivityResult. That happens before the
     * balance reload, which rebuilds ScanAndPayFragment with this value.
     */
    private var newlyAddedGiftCardNumber: String? = null
    /**
     * Read from the starting intent. When true, every balance success clicks the config button,
     * which starts the add-card flow at once. The flag is also forwarded in each add-card intent.
     */
    var navigateToAddExistingCards = false
    var isRefillBottomSheetPopped = false
    /**
     * Receives every offer load, apply and remove outcome. It is public and set from outside this
     * class; while it is null, those outcomes are dropped without any notice.
     */
    var scanToPayOfferStatusListener: ScanToPayOfferStatusListener? = null
    /** Whether the last offers request failed or could not be sent, for a tab that resumes later. */
    var offersLoadFailed = false
    /**
     * Trimmed external id from the balance response, which ScanForRewardsFragment needs. The !!
     * there relies on this being assigned just before.
     */
    private var loyaltyId: String? = null
    private var scanAndPayFragment: ScanAndPayFragment? = null
    private var appConfig: AppConfigResponse? = null
    private lateinit var viewModel: ScanToPayViewModel
    private lateinit var initPaymentRequest: InitPaymentRequest
    /**
     * Last offers response received on success. An error does not clear it, so the offer banner
     * can still open with the earlier offers.
     */
    var offersResponse: OrderOffersResponse? = null
    /**
     * Offer treated as applied. It is set before the apply request returns, cleared when that
     * request fails or a removal succeeds, and used to refuse applying the same offerId twice.
     */
    var selectedOrderOffer: OrderOffer? = null
    /**
     * Created only in onClickOfferBanner. The apply-success observer dismisses it, which works
     * because applying an offer always starts from that sheet.
     */
    private lateinit var applyOffersFragment: ApplyOffersFragment

    /**
     * Intent extra keys and the broadcast action shared between this screen, the add-card screens
     * and keyboard receivers. The string values are the contract, so renaming one side breaks the
     * other.
     */
    companion object {
        const val EXTRA_PAYMENT_LOCATION_ID = "extra_location_id"
        const val IS_KEYBOARD_OPEN = "is_open"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_KEY_CLIENT_SECRET = "extra_client_secret"
        const val EXTRA_TRANSACTION_ID = "extra_vanity_transaction_key"
        const val EXTRA_CONNECTION_TYPE = "extra_vanity_connection_type"
        const val EXTRA_KEY_HTML_CONTENT = "extra_html_content"
        const val EXTRA_ADDED_CARD_NICKNAME = "added_card_nickname"
        const val SOFT_KEYBOARD_EVENT = "soft_keyboard_event"
        const val NAVIGATE_TO_ADD_EXISTING_CARD = "navigate_to_existing_card"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppThemeMaterial)
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScanToPayBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The factory builds the view model with the application's network service. The unchecked
        // cast holds because this call only ever asks for ScanToPayViewModel.
        viewModel = ViewModelUtils.viewModel(this, ScanToPayViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanToPayViewModel(DraviviaAplication.getApplicationNetworkService()) as T
        })
        // All observers are registered here, and LiveData only delivers once the activity is
        // started. So the config click listener from onClickConfig is in place before any balance
        // result can call performClick on it.
        initActionBar()
        initialization()
        observePointBalance()
        observeOrderOffers()
        observeOrderInitializeData()
        observeApplyOrderOffersScanToPay()
        observeRemoveOrderOffersScanToPay()
        onClickConfig()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so brightness is set to 1.0f again after coming back from the
        // add-card screen or from the background.
        CommonUtils.setScreenBrightness(this,1.0f)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The fragment is null until the first balance success, so focus changes before then are
        // not forwarded.
        scanAndPayFragment?.takeIf { !it.isDetached }?.onWindowFocusChanged(hasFocus)
    }

    private fun initActionBar() {
        if (supportActionBar != null) {
            // The platform action bar is hidden and the binding's actionBarLayout stands in for
            // it. Its title stays empty until the point balance observer fills it.
            supportActionBar!!.hide()
        }
        setTextViewStyle(applicationContext, viewBinding.actionBarLayout.actionBarTitle, TextViewUtils.TextViewTypes.ACTION_BAR)
        viewBinding.actionBarLayout.actionBarTitle.text = ""
        if (isUpperCaseTitlesEnabled()) viewBinding.actionBarLayout.actionBarTitle.isAllCaps = true
        viewBinding.actionBarLayout.config.visibility = View.VISIBLE
        // The config button shows the add-card icon. Its click listener, set in onClickConfig,
        // starts the add-card flow.
        Glide.with(this).load(R.drawable.add_new_card).into(viewBinding.actionBarLayout.config)
        viewBinding.actionBarLayout.actionBarBackImageButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initialization() {
        addedGiftCardNumber = intent.getStringExtra("gift_card_number")
        navigateToAddExistingCards = intent.getBooleanExtra("navigate_to_add_existing_cards", false)
        appConfig = DraviviaAplication.getDraviviaAplicationInstance().getAppConfigs()
        // This dialog stays up until the point balance observer gets a result. Both the success
        // and the error handler close it.
        showCustomProgressDialog("Loading point Balance")
        // Passing this activity routes keyboard changes to onVisibilityChanged, which rebroadcasts
        // them.
        setKeyboardVisibilityListener(this)
    }

    private fun observePointBalance() {
        // Left carries the balance response and Right the failure. The failure branch does not
        // look at the error value.
        viewModel.pointBalanceLiveData.observe(this, {
            when (it) {
                is Either.Left -> {
                    onPointBalanceServiceSuccess(it.value)
                }
                is Either.Right -> {
                    onPointBalanceServiceError()
                }
            }
        })
    }

    private fun onPointBalanceServiceSuccess(pointBalanceResponse: PointBalanceResponse?) {
        closeCustomProgressDialog()
        pointBalanceResponse?.let {
            // The plural form is picked by confirmedPoints. For example, 1 uses the quantity-one
            // string, while 250 uses the other form with 250 filled in.
            val spannable = getFormattedText(resources.getQuantityString(R.plurals.point_count, it.confirmedPoints, it.confirmedPoints))
            viewBinding.actionBarLayout.actionBarTitle.text = spannable
            loyaltyId = it.externalId.trim()
            // Tabs are removed and rebuilt on every success, including the reload after a card is
            // added. That reload gives a fresh ScanAndPayFragment the new
            // newlyAddedGiftCardNumber.
            viewBinding.tabLayout.removeAllTabs()
            viewBinding.viewPager.invalidate()
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.scan_to_pay_tab_label))
            viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            viewBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
            scanAndPayFragment = ScanAndPayFragment.newInstance(addedGiftCardNumber, newlyAddedGiftCardNumber).also { fragment ->
                fragment.scanToPayStatusListener = this
            }
            // Built on every success, but added to the pager only when the loyalty card setting is
            // true.
            val scanForRewardsFragment = ScanForRewardsFragment.newInstance(loyaltyId!!)
                .also { fragment -> fragment.scanToPayStatusListener = this }
            val fragmentList: MutableList<Fragment> = ArrayList()
            fragmentList.add(scanAndPayFragment!!)
            // The rewards tab appears only when the config exists and isLoyaltyCard is true; a
            // null config or false leaves the single scan-to-pay tab. Tabs and fragmentList grow
            // together, so a tab's position equals its page index.
            if (appConfig?.isLoyaltyCard != null) {
                if (appConfig!!.isLoyaltyCard) {
                    viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.scan_for_rewards_tab_label))
                    fragmentList.add(scanForRewardsFragment)
                }
            }
            val viewPagerAdapter = ViewPagerAdapter(this, fragmentList)
            viewBinding.viewPager.adapter = viewPagerAdapter
            // Swiping is off, so pages change only when a tab selection sets currentItem.
            viewBinding.viewPager.isUserInputEnabled = false
            // This must run after all tabs are added, since it styles tabs 0 until tabCount. The
            // listener is attached before selectTab so the first tab ends up with the selected
            // colour.
            changeTabFontStyle()
            tabSelectListener()
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(0))

            // Runs after the pager is set, so the add-card flow opens over a fully built screen.
            if(navigateToAddExistingCards) viewBinding.actionBarLayout.config.performClick()
        }
    }

    private fun onPointBalanceServiceError() {
        closeCustomProgressDialog()
        // On failure the title shows zero points with the one-point caption. No tabs are built
        // here, so the pager keeps whatever an earlier success left.
        viewBinding.actionBarLayout.actionBarTitle.text = getFormattedText("0 ".plus(getString(R.string.points_list_header_points_caption_one_point)))
    }

    /**
     * Starts the add card flow when the config button in the action bar is tapped
     */
    private fun onClickConfig() {
        viewBinding.actionBarLayout.config.setOnClickListener {
            initPayment()
        }
    }

    /**
     * This method is used tab select listener
     */
    private fun tabSelectListener() {
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab's position is used directly as the page index, because tabs and
                // fragmentList are filled in the same order.
                viewBinding.viewPager.currentItem = tab.position
                tabTextStyleChange(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabTextStyleChange(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting reapplies the selected colour. This way selectTab on an already
                // selected first tab still ends in the selected style.
                tabTextStyleChange(tab, true)
            }
        })
    }

    /**
     * This method is used for change font style in tab
     */
    private fun changeTabFontStyle() {
        val count = viewBinding.tabLayout.tabCount
        for (i in 0 until count) {
            // Each tab gets its own TextView, inflated with no parent, as its custom view. All
            // start in the deselected colour, and the selection listener recolours them later.
            val tabItem = LayoutInflater.from(this).inflate(R.layout.tab_text, null) as TextView
            tabItem.apply {
                if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().isTabTextUpperCase()) {
                    isAllCaps = true
                }
                setTextViewStyle(this@ScanToPayActivity, this, TextViewUtils.TextViewTypes.TAB_NAVIGATION)
                setTextColor(ContextCompat.getColor(this@ScanToPayActivity, R.color.scan_to_pay_tab_item_deselected_color))
            }
            Objects.requireNonNull(viewBinding.tabLayout.getTabAt(i))?.customView = tabItem
        }
    }

    /**
     * @param tab     Selected Tab
     * @param textChangeFlag true is for active/selected tab false is in active/unselected tab
     */
    private fun tabTextStyleChange(tab: TabLayout.Tab, textChangeFlag: Boolean) {
        // A tab whose custom view is null is left unchanged.
        val view = tab.customView as TextView?
        if (view != null) {
            // Both branches reapply the same text style and differ only in colour. Setting
            // customView back on the same tab keeps the restyled view attached.
            if (textChangeFlag) {
                setTextViewStyle(this, view, TextViewUtils.TextViewTypes.TAB_NAVIGATION)
                view.setTextColor(ContextCompat.getColor(this, R.color.scan_to_pay_tab_item_selected_color))
                Objects.requireNonNull(viewBinding.tabLayout.getTabAt(tab.position))?.customView = view
            } else {
                setTextViewStyle(this, view, TextViewUtils.TextViewTypes.TAB_NAVIGATION)
                view.setTextColor(ContextCompat.getColor(this, R.color.scan_to_pay_tab_item_deselected_color))
                Objects.requireNonNull(viewBinding.tabLayout.getTabAt(tab.position))?.customView = view
            }
        }
    }

    /**
     * Initialize Payment Service
     */
    private fun initPayment() {
        // Without a connection, a no-internet dialog appears and neither the request nor the
        // progress dialog starts.
        if (isConnectionAvailable(this)) {
            // This must come before the call. It fills the lateinit initPaymentRequest and opens
            // the "Initializing" dialog that the initialize observer closes on either result.
            setUpInitPaymentRequestBody()
            viewModel.initializeOrder(initPaymentRequest)
        } else {
            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null)
        }
    }

    /**
     * This method is used for start add card activity
     * @param data InitPaymentResponse
     */
    private fun startAddCardProcess(data: InitPaymentResponse?) {
        // Chooses the add-card screen from the brand's payment method and the attributes in the
        // init response. Every launch uses request code 1245, which onActivityResult matches, and
        // carries the pool location id and navigateToAddExistingCards.
        var hostedPaymentUrl: String? = null
        var transactionId: String? = null
        var connectionType: String? = null
        var clientSecretKey: String? = null
        if (data != null) {
            if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.SPREEDLY) {
                // This branch needs a non-empty attributes map holding a non-null
                // hostedPaymentPageHtml entry. It then passes the hostedPaymentUrl entry as
                // EXTRA_URL plus a payment method extra; any missing part shows the generic error
                // instead.
                if (data.attributes != null && data.attributes!!.size > 0) {
                    if (data.attributes!!.containsKey("hostedPaymentPageHtml")) {
                        if (data.attributes!!["hostedPaymentPageHtml"] != null) {
                            hostedPaymentUrl = (data.attributes!!["hostedPaymentUrl"] as String?)
                            val intent = Intent(this, ScanToPayAddCardActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(EXTRA_URL, hostedPaymentUrl)
                            bundle.putString("extra_payment_method", "SPREEDLY")
                            bundle.putString(EXTRA_PAYMENT_LOCATION_ID, getPoolAccountLocationId())
                            bundle.putBoolean(NAVIGATE_TO_ADD_EXISTING_CARD, navigateToAddExistingCards)
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 1245)
                        } else {
                            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                        }
                    } else {
                        displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                    }
                } else {
                    displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                }
            } else if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.STRIPE) {
                // This branch needs a non-empty attributes map with a non-null clientSecret entry,
                // passed on as EXTRA_KEY_CLIENT_SECRET. A missing map or key shows the generic
                // error.
                if (data.attributes != null && data.attributes!!.size > 0) {
                    if (data.attributes!!.containsKey("clientSecret")) {
                        if (data.attributes!!["clientSecret"] != null) {
                            clientSecretKey = (data.attributes!!["clientSecret"] as String?)
                            val intent = Intent(this, ScanToPayAddCardActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(EXTRA_KEY_CLIENT_SECRET, clientSecretKey)
                            bundle.putString(EXTRA_PAYMENT_LOCATION_ID, getPoolAccountLocationId())
                            bundle.putBoolean(NAVIGATE_TO_ADD_EXISTING_CARD, navigateToAddExistingCards)
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 1245)
                        } else {
                            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                        }
                    } else {
                        displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                    }
                } else {
                    displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                }
            } else if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.CLOVER) {
                // This branch reads hostedPaymentUrl straight from attributes, without the checks
                // the first two branches make, and passes it as EXTRA_URL.
                hostedPaymentUrl = (data.attributes!!["hostedPaymentUrl"] as String?)
                val intent = Intent(this, ScanToPayAddCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString(EXTRA_URL, hostedPaymentUrl)
                bundle.putString(EXTRA_PAYMENT_LOCATION_ID, getPoolAccountLocationId())
                bundle.putBoolean(NAVIGATE_TO_ADD_EXISTING_CARD, navigateToAddExistingCards)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1245)
            } else if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.VANTIV) {
                // This branch passes the HostedpaymentUrl entry as EXTRA_TRANSACTION_ID.
                // connectionType stays null unless PaymentConnector equals the literal below,
                // ignoring case.
                transactionId = (data.attributes!!["HostedpaymentUrl"] as String?)
                if (data.attributes!!.containsKey("PaymentConnector")) {
                    if (data.attributes!!["PaymentConnector"] != null) {
                        if ((data.attributes!!["PaymentConnector"] as String?)!!.equals("vantiv-omni", ignoreCase = true)) {
                            connectionType = (data.attributes!!["PaymentConnector"] as String?)
                        }
                    }
                }
                val intent = Intent(this, ScanToPayAddCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString(EXTRA_TRANSACTION_ID, transactionId)
                bundle.putString(EXTRA_CONNECTION_TYPE, connectionType)
                bundle.putString(EXTRA_PAYMENT_LOCATION_ID, getPoolAccountLocationId())
                bundle.putBoolean(NAVIGATE_TO_ADD_EXISTING_CARD, navigateToAddExistingCards)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1245)
            } else if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.SQUARE) {
                // This branch sends only the location id, to a separate screen, under the same
                // request code.
                startActivityForResult(Intent(this, PaymentSquareEmptyActivity::class.java).putExtra(EXTRA_PAYMENT_LOCATION_ID, getPoolAccountLocationId()), 1245)
            } else {
                // Any other payment method shows the generic error, and so does a null response
                // below; neither starts a screen.
                displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
            }
        } else {
            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 1245 does anything. A cancel or any other code leaves the
        // screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1245 -> {
                    if (data != null) newlyAddedGiftCardNumber = data.getStringExtra(EXTRA_ADDED_CARD_NICKNAME)
                    // Reloads the balance; its success rebuilds the tabs with the card number
                    // stored just above. With no data, the earlier newlyAddedGiftCardNumber is
                    // kept.
                    viewModel.getPointBalance()
                }
            }
        }
    }

    /**
     * set up initializePayment request body
     */
    private fun setUpInitPaymentRequestBody() {
        showCustomProgressDialog("Initializing")
        val requestBodyMap: MutableMap<String, Any?> = HashMap()
        // CLIENT_ID is always sent. The payment method that uses clientSecret also gets USER_ID
        // and mode "setup" entries.
        requestBodyMap["CLIENT_ID"] = DraviviaAplication.getDraviviaAplicationInstance().getClientID()
        if (DraviviaAplication.getDraviviaAplicationInstance().getBrand().getPaymentMethod() === IBrandProperties.PaymentMethod.STRIPE) {
            requestBodyMap["USER_ID"] = ""
            requestBodyMap["mode"] = "setup"
        }
        // Merchant and location ids come from the gift card config, or from the pool placeholders
        // in the two getters below.
        initPaymentRequest = InitPaymentRequest(requestBodyMap, getPoolAccountMerchantId(), getPoolAccountLocationId(), null)
    }

    /**
     * This method is used for getting the pool account merchant id
     * @return String
     */
    private fun getPoolAccountMerchantId(): String {
        // Falls back to "POOL_ACCOUNT_MERCHANT" when appConfig or its giftCard is null. Otherwise
        // it reads defaultMerchant from a new getAppConfigs call, not from the cached appConfig.
        var poolAccountMerchantId = "POOL_ACCOUNT_MERCHANT"
        if (appConfig != null && appConfig!!.giftCard != null) {
            poolAccountMerchantId = DraviviaAplication.getDraviviaAplicationInstance()
                .getAppConfigs()!!.giftCard.defaultMerchant!!
        }
        return poolAccountMerchantId
    }

    /**
     * This method is used for getting the pool account location id
     * @return String
     */
    private fun getPoolAccountLocationId(): String {
        // Same pattern with "POOL_ACCOUNT" and defaultLocation. This id goes into both the init
        // request and every add-card intent.
        var poolAccountLocationId: String = "POOL_ACCOUNT"
        if (appConfig != null && appConfig!!.giftCard != null) {
            poolAccountLocationId = DraviviaAplication.getDraviviaAplicationInstance()
                .getAppConfigs()!!.giftCard.defaultLocation
        }
        return poolAccountLocationId
    }

    /**
     * Set keyboard visibility listener to determine visibility of soft keyboard
     * @param onKeyboardVisibilityListener keyboard visibility listener
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener?) {
        // Watches the first child of the content view. Each global layout pass reads IME
        // visibility from the root window insets, and missing insets count as hidden.
        val parentView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts false, so layouts with the keyboard hidden send nothing. Going from hidden to
            // shown sends true once, and further layouts while shown send nothing until it hides.
            private var alreadyOpen = false

            override fun onGlobalLayout() {
                // Notify only when the IME visibility actually changes
                val isShown = ViewCompat.getRootWindowInsets(parentView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                if (isShown == alreadyOpen) return
                alreadyOpen = isShown
                onKeyboardVisibilityListener?.onVisibilityChanged(isShown)
            }
        })
    }

    override fun onScanToPayQRLoadCompleted() {
        // The offers request waits until the scan fragment reports its QR code loaded. It runs
        // again each time the fragment reports this.
        getOrderOffers()
    }

    override fun onClickOfferBanner() {
        if (offersResponse != null) {
            // The sheet opens only when there is a response with at least one applicable or
            // item-required offer. Otherwise taps on the banner do nothing.
            val hasApplicableOffers = offersResponse!!.applicableOffers != null && offersResponse!!.applicableOffers!!.isNotEmpty()
            val hasItemRequiredOffers = offersResponse!!.itemRequiredOffers != null && offersResponse!!.itemRequiredOffers!!.isNotEmpty()
            if (hasApplicableOffers || hasItemRequiredOffers) {
                applyOffersFragment = ApplyOffersFragment()
                applyOffersFragment.setOffersResponse(offersResponse)
                // The current selectedOrderOffer marks the applied offer in the sheet, or null is
                // passed when none is applied.
                applyOffersFragment.setSelectedOffer(selectedOrderOffer?.offerId, 0) // setting selected applied offer
                applyOffersFragment.setApplyOfferDoneListener(this)
                applyOffersFragment.setRemoveAppliedOfferListener(this)
                applyOffersFragment.setOfferType(ApplyOffersFragment.OFFER_TYPE_SCAN_TO_PAY)
                applyOffersFragment.show(supportFragmentManager, "apply_order_offer_fragment_tag")
            }
        }
    }

    override fun onDoneApplyOffer(orderOffer: OrderOffer?, selectedPoints: Int, selectedAmount: Double) {
        // TODO : selectedPoints, selectedAmount --> unused
        if (orderOffer!!.offerType == 3) {
            selectedOrderOffer?.let {
                if (orderOffer.offerId.equals(it.offerId, true)) {
                    displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, getString(R.string.error_message_order_offer_already_applied))
                    return
                }
            }
            applyOrderOffer(orderOffer) // order offer
        }
    }

    override fun onRemoveAppliedOffer() {
        // With no applied offer, nothing is sent.
        selectedOrderOffer ?: return
        removeOffer()
    }

    private fun observeOrderOffers() {
        viewModel.orderOffersLiveData.observe(this, {
            when(it){
                is Either.Left -> onGetOrderOffersSuccess(it.value)
                is Either.Right -> onGetOrderOffersError(it.value)
            }
        })
    }

    private fun observeOrderInitializeData() {
        viewModel.initializeOrderLiveData.observe(this,{
            when(it){
                is Either.Left -> onInitPaymentServiceSuccess(it.value)
                is Either.Right -> {
                    closeCustomProgressDialog()
                    displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
                }
            }
        })
    }

    private fun observeApplyOrderOffersScanToPay() {
        viewModel.applyOrderOffersScanToPayLiveData.observe(this, {
            // Results are unwrapped through getContentIfNotHandled, and a null there skips the
            // whole block. On success, selectedOrderOffer keeps the value set in applyOrderOffer
            // and the sheet is dismissed. On failure it is cleared, so the offer no longer counts
            // as applied.
            it.getContentIfNotHandled()?.run {
                when(this){
                    is Either.Left -> {
                        closeCustomProgressDialog()
                        scanToPayOfferStatusListener?.onOfferIsAppliedSuccessfully()
                        applyOffersFragment.dismiss()
                    }
                    is Either.Right -> {
                        closeCustomProgressDialog()
                        selectedOrderOffer = null
                        scanToPayOfferStatusListener?.onFailedToApplyOffer()
                    }
                }
            }
        })
    }

    private fun observeRemoveOrderOffersScanToPay() {
        viewModel.removeOrderOffersScanToPayLiveData.observe(this, {
            // A successful removal clears selectedOrderOffer. A failed one keeps it, so the offer
            // still counts as applied and removal can be tried again.
            it.getContentIfNotHandled()?.run {
                when(this){
                    is Either.Left -> {
                        closeCustomProgressDialog()
                        selectedOrderOffer = null
                        scanToPayOfferStatusListener?.onOfferSuccessfullyRemove()
                    }
                    is Either.Right -> {
                        closeCustomProgressDialog()
                        scanToPayOfferStatusListener?.onFailedToRemoveOffer()
                    }
                }
            }
        })
    }

    private fun onInitPaymentServiceSuccess(data: InitPaymentResponse?) {
        closeCustomProgressDialog()
        startAddCardProcess(data)
    }

    /**
     * Get order offers Service
     */
    private fun getOrderOffers() {
        // Offline, the load is marked failed and the listener is told, with no dialog, unlike the
        // error observer path.
        if (isConnectionAvailable(this)) {
            viewModel.getOrderOffers(getOrderOfferRequest())
        } else {
            offersLoadFailed = true
            scanToPayOfferStatusListener?.onFailedToLoadOffers()
        }
    }

    /**
     * Creating request for get order offer.
     */
    private fun getOrderOfferRequest(): OrderOfferRequest {
        val orderOfferRequest = OrderOfferRequest()
        // Asks for PICKUP offers limited to the user's offers, with the current local time and the
        // SDK language code.
        orderOfferRequest.orderType = "PICKUP"
        orderOfferRequest.isEvaluateOnlyUserOffers = true
        orderOfferRequest.localDateTime = getCurrentDateTime()
        orderOfferRequest.languageCode = SDKContext.getContextInstance().languageCode
        return orderOfferRequest
    }

    /**
     * Apply offer Service
     * @param orderOffer Selected offer
     */
    private fun applyOrderOffer(orderOffer: OrderOffer) {
        if (isConnectionAvailable(this)) {
            showCustomProgressDialog("Apply offer")
            // Set before the request so the observer can clear it on failure. While it is set,
            // applying the same offer again is refused.
            selectedOrderOffer = orderOffer
            val orderOfferApplyRequest = OrderOfferApplyRequest()
            orderOfferApplyRequest.setDistributedOfferId(orderOffer.distributedOfferId)
            viewModel.applyOrderOffersScanToPay(orderOfferApplyRequest)
        } else {
            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null)
        }
    }

    /**
     * Remove offer
     */
    private fun removeOffer() {
        if (isConnectionAvailable(this)) {
            showCustomProgressDialog("Remove offer")
            // An SDK exception thrown by this call is reported the same way a failed removal
            // result is.
            try {
                viewModel.removeOrderOffersScanToPay()
            } catch (e: DraviviaException) {
                // Reported as a failed removal, as the remove observer does.
                closeCustomProgressDialog()
                scanToPayOfferStatusListener?.onFailedToRemoveOffer()
            }
        } else {
            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.NO_INTERNET, null)
        }
    }

    /**
     * Rebroadcasts keyboard changes through LocalBroadcastManager, with action SOFT_KEYBOARD_EVENT
     * and an IS_KEYBOARD_OPEN boolean. Receivers in this process get them without needing a
     * reference to the activity.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        val intent = Intent(SOFT_KEYBOARD_EVENT)
        intent.putExtra(IS_KEYBOARD_OPEN, visible)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun onGetOrderOffersSuccess(result: OrderOffersResponse?) {
        // A success replaces the stored response, even with null, and clears the failure flag
        // before the listener is told.
        offersResponse = result
        offersLoadFailed = false
        scanToPayOfferStatusListener?.onOfferLoadIsCompleted(offersResponse)
    }

    private fun onGetOrderOffersError(error: DraviviaException?) {
        // The listener is told first, then one dialog is chosen. A non-null description with
        // INTERNAL_SERVER_ERROR in errorMessage gives the generic error. Any other non-null
        // description is shown as is. A null error or description shows the credit_card_add_error
        // text.
        offersLoadFailed = true
        scanToPayOfferStatusListener?.onFailedToLoadOffers()
        if (error?.getErrorDescription(this) != null) {
            if (error.errorMessage != null && error.errorMessage!!.contains("INTERNAL_SERVER_ERROR")) {
                displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null)
            } else {
                displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, error.getErrorDescription(this))
            }
        } else {
            displayAlertDialog(supportFragmentManager, null, CustomAlertDialog.CustomAlertDialogType.CUSTOM_ERROR, getString(R.string.credit_card_add_error))
        }
    }
}
