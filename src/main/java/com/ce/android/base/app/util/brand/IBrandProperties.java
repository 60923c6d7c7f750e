/*
 * Declares every setting a brand can give the app: server hosts and client ids per environment,
 * analytics and service keys, feature and letter-case flags, font asset paths, texts, numbers and
 * screen variants. Implementations answer each getter when it is called; AppBrandProperties, for
 * one, builds a fresh list or array on every call, and OrderManager.getOrderType reads
 * getDefaultOrderMethod through the application's brand whenever no order type is set. The nested
 * enums type the variant settings, and fourteen of the nineteen declare no constants, so any
 * getter returning one of those types can only yield null. Font getters return asset paths such as
 * fonts/DejaVuSans.ttf, which the banners pass to Typeface.createFromAsset.
 */
package com.ce.android.base.app.util.brand;

import android.location.Location;

import com.ce.android.base.app.fragment.OrdersBaseFragment;
import com.ce.android.base.app.model.Beacon;
import com.ce.android.base.app.model.CustomActionBarResource;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.model.VideoChapter;
import com.ce.android.base.app.util.GooglePay;
import com.ce.android.base.app.util.IntercomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything a brand configures: endpoints and keys, feature flags, fonts, texts and screen
 * variants. BrandProperties gives every method a neutral default, a brand overrides what it
 * needs, and ServerBrandProperties lays the server app config over a brand.
 */
public interface IBrandProperties {

    /**
     * Loyalty screen variants. ServerBrandProperties maps the server loyaltyScreenType "wheel",
     * "bar", "punch" and "default" to these, in this order.
     */
    enum LoyaltyMode {
        /**
         * Read against the server names above, pair by pair: "wheel" gives MILESTONE_LOYALTY,
         * "bar" gives TIER_LOYALTY, "punch" gives CUSTOM_LOYALTY_PUNCH and "default" gives
         * LOYALTY_MODE_POINT. Reordering these constants breaks that pairing. The milestone
         * variant is the one that loyaltyMileStones and isMileStoneLoyaltyButtonEnable configure.
         */
        MILESTONE_LOYALTY, TIER_LOYALTY, CUSTOM_LOYALTY_PUNCH, LOYALTY_MODE_POINT
    }

    /** How the option groups of an item are laid out: "list" from the server, or tiles. */
    enum OptionsGroupsViewType {
        LIST_VIEW, TILE_VIEW
    }

    /** Which order history screen is shown. */
    enum OrderHistoryType {
        TRANSACTION_HISTORY_AND_PASS_ORDERS, TRANSACTION_HISTORY, DEFAULT
    }

    /** The payment provider that the add-card flow of Scan to Pay starts. */
    enum PaymentMethod {
        /**
         * AppBrandProperties answers SPREEDLY through getPaymentMethod, so the add-card flow of
         * that brand starts with that provider.
         */
        SPREEDLY, STRIPE, CLOVER, VANTIV, SQUARE
    }

    /** Letter case applied to a text. */
    enum AppTextViewDisplayType {
        /**
         * The return type of every case setting in this interface: getAppTextViewDisplayType,
         * getEditTextCaseType, getEditTextHeaderCaseType, getMileStoneTextDisplayType and
         * getHomeScreenButtonCase.
         */
        UPPER_CASE, CAMEL_CASE, LOWER_CASE
    }

    /*
     * The enums below are only the types of settings that no code of this app reads a constant
     * of; a brand that needs one adds its constants here.
     */
    enum LoginFlow {
    }

    enum MemberCardMode {
    }

    enum IntentAction {
    }

    enum BottomTabItemType {
    }

    enum OrderMethod {
    }

    enum ViewType {
    }

    enum GiftCardButtonType {
    }

    enum OrderConfirmationViewType {
    }

    enum ScreenTransitionAnimType {
    }

    enum SignUpSignInUiType {
    }

    enum AddItemSuccessPopupType {
    }

    enum ProgressTitleTextType {
    }

    enum ProgressIconType {
    }

    enum OrderConfirmationSubtitleTextType {
    }

    /**
     * The production and development client ids pair with the hosts below. No staging client id is
     * declared here, and the "Other" environment described in AppBrandProperties reuses the
     * development id.
     */
    String getClientIdProd();

    String getBaseUrlStage();

    String getClientIdDev();

    String getBaseUrlProd();

    String getBaseUrlDev();

    /**
     * AppBrandProperties gives numeric strings here. They only take effect for a brand whose
     * isHeapAnalyticsEnabled returns true.
     */
    String getHeapAppIdProd();

    String getHeapAppIdDev();

    String getClarityProductionProjectId();

    String getClarityDevelopmentProjectId();

    String getDefaultProductionRecaptureKeyId();

    String getDefaultDevelopmentRecaptureKeyId();

    String getConfigurableStoreId();

    String getClientSecret();

    String getGcmSenderID();

    boolean isHomeScreenAnimationEnabled();

    /**
     * AppBrandProperties returns a new array on every call, so a caller that sorts or edits the
     * result does not change what the next call returns.
     */
    String[] getLanguageCode();

    boolean isBeaconEnabled();

    ArrayList<Beacon> getBeaconRegions();

    boolean isAllowShareOfferOnSocialMedia();

    boolean deleteOfferAfterRedeem();

    String getBrandUrl();

    boolean isFirstNameRequired();

    boolean isLastNameRequired();

    boolean isGenderRequired();

    boolean isPhoneNumberRequired();

    boolean isPhoneNumberHiddenOnSignUp();

    boolean isEmailRequired();

    boolean isEnableDetailViewBlurBackground();

    @Deprecated
    boolean isDeliveryInstructionsAvailable();

    CustomActionBarResource getCustomActionBarResource();

    /**
     * AppBrandProperties wraps Arrays.asList in a new ArrayList on every call. The result is
     * therefore a modifiable, resizable list that the caller owns, and removing an item for one
     * screen leaves the brand's list intact.
     */
    List<DrawerMenuItem> getDrawerMenuItems();

    Location getDefaultLocation();

    /**
     * LoginFlow has no constants, so every implementation can only return null here. The same
     * holds for getMemberCardMode, getOrderMethod, the three ViewType getters and the other
     * getters typed by the empty enums.
     */
    LoginFlow getLoginFlow();

    boolean isReferralProgramEnabled();

    boolean isPostalCodeVisible();

    boolean isPostalCodeMandatory();

    boolean isSignUpAccessCodeRequired();

    boolean isConfigurableStoreAvailable();

    String getTwitterConsumerKey();

    String getTwitterConsumerSecret();

    String getBlogURL();

    boolean isHomeScreenViewLocationLinkEnabled();

    boolean isForceLoadHomeScreen();

    LoyaltyMode getLoyaltyMode();

    MemberCardMode getMemberCardMode();

    Class getProductActionActivityClass();

    int getNumberOfColumns();

    String getUntappdClientId();

    String getFoursquareClientId();

    String getFoursquareClientSecret();

    String getStripePublishableDevelopmentKey();

    String getStripePublishableProductionKey();

    String getStripeDevelopmentAccountId();

    String getStripeProductionAccountId();

    boolean isProductCatalogTitleVisible();

    boolean productHasCatalogGroups();

    String getActionBarFontStyle();

    String getNavigationDrawerFontStyle();

    String getNavigationDrawerHeaderFontStyle();

    String getPastOrdersHeaderItemsFontStyle();

    String getLinksTextFontStyle();

    String getTitleTextFontStyle();

    String getSectionHeadingTitleTextFontStyle();

    String getSectionHeadingBodyTextFontStyle();

    String getShortDescriptionTextFontStyle();

    String getLongDescriptionTextFontStyle();

    String getLabelsFontStyle();

    String getLoyaltyCardTitleFont();

    String getTitleAlternateFont();

    String getPointsNumberFont();

    String getPunchNumberFont();

    String getCustomPointsDescriptionFont();

    String getPointCardTitlesFont();

    String getCustomButtonFont();

    String getCustomButtonBodyFont();

    String getGiftCardLabelFont();

    String getGiftCardEditFont();

    String getLabelsItalicFontStyle();

    String getEditTextFontStyle();

    String getTextInputEditTextFontStyle();

    String getTextInputMaskedEditTextFontStyle();

    String getSpecialInfoEditTextFontStyle();

    String getButtonTextFontStyle();

    String getOptionCustomizeButtonTextFontStyle();

    String getTabButtonTextFontStyle();

    String getPriceTextFontStyle();

    String getLabelsFontStyleOfBottomTabMenu();

    boolean isUpperCaseTitlesEnabled();

    boolean isOrderHistoryOrderNameUpperCaseTitlesEnabled();

    boolean isGiftCardTitleUpperCaseEnabled();

    boolean isGiftCardTitleLowerCaseEnabled();

    boolean isCustomDeliveryInstructionsEnabled();

    boolean isCateringTitleUpperCaseEnabled();

    String getUntappdRedirectUrl();

    int getLocationStoreCountPerPage();

    List<VideoChapter> getVideoChapters();

    String getPDFFilePath();

    boolean isApplicationHasMenuOrderCapability();

    boolean isApplicationUseCachedCatalogServices();

    boolean shouldApplicationGenerateAvailableTimeSlots();

    /**
     * IntentAction has no constants, so null is the only argument a caller can pass.
     */
    String getIntentAction(IntentAction action);

    boolean isMultiLanguagesSupport();

    boolean isHideBeersCatalogInOrderingFlow();

    boolean isBottomTabMenuEnabled();

    /**
     * BottomTabItemType has no constants. Any list returned here is either empty or holds only
     * null elements.
     */
    List<BottomTabItemType> getBottomTabItemTypes();

    boolean isDrawerProfileEnabled();

    boolean isDrawerProfileClickable();

    boolean isIncludeFontPaddingEnabled();

    boolean isRedeemButtonEnabled();

    /**
     * See PaymentMethod. AppBrandProperties answers SPREEDLY here.
     */
    PaymentMethod getPaymentMethod();

    int getLoyaltyPunchConstant();

    int getLoyaltyPunchImage(int i);

    int getCustomLoyaltyPunchImage();

    int getCustomeLoyaltyPunchFilledImage();

    boolean isItemDetailDefaultImageShow();

    String getItemDetailSpecialInfoAttributeKey();

    boolean hasCustomMapMarker();

    boolean shouldHideCallButton();

    boolean isLocationTitleUppercase();

    boolean hideBrowseMenu();

    String getCustomCheckoutLayoutFontStyle();

    String getSpecialInstructionsTitleFontStyle();

    String getOrderItemOptionsHeaderFontStyle();

    String getOrderItemOptionsTitleFontStyle();

    String getOrderItemOptionsHeaderDetailPageFontStyle();

    boolean isPointsDescriptionTextDisabled();

    boolean isShowCustomLoyaltyTierStatus();

    GooglePay getGooglePayEnvironment();

    @Deprecated
    List<String> getGiftCardValues();

    @Deprecated
    boolean isOrderNoteAvailable();

    boolean isMenuItemNameShowInCustomizeDialog();

    @Deprecated
    int getItemDetailSpecialInstructionCharacterLimit();

    boolean isBarCodeEditable();

    @Deprecated
    boolean hideTipInOrderSummary();

    boolean isShowPickupLocationInOrderConfirmation();

    boolean isASAPMessageRequiredForOrderConfirmation();

    boolean isLetterSpacingEnabledOnTextViews();

    boolean isShowKilometers();

    boolean isOrderIdShowInHistory();

    boolean isStoreNameShowInHistory();

    /**
     * AppBrandProperties returns "USD", an ISO 4217 currency code.
     */
    String getDefaultCurrencyCode();

    boolean isShowSupportCardTypeWarning();

    boolean isLiningNumbersEnabled();

    boolean isLoginRequiredForOrdering();

    boolean isOrderingOnlyForEmployees();

    boolean isShowLongDescriptionOnBrowseMenu();

    boolean isOfferRequiredForOrdering();

    boolean isShowViewOrderHeaderNotification();

    boolean isShowViewOrderNotAuthenticateStateHeaderNotification();

    boolean isFirstNameLastNameEditable();

    boolean isDrawerProfileNameUpperCase();

    boolean isItemCustomizeOptionsHeadersUpperCase();

    boolean isItemCustomizeOptionsItemsUpperCase();

    @Deprecated
    boolean isGuestCheckoutAllowed();

    boolean isGroupAndItemTitleAllCaps();

    boolean isLoyaltyPointsHeaderTitlesAllCaps();

    boolean isTimeBasedStoreFilteringEnabled();

    boolean isCamelCaseInActionBarTextEnabled();

    boolean isCallStoreVisible();

    boolean isReorderButtonInPastOrderEnabled();

    boolean isShowLoyaltyID();

    boolean enableNewInboxCount();

    boolean isSignUpHelpTextAvailable();

    boolean isTableNumberRequired();

    boolean isHelpEnable();

    /**
     * Unlike getDefaultOrderMethod, this getter is typed by the empty OrderMethod enum, so it
     * yields null. Order type fallbacks go through getDefaultOrderMethod instead.
     */
    OrderMethod getOrderMethod();

    boolean isDefaultPickup();

    String getYouTubeAPIKey();

    @Deprecated
    boolean isItemQuantityNumberPickerShow();

    boolean showShortDescriptionInLocation();

    boolean isSuiteNoRequired();

    boolean isEmailSubscribeRequired();

    boolean isAllergenNoticeRequiredForItemsScreen();

    boolean isSpecialInstructionNoteShow();

    boolean isLimitShortDescriptionTextSize();

    boolean isOrderReadyDateFormat();

    /**
     * OrderManager.getOrderType returns this value until the user picks an order type. A null
     * answer here makes getOrderType itself return null for an order with no type set.
     */
    OrdersBaseFragment.OrderType getDefaultOrderMethod();

    boolean isAppSupportGradient();

    boolean isEasyOrderingEnabledFromTabMenu();

    @Deprecated
    boolean isShowTimeSlotsForTodayOnlyEnabled();

    boolean isStoreNameAllCapsInActionBar();

    boolean isAddItemSuccessPopupRequired();

    boolean isOrderNotAllowed();

    boolean isSaveDeliveryAddressesEnabled();

    boolean isTipCalculatedWithTax();

    boolean isAppSupportsBoldText();

    @Deprecated
    boolean isSpecialInstructionsEnabled();

    boolean isCateringInTabMenu();

    boolean isZipCodeAuthEnabledOnPayment();

    boolean showAdditionalNoteInSpecialInstructions();

    boolean isOrderInfoLabelHidden();

    String loyaltyInfoPopupRequiredDay();

    boolean loadWebPageInTermsOfUse();

    @Deprecated
    boolean isOrderLevelInstructionOnPickUp();

    int viewOrderHeaderNotificationMaxOrderAmount();

    boolean isEnglishOnlyApp();

    /**
     * ViewType has no constants, so this getter, getGroupViewType and getItemViewType can only
     * return null.
     */
    ViewType getCatalogViewType();

    ViewType getGroupViewType();

    ViewType getItemViewType();

    /**
     * GiftCardButtonType, OrderConfirmationViewType and ScreenTransitionAnimType have no
     * constants, so this getter and the next two yield null.
     */
    GiftCardButtonType getGiftCardButtonType();

    boolean isCustomNoColumnsEnabled();

    int getCustomColumnsNo();

    OrderConfirmationViewType getOrderConfirmationViewType();

    ScreenTransitionAnimType getTransitionAnimType();

    String getReservationUrl();

    String getPartyRoomUrl();

    String getFranchiseUrl();

    String getPrivateEventUrl();

    String getFacebookPageUrl();

    String getGiftCardUrl();

    boolean supportCustomCatalogConfigs();

    int getNavDrawerGiftCardItemPosition();

    int getPickupTipPercentageOption();

    int getDeliveryTipPercentageOption();

    boolean isLoyaltyIDCardButtonOnHome();

    boolean isLoyaltyIDCardButtonOnBottomTab();

    /**
     * IntercomManager.IntercomData is a nested type of IntercomManager in the util package.
     */
    IntercomManager.IntercomData getIntercomChatData();

    String getFeedbackUrl();

    String getCustomUrlForHomeScreenButton1();

    String getCustomUrlForHomeScreenButton2();

    String getCustomUrlForHomeScreenButton3();

    String getCustomUrlForHomeScreenButton4();

    String getSendGiftCardUrl();

    String getCustomWebUrl();

    boolean isCustomDrawerEnabled();

    boolean isLoyaltyDescriptionHidden();

    boolean isCustomLoyaltyCardCloseButtonEnabled();

    boolean isCustomPointsCardEnabled();

    boolean isGiftCardScreenHeaderInTitleFont();

    boolean isLowerCaseTimePickerEnabled();

    boolean isSMSMessagingTermsOfUseEnabled();

    boolean isMapFilterEnabled();

    boolean isOrderConfirmationCustomTextEnabled();

    boolean isFlyPieUIEnabled();

    boolean shouldHighlightSelectedOptions();

    boolean shouldShowDescriptionOnMenuItemsView();

    String getCustomDialogDescriptionFont();

    boolean isCustomDialogDescriptionFontEnabled();

    boolean isSelectBirthMonthEnabled();

    boolean isTabBarPastOrderButtonEnabled();

    boolean isLoyaltyRemoved();

    boolean isLoyaltyCardOnlyRemovedFromMoreMenu();

    boolean isLoyaltyRemovedFromBottomTabMenu();

    boolean isEnterCodeOnlyRemovedFromMoreMenu();

    boolean isFacebookEventManagerEnabled();

    boolean isExtraSpaceRemovedFromSubItems();

    /**
     * SignUpSignInUiType and AddItemSuccessPopupType have no constants, so this getter and
     * getAddItemSuccessPopupType can only return null.
     */
    SignUpSignInUiType getSignUpSignInUiType();

    String getPlacesApiKey();

    String getPlaceMapBoxToken();

    String getOrderReadyTimeLabelFont();

    AddItemSuccessPopupType getAddItemSuccessPopupType();

    boolean showPhoneNumberInStoresList();

    boolean isTitleFontUsedForCheckOutPriceFont();

    int getLoyaltyQRCodeBackgroundColor();

    boolean isOrderTabLayoutHidden();

    boolean isOrderOptionLabelHidden();

    boolean isCustomWebViewEnabled();

    boolean isReservationsCustomWebViewEnabled();

    boolean isTipDescriptionTitleHidden();

    boolean isChargesTextHidden();

    boolean isOrderDetailsContainerTextLowerCaseEnabled();

    /**
     * Nothing here keeps the lower, upper and camel case label flags exclusive. An implementation
     * may return true for more than one, and then the caller decides which wins.
     */
    boolean isOrderSummaryLabelsLowerCaseEnabled();

    boolean isOrderSummaryLabelsUpperCaseEnabled();

    boolean isOrderSummaryLabelsCamelCaseEnabled();

    boolean isBottomTabBarEnterCodeEnabled();

    boolean isShowProgressTitle();

    boolean useCustomProgressTitleText();

    /**
     * ProgressTitleTextType and ProgressIconType have no constants, so this getter and
     * getProgressIconType yield null.
     */
    ProgressTitleTextType getProgressTitleTextType();

    ProgressIconType getProgressIconType();

    boolean hideOtherGiftCardButtonFromPaymentSelection();

    boolean showImHerewithVirticalButtons();

    OptionsGroupsViewType getOptionGroupViewType();

    String getOfferDetailActionsFontStyle();

    String getShareMsgDetailActionsFontStyle();

    String getHomeScreenSalutationFontStyle();

    String getSettingsChangePasswordFontStyle();

    String getApplyOffersNoThanksFontStyle();

    String getCreditCardDeleteBottomSheetHeaderFontStyle();

    String getOrderScreenVehicleDetailsFontStyle();

    String getOrderScreenDetailTitleFontStyle();

    String getOrderScreenOrderOptionTitleFontStyle();

    String getHomeScreenLoyaltyTitleFontStyle();

    String getTimePickerCellItemFontStyle();

    String getMenuGroupItemTitleFontStyle();

    String getOrderFlowBottomSheetApplyButtonFontStyle();

    String getRedeemOfferButtonFontStyle();

    String getCreditCardOptionFontStyle();

    String getApplyOffersTitleFontStyle();

    String getSettingsPageToggleButtonsFontStyle();

    String getBottomSheetShareTextTitleFontStyle();

    String getBottomSheetShareTextMsgFontStyle();

    String getApplicableOffersTitleTextFontStyle();

    String getBobaTimeLoyaltyScreenDescriptionFontStyle();

    String getMoreCustomizationTextFontStyle();

    String getMessageShortDescriptionTextFontStyle();

    String getInboxCountTextFontStyle();

    String getMessageRecivedTimeTextFontStyle();

    String getLoyaltyScreenViewDetailsFontsStyle();

    String getStoreCellShortDiscriptionFontsStyle();

    String getGroupItemShortDiscriptionFontsStyle();

    String getOrderConfirmationDetailsTitleFontsStyle();

    String getApplyAvailableOffersTextViewFontsStyle();

    String getOrderConfirmationDetailsFontStyle();

    String getOrderCartOrderSummaryFontStyle();

    String getOrderScreenOptionFontStyle();

    String getOrderScreenPickupLocationFontStyle();

    String getTabNavigationFontStyle();

    String getTopMenuFontStyle();

    String getAddItemSuccessBottomSheetTitleFontStyle();

    String getAddItemSuccessBottomSheetHederFontStyle();

    String getAddItemSuccessBottomSheetContinueOrderingFontStyle();

    String getOfferBannerFontStyle();

    String getOfferDisscountFontStyle();

    String getSettingsPaymentMethodTitleFontStyle();

    String getCreditCardTitleFontStyle();

    String getLoyaltyBottomSheetFontStyle();

    String getStoreTitleFontStyle();

    String getDrawerMenuAuthButtonFontStyle();

    String getGroupItemTitleFontStyle();

    String getPunchScreenDetailsDescriptionFontStyle();

    String getPunchScreenBottomSheetViewDetailsTitlesFontStyle();

    String getSettingsScreenAddressesTitleFontStyle();

    String getSettingsScreenAddressesDeleteBtnFontStyle();

    String getSettingsScreenAddressesDetailsFontStyle();

    String getRecommendationScreenItemTitleFontStyle();

    String getHomeScreenPersonalizedMessageGreetingTextFontStyle();

    String getHomeScreenPersonalizedMessageUserNameTextFontStyle();

    boolean isScrollableLoyaltyCustomPunchesView();

    int getDefaultPunchesPointCount();

    boolean isShowPunchPointsInWord();

    boolean isTaxLowerCaseEnabled();

    boolean isNoMessagesPopUpEnabled();

    boolean isSignUpCardRewardsProgramTextEnabled();

    boolean isSettingsGenaralOptionalGenderEditTextEnable();

    boolean isMenuDrawerReservationPositionMannuallyEnableRequired();

    boolean isMenuDrawerPartyRoomPositionMannuallyEnableRequired();

    boolean isMenuDrawerFranchisePositionMannuallyEnableRequired();

    boolean isMenuDrawerPrivateEventPositionMannuallyEnableRequired();

    boolean isMenuDrawerFacebookPagePositionManuallyEnableRequired();

    boolean isCateringEnabledOnBottomTabAndMenuDrawer();

    boolean isCustomUrlForCateringOnBottomTabEnabled();

    boolean isCustomUrlForCateringOnMenuDrawerEnabled();

    boolean isCustomUrlForCateringOnHomeEnabled();

    /**
     * This getter and the contact-us one below return a String, not a boolean, so callers receive
     * text or null rather than a flag.
     */
    String isCustomPhoneNumberForCateringEnabled();

    String isCustomPhoneNumberForContactUsEnabled();

    boolean isGetCateringTextFromConfigEnabled();

    int getCateringPositionInDrawerMenu();

    boolean isMapsEnable();

    int getAppReviewPromptMonths();

    boolean isOrderDetailsContainerUnderlinedPickUpTextUpperCaseEnabled();

    boolean isOrderDetailsContainerUnderlinedPickUpTextLowerCaseEnabled();

    boolean isOrderDetailsContainerUnderlinedDeliveryTextUpperCaseEnabled();

    boolean isOrderDetailsContainerUnderlinedDeliveryTextLowerCaseEnabled();

    boolean isOrderDetailsContainerTextUpperCaseEnabled();

    boolean isOrderDetailsContainerPickupTimeTextLowerCaseEnabled();

    boolean isTaxUpperCaseEnabled();

    String getCateringUrl();

    String getBottomTabCustomUrl();

    boolean isCustomHomeScreenSalutaionMessageEnable();

    /**
     * One of the AppTextViewDisplayType settings. UPPER_CASE, CAMEL_CASE and LOWER_CASE are the
     * only non-null answers.
     */
    AppTextViewDisplayType getAppTextViewDisplayType();

    boolean isMessagesTitleUpperCase();

    boolean isBottomSheetButtonUpperCase();

    boolean isLoyaltyCardUserNameUpperCase();

    boolean isAddItemSuccessPopupTitleUpperCase();

    boolean isSettingsPageSaveButtonUpperCase();

    boolean isPromoCodeOfferTitleUpperCase();

    boolean isTabTextUpperCase();

    boolean isItemDetailOptionGroupsCollapsed();

    boolean isPastOrdersRemovedFromMoreMenu();

    /**
     * getSegmentAnalyticsKey only matters once this returns true. AppBrandProperties keeps the
     * default here, so its keys stay idle.
     */
    boolean isSegmentEventsTrackEnabled();

    boolean isTabMenuCateringTextUpperCaseEnabled();

    /**
     * In AppBrandProperties the environment name is compared with equalsIgnoreCase. "Production"
     * or "production" gets the production write key. Any other value, such as "Staging", "Other"
     * or null, gets the development key, because equalsIgnoreCase(null) is false.
     */
    String getSegmentAnalyticsKey(String environment);

    boolean isAllergiesEnabled();

    boolean isDietaryPreferencesEnabled();

    boolean isHomeScreenOrderButtonPointToLocationListEnabled();

    boolean isHomeScreenOrderButtonPointToMapViewEnabled();

    boolean isGenderEnabled();

    boolean isCateringLocationsCheckBoxDisabled();

    boolean isCustomizedOrderSelectableItemCountEnabled();

    boolean isRecommendationItemNameUpperCaseEnabled();

    boolean isOrderDetailsContainerStoreNameTextUpperCaseEnabled();

    boolean isOrderDetailsContainerStoreNameTextLowerCaseEnabled();

    boolean isCustomizedOrderItemHeaderViewCustomFontStylesEnabled();

    boolean isHomeScreenMessageSliderAndSalutationEnabled();

    boolean isNoOrderingStoresMessageEnabled();

    /**
     * OrderConfirmationSubtitleTextType has no constants, so this getter can only return null.
     */
    OrderConfirmationSubtitleTextType getOrderConfirmationSubtitleTextType();

    boolean isCheckoutScreenBottomCheckoutButtonCustomTextEnabled();

    boolean isHomeScreenPersonalizedMessageEnabled();

    boolean isHomeScreenPersonalizedGreetingEnabled();

    int getHomeScreenIntercomChatBubleHieght();

    boolean isMenuBrowsingMapsEnable();

    boolean isOrderDetailsContainerTimeAmPmUpperCaseEnable();

    boolean isOrderScreenSelectedTimeUpperCaseEnable();

    boolean isOrderReciptOrderNumberCustomTextEnabled();

    String getServerClientIdForGoogleSignUp();

    boolean showOtherGiftCardsOnPaymentDialogs();

    boolean isSuccessPopUpAutoCollapseEnabled();

    boolean isSalutationVisibleWithEmptyInboxEnabled();

    boolean isDietaryPreferencesAndAllergiesTextCamelCaseEnabled();

    boolean isDietaryPreferencesAndAllergiesTextLowerCaseEnabled();

    boolean isOrderCartDeliveryTitleTextAllCapsEnabled();

    boolean isHomeScreenSalutationMessageEnabled();

    boolean isCustomizedOrderItemsAutoExpandEnabled();

    boolean isHomeScreenLoyaltyPointsViewEnabled();

    AppTextViewDisplayType getEditTextCaseType();

    AppTextViewDisplayType getEditTextHeaderCaseType();

    boolean isAccountAgreementEnabled();

    boolean isCateringScreenActionBarBackEndTextEnabled();

    boolean isContinueOrderingButtonEnabled();

    boolean isEnterPromoCodeUnderlineEnabled();

    boolean isScanToPayButtonEnableOnBottomTabBar();

    boolean isTermsOfUseActionBarCustomColorPropertyEnabled();

    boolean isDrawerMenuCateringEnabled();

    boolean isHomeScreenTopMessageViewBackgroundVisibleOnSignOutStateEnabled();

    boolean isHomeScreenPersonalizedTopMessageUserNameCustomTextEnabled();

    boolean isFavoriteLocationRequired();

    boolean isFavoriteLocationEnabled();

    boolean isHomeScreenMessageSliderEnabled();

    boolean isHomeScreenPersonalizedMessageVisibleWithEmptyInboxEnabled();

    boolean isHomeScreenPersonalizedMessageUserNameUpperCaseEnabled();

    /**
     * This getter, addDummyGiftCard and showOffersInScanToPay return true in AppBrandProperties.
     * Its notes say the server config may switch each of them off.
     */
    boolean showHeadsUpInScanToPay();

    /**
     * This getter holds whole dollars as an int, so a threshold with cents cannot be expressed.
     * AppBrandProperties uses 10.
     */
    int refillPromptAmount();

    /**
     * Whole dollars. AppBrandProperties returns a fresh four-element array on every call, {10, 25,
     * 50, 100}, where 25 stands for $25.00.
     */
    int[] refillPresetAmounts();

    boolean addDummyGiftCard();

    boolean showOffersInScanToPay();

    OrderHistoryType getOrderHistoryType();

    String loyaltyMileStoneDescriptionURL();

    /**
     * Points in ascending order, so that the last entry, which the wheel treats as its maximum, is
     * also the largest. For example, {100, 250, 500, 1000} gives a wheel topping out at 1000, and
     * AppBrandProperties returns a new array on every call.
     */
    int[] loyaltyMileStones();

    /**
     * AppBrandProperties returns the same font asset path from all four milestone font getters.
     * That path must name a real asset, since Typeface.createFromAsset throws for a missing one.
     */
    String getLoyaltyMileStonesFontStyle();

    String getLoyaltyMileDescriptionFontStyle();

    String getLoyaltyMileStonesPointFontStyle();

    String getLoyaltyMileTireFontStyle();

    boolean showMilestoneLoyaltyBackground();

    AppTextViewDisplayType getMileStoneTextDisplayType();

    boolean isSignUpBbqClubEnabled();

    boolean isSignUpWhiskeyClubEnabled();

    boolean isScanToPayManuallyDisabledInMoreMenu();

    List<Object> getHomeScreenButtons();

    AppTextViewDisplayType getHomeScreenButtonCase();

    boolean isMileStoneLoyaltyButtonEnable();

    boolean isHomeScreenTopImageEnable();

    int appBrandIcon();

    boolean isOfferMessageDeleteButtonEnable();

    boolean isOfferMessageFavoriteButtonEnable();

    /**
     * Both keys in AppBrandProperties start with "client-", the prefix its notes say Statsig
     * requires. Statsig starts on every run, so neither key may be left without that prefix.
     */
    String statsigDevelopmentKey();

    String statsigProductionKey();

    boolean isApplyAvailableOffersTextUnderlineEnable();

    /**
     * This flag gates getHeapAppIdProd and getHeapAppIdDev the same way
     * isSegmentEventsTrackEnabled gates the Segment key.
     */
    boolean isHeapAnalyticsEnabled();

    boolean isTransactionHistoryOrderOptionNameHardCode();

    String getHomeScreenLoyaltyPointsFontStyle();

    boolean hideRedeemOfferButton();

    boolean isContactUsVisible();

    boolean isEnabledOrderNumberWithSubject();

    boolean isEnabledLocationWithSubject();

    boolean isEnabledDateWithSubject();

    boolean isEnabledBodyForContactUsEmail();

    boolean isEnableTopBodyContentGuidText();

    boolean isEnableBottomBodyContentGuidText();

    boolean isBusinessAccountRequired();

    boolean isExternalOpenForCustomUrlOnBottomTab();

    boolean isScanToPayEnableInMoreMenuWithHomeButton();

    boolean isBillingInformationRequiredForGooglePay();

    boolean isTopMenuItemTitleAllCaps();

    boolean isHomeScreenLoyaltyPointsNumberCommaSeperaterAdded();

    /**
     * This getter and getLoyaltySnackBarFont supply the banner fonts. A null or missing path makes
     * Typeface.createFromAsset throw when a banner is built.
     */
    String getCommonSnackBarFontStyle();

    boolean isSignUpModalEnabled();

    String getAdditionalAgreement();

    boolean isGiftCardDisclaimerTextEnable();

    String getOrderReviewTitleFontStyle();

    boolean isMenuDrawerFormattedTextEnabled();

    boolean isMoreCustomizationsAutoExpandEnabled();

    boolean isEnabledCreditCardNumberWithSubject();

    boolean isHomeScreenDotIndicatorEnabled();

    boolean isAccessAccountFlowEnabled();

    boolean isCustomErrorTextEnabledForInitPaymentErrorInSettingsPaymentTab();

    boolean isExternalOpenForCustomUrlOnHomeButton1();

    boolean isExternalOpenForCustomUrlOnHomeButton2();

    boolean isHeaderNotificationEnabledWhenOffersAvailable();

    /**
     * The font for the loyalty banner, loaded in the same way as getCommonSnackBarFontStyle, so
     * the same path rule applies.
     */
    String getLoyaltySnackBarFont();

    boolean isPartyRoomCustomWebViewEnabled();

    String getLoggedInLink();

    boolean isLoggedInLinkCustomWebViewEnabled();

    boolean isOfferCountVisibleOnLoyaltyScreen();

    String getHeaderNotificationShortDescriptionTextFontStyle();

    boolean isGroupTitleBorderEnabled();

    boolean isUnAvailableDeliveryOrderPromptMessageEnabled();

    boolean showOffersInMenuScreen();
}
