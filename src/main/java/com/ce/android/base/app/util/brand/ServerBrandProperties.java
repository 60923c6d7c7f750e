/*
 * Layers server-delivered app configuration over a fixed set of brand properties by wrapping
 * another IBrandProperties. Most queries are forwarded unchanged to the wrapped base object. A
 * smaller set first reads an optional field from the AppConfigResponse and uses it when present,
 * sometimes negated, parsed or mapped to an enum, and falls back to base when the config, a parent
 * section or the field itself is null. Both objects are fixed at construction and nothing is
 * cached, so each call re-reads the config getters. The last two methods return false without
 * consulting either source.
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
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse;
import com.dravivia.sdk.data.jackson.appconfig.ScanToPay;

import java.util.ArrayList;
import java.util.List;

/**
 * Decorator over IBrandProperties: callers hold this object in place of the base one and get
 * server values wherever a config field is present. The wrapped base object supplies every value
 * the server config does not cover, and it also supplies values the server leaves unset.
 */
public class ServerBrandProperties implements IBrandProperties {

    /**
     * Fallback source for every query this class does not answer from the server config. It is
     * dereferenced without a null check in each delegating method, so it must be non-null or those
     * calls throw NullPointerException.
     */
    private final IBrandProperties base;
    /**
     * Parsed server configuration. It may be null: each override tests it before reading, so a
     * null config makes those methods behave exactly like base. Sub-sections such as getLoyalty(),
     * getItemModifiers(), getOrderHistory(), getClientConfig() and getSignUp() are also
     * null-checked one level at a time before any field is read.
     */
    private final AppConfigResponse appConfigs;

    /**
     * Stores both references as given, without copying or validating them. Because the fields are
     * final, replacing the server config means building a new wrapper around the same base.
     */
    public ServerBrandProperties(IBrandProperties base, AppConfigResponse appConfigs) {
        this.base = base;
        this.appConfigs = appConfigs;
    }

    /**
     * Client IDs, base URLs and analytics project IDs per environment are not part of the server
     * override set. This method and the ones after it come from base, so changing them means
     * changing the wrapped implementation.
     */
    @Override
    public String getClientIdProd() {
        return base.getClientIdProd();
    }

    @Override
    public String getBaseUrlStage() {
        return base.getBaseUrlStage();
    }

    @Override
    public String getClientIdDev() {
        return base.getClientIdDev();
    }

    @Override
    public String getBaseUrlProd() {
        return base.getBaseUrlProd();
    }

    @Override
    public String getBaseUrlDev() {
        return base.getBaseUrlDev();
    }

    @Override
    public String getHeapAppIdProd() {
        return base.getHeapAppIdProd();
    }

    @Override
    public String getHeapAppIdDev() {
        return base.getHeapAppIdDev();
    }

    @Override
    public String getClarityProductionProjectId() {
        return base.getClarityProductionProjectId();
    }

    @Override
    public String getClarityDevelopmentProjectId() {
        return base.getClarityDevelopmentProjectId();
    }

    @Override
    public String getDefaultProductionRecaptureKeyId() {
        return base.getDefaultProductionRecaptureKeyId();
    }

    @Override
    public String getDefaultDevelopmentRecaptureKeyId() {
        return base.getDefaultDevelopmentRecaptureKeyId();
    }

    @Override
    public String getConfigurableStoreId() {
        return base.getConfigurableStoreId();
    }

    /**
     * The client secret is passed straight through from base; the server config has no field for
     * it in this class.
     */
    @Override
    public String getClientSecret() {
        return base.getClientSecret();
    }

    @Override
    public String getGcmSenderID() {
        return base.getGcmSenderID();
    }

    /**
     * Simple feature flags like this one have no server counterpart here and keep base's answer.
     */
    @Override
    public boolean isHomeScreenAnimationEnabled() {
        return base.isHomeScreenAnimationEnabled();
    }

    /**
     * Returns base's array reference as is; no copy is made in this method.
     */
    @Override
    public String[] getLanguageCode() {
        return base.getLanguageCode();
    }

    @Override
    public boolean isBeaconEnabled() {
        return base.isBeaconEnabled();
    }

    /**
     * Returns the list object produced by base; this method neither copies nor filters it.
     */
    @Override
    public ArrayList<Beacon> getBeaconRegions() {
        return base.getBeaconRegions();
    }

    @Override
    public boolean isAllowShareOfferOnSocialMedia() {
        return base.isAllowShareOfferOnSocialMedia();
    }

    @Override
    public boolean deleteOfferAfterRedeem() {
        return base.deleteOfferAfterRedeem();
    }

    @Override
    public String getBrandUrl() {
        return base.getBrandUrl();
    }

    @Override
    public boolean isFirstNameRequired() {
        return base.isFirstNameRequired();
    }

    @Override
    public boolean isLastNameRequired() {
        return base.isLastNameRequired();
    }

    @Override
    public boolean isGenderRequired() {
        return base.isGenderRequired();
    }

    @Override
    public boolean isPhoneNumberRequired() {
        return base.isPhoneNumberRequired();
    }

    @Override
    public boolean isPhoneNumberHiddenOnSignUp() {
        return base.isPhoneNumberHiddenOnSignUp();
    }

    @Override
    public boolean isEmailRequired() {
        return base.isEmailRequired();
    }

    @Override
    public boolean isEnableDetailViewBlurBackground() {
        return base.isEnableDetailViewBlurBackground();
    }

    @Override
    @Deprecated
    public boolean isDeliveryInstructionsAvailable() {
        return base.isDeliveryInstructionsAvailable();
    }

    @Override
    public CustomActionBarResource getCustomActionBarResource() {
        return base.getCustomActionBarResource();
    }

    @Override
    public List<DrawerMenuItem> getDrawerMenuItems() {
        return base.getDrawerMenuItems();
    }

    @Override
    public Location getDefaultLocation() {
        return base.getDefaultLocation();
    }

    @Override
    public LoginFlow getLoginFlow() {
        return base.getLoginFlow();
    }

    @Override
    public boolean isReferralProgramEnabled() {
        return base.isReferralProgramEnabled();
    }

    @Override
    public boolean isPostalCodeVisible() {
        return base.isPostalCodeVisible();
    }

    @Override
    public boolean isPostalCodeMandatory() {
        return base.isPostalCodeMandatory();
    }

    @Override
    public boolean isSignUpAccessCodeRequired() {
        return base.isSignUpAccessCodeRequired();
    }

    @Override
    public boolean isConfigurableStoreAvailable() {
        return base.isConfigurableStoreAvailable();
    }

    @Override
    public String getTwitterConsumerKey() {
        return base.getTwitterConsumerKey();
    }

    @Override
    public String getTwitterConsumerSecret() {
        return base.getTwitterConsumerSecret();
    }

    @Override
    public String getBlogURL() {
        return base.getBlogURL();
    }

    @Override
    public boolean isHomeScreenViewLocationLinkEnabled() {
        return base.isHomeScreenViewLocationLinkEnabled();
    }

    @Override
    public boolean isForceLoadHomeScreen() {
        return base.isForceLoadHomeScreen();
    }

    /**
     * Maps the server's loyalty screen type string to a LoyaltyMode, ignoring case. Example:
     * "Wheel" matches "wheel" and gives MILESTONE_LOYALTY; "BAR" gives TIER_LOYALTY; "punch" gives
     * CUSTOM_LOYALTY_PUNCH; "default" gives LOYALTY_MODE_POINT. Any other non-null string, such as
     * "stars", matches no branch, so control leaves the if block and base decides.
     */
    @Override
    public LoyaltyMode getLoyaltyMode() {
        // All three levels must be non-null before equalsIgnoreCase is called; a missing loyalty
        // section or a null screen type skips straight to base's mode.
        if (appConfigs != null && appConfigs.getLoyalty() != null &&
                appConfigs.getLoyalty().getLoyaltyScreenType() != null) {
            // The getter is called again for each comparison rather than stored; the branches are
            // tried in order and the first case-insensitive match returns.
            if (appConfigs.getLoyalty().getLoyaltyScreenType().equalsIgnoreCase("wheel"))
                return LoyaltyMode.MILESTONE_LOYALTY;
            else if (appConfigs.getLoyalty().getLoyaltyScreenType().equalsIgnoreCase("bar"))
                return LoyaltyMode.TIER_LOYALTY;
            else if (appConfigs.getLoyalty().getLoyaltyScreenType().equalsIgnoreCase("punch"))
                return LoyaltyMode.CUSTOM_LOYALTY_PUNCH;
            else if (appConfigs.getLoyalty().getLoyaltyScreenType().equalsIgnoreCase("default"))
                return LoyaltyMode.LOYALTY_MODE_POINT;
        }
        // Reached when the config is absent or its screen type is null or unrecognised.
        return base.getLoyaltyMode();
    }

    /**
     * Unlike the loyalty mode above, the member card mode is not read from the server and always
     * comes from base.
     */
    @Override
    public MemberCardMode getMemberCardMode() {
        return base.getMemberCardMode();
    }

    @Override
    public Class getProductActionActivityClass() {
        return base.getProductActionActivityClass();
    }

    @Override
    public int getNumberOfColumns() {
        return base.getNumberOfColumns();
    }

    @Override
    public String getUntappdClientId() {
        return base.getUntappdClientId();
    }

    @Override
    public String getFoursquareClientId() {
        return base.getFoursquareClientId();
    }

    @Override
    public String getFoursquareClientSecret() {
        return base.getFoursquareClientSecret();
    }

    @Override
    public String getStripePublishableDevelopmentKey() {
        return base.getStripePublishableDevelopmentKey();
    }

    @Override
    public String getStripePublishableProductionKey() {
        return base.getStripePublishableProductionKey();
    }

    @Override
    public String getStripeDevelopmentAccountId() {
        return base.getStripeDevelopmentAccountId();
    }

    @Override
    public String getStripeProductionAccountId() {
        return base.getStripeProductionAccountId();
    }

    @Override
    public boolean isProductCatalogTitleVisible() {
        return base.isProductCatalogTitleVisible();
    }

    @Override
    public boolean productHasCatalogGroups() {
        return base.productHasCatalogGroups();
    }

    /**
     * Font style names for the many text roles below are forwarded from base; the server config in
     * this class carries no typography.
     */
    @Override
    public String getActionBarFontStyle() {
        return base.getActionBarFontStyle();
    }

    @Override
    public String getNavigationDrawerFontStyle() {
        return base.getNavigationDrawerFontStyle();
    }

    @Override
    public String getNavigationDrawerHeaderFontStyle() {
        return base.getNavigationDrawerHeaderFontStyle();
    }

    @Override
    public String getPastOrdersHeaderItemsFontStyle() {
        return base.getPastOrdersHeaderItemsFontStyle();
    }

    @Override
    public String getLinksTextFontStyle() {
        return base.getLinksTextFontStyle();
    }

    @Override
    public String getTitleTextFontStyle() {
        return base.getTitleTextFontStyle();
    }

    @Override
    public String getSectionHeadingTitleTextFontStyle() {
        return base.getSectionHeadingTitleTextFontStyle();
    }

    @Override
    public String getSectionHeadingBodyTextFontStyle() {
        return base.getSectionHeadingBodyTextFontStyle();
    }

    @Override
    public String getShortDescriptionTextFontStyle() {
        return base.getShortDescriptionTextFontStyle();
    }

    @Override
    public String getLongDescriptionTextFontStyle() {
        return base.getLongDescriptionTextFontStyle();
    }

    @Override
    public String getLabelsFontStyle() {
        return base.getLabelsFontStyle();
    }

    @Override
    public String getLoyaltyCardTitleFont() {
        return base.getLoyaltyCardTitleFont();
    }

    @Override
    public String getTitleAlternateFont() {
        return base.getTitleAlternateFont();
    }

    @Override
    public String getPointsNumberFont() {
        return base.getPointsNumberFont();
    }

    @Override
    public String getPunchNumberFont() {
        return base.getPunchNumberFont();
    }

    @Override
    public String getCustomPointsDescriptionFont() {
        return base.getCustomPointsDescriptionFont();
    }

    @Override
    public String getPointCardTitlesFont() {
        return base.getPointCardTitlesFont();
    }

    @Override
    public String getCustomButtonFont() {
        return base.getCustomButtonFont();
    }

    @Override
    public String getCustomButtonBodyFont() {
        return base.getCustomButtonBodyFont();
    }

    @Override
    public String getGiftCardLabelFont() {
        return base.getGiftCardLabelFont();
    }

    @Override
    public String getGiftCardEditFont() {
        return base.getGiftCardEditFont();
    }

    @Override
    public String getLabelsItalicFontStyle() {
        return base.getLabelsItalicFontStyle();
    }

    @Override
    public String getEditTextFontStyle() {
        return base.getEditTextFontStyle();
    }

    @Override
    public String getTextInputEditTextFontStyle() {
        return base.getTextInputEditTextFontStyle();
    }

    @Override
    public String getTextInputMaskedEditTextFontStyle() {
        return base.getTextInputMaskedEditTextFontStyle();
    }

    @Override
    public String getSpecialInfoEditTextFontStyle() {
        return base.getSpecialInfoEditTextFontStyle();
    }

    @Override
    public String getButtonTextFontStyle() {
        return base.getButtonTextFontStyle();
    }

    @Override
    public String getOptionCustomizeButtonTextFontStyle() {
        return base.getOptionCustomizeButtonTextFontStyle();
    }

    @Override
    public String getTabButtonTextFontStyle() {
        return base.getTabButtonTextFontStyle();
    }

    @Override
    public String getPriceTextFontStyle() {
        return base.getPriceTextFontStyle();
    }

    @Override
    public String getLabelsFontStyleOfBottomTabMenu() {
        return base.getLabelsFontStyleOfBottomTabMenu();
    }

    @Override
    public boolean isUpperCaseTitlesEnabled() {
        return base.isUpperCaseTitlesEnabled();
    }

    @Override
    public boolean isOrderHistoryOrderNameUpperCaseTitlesEnabled() {
        return base.isOrderHistoryOrderNameUpperCaseTitlesEnabled();
    }

    @Override
    public boolean isGiftCardTitleUpperCaseEnabled() {
        return base.isGiftCardTitleUpperCaseEnabled();
    }

    @Override
    public boolean isGiftCardTitleLowerCaseEnabled() {
        return base.isGiftCardTitleLowerCaseEnabled();
    }

    @Override
    public boolean isCustomDeliveryInstructionsEnabled() {
        return base.isCustomDeliveryInstructionsEnabled();
    }

    @Override
    public boolean isCateringTitleUpperCaseEnabled() {
        return base.isCateringTitleUpperCaseEnabled();
    }

    @Override
    public String getUntappdRedirectUrl() {
        return base.getUntappdRedirectUrl();
    }

    /**
     * Page size for store lists comes from base; the server config does not change it here.
     */
    @Override
    public int getLocationStoreCountPerPage() {
        return base.getLocationStoreCountPerPage();
    }

    @Override
    public List<VideoChapter> getVideoChapters() {
        return base.getVideoChapters();
    }

    @Override
    public String getPDFFilePath() {
        return base.getPDFFilePath();
    }

    @Override
    public boolean isApplicationHasMenuOrderCapability() {
        return base.isApplicationHasMenuOrderCapability();
    }

    @Override
    public boolean isApplicationUseCachedCatalogServices() {
        return base.isApplicationUseCachedCatalogServices();
    }

    @Override
    public boolean shouldApplicationGenerateAvailableTimeSlots() {
        return base.shouldApplicationGenerateAvailableTimeSlots();
    }

    /**
     * The requested action is handed to base unchanged and base's string is returned.
     */
    @Override
    public String getIntentAction(IntentAction action) {
        return base.getIntentAction(action);
    }

    @Override
    public boolean isMultiLanguagesSupport() {
        return base.isMultiLanguagesSupport();
    }

    @Override
    public boolean isHideBeersCatalogInOrderingFlow() {
        return base.isHideBeersCatalogInOrderingFlow();
    }

    @Override
    public boolean isBottomTabMenuEnabled() {
        return base.isBottomTabMenuEnabled();
    }

    @Override
    public List<BottomTabItemType> getBottomTabItemTypes() {
        return base.getBottomTabItemTypes();
    }

    @Override
    public boolean isDrawerProfileEnabled() {
        return base.isDrawerProfileEnabled();
    }

    @Override
    public boolean isDrawerProfileClickable() {
        return base.isDrawerProfileClickable();
    }

    @Override
    public boolean isIncludeFontPaddingEnabled() {
        return base.isIncludeFontPaddingEnabled();
    }

    @Override
    public boolean isRedeemButtonEnabled() {
        return base.isRedeemButtonEnabled();
    }

    /**
     * The payment method choice is not server-configurable in this class.
     */
    @Override
    public PaymentMethod getPaymentMethod() {
        return base.getPaymentMethod();
    }

    /**
     * Uses the server's punches-to-points ratio when the loyalty punch config and its ratio are
     * both present; otherwise base's constant. Example: a ratio of 10 in the config returns 10 no
     * matter what base would say.
     */
    @Override
    public int getLoyaltyPunchConstant() {
        if (appConfigs != null && appConfigs.getLoyalty() != null && appConfigs.getLoyalty().getLoyaltyPunchConfigs() != null &&
                appConfigs.getLoyalty().getLoyaltyPunchConfigs().getPunchesToPointsRatio() != null) {
            // The ratio is null-checked in the condition above, so unboxing it to the int return
            // type cannot meet a null here.
            return appConfigs.getLoyalty().getLoyaltyPunchConfigs().getPunchesToPointsRatio();
        }
        return base.getLoyaltyPunchConstant();
    }

    /**
     * The argument is passed to base unchanged; only base knows which image resource to return.
     */
    @Override
    public int getLoyaltyPunchImage(int i) {
        return base.getLoyaltyPunchImage(i);
    }

    @Override
    public int getCustomLoyaltyPunchImage() {
        return base.getCustomLoyaltyPunchImage();
    }

    /**
     * Resource IDs for punch images are not overridden by the server and come from base.
     */
    @Override
    public int getCustomeLoyaltyPunchFilledImage() {
        return base.getCustomeLoyaltyPunchFilledImage();
    }

    @Override
    public boolean isItemDetailDefaultImageShow() {
        return base.isItemDetailDefaultImageShow();
    }

    @Override
    public String getItemDetailSpecialInfoAttributeKey() {
        return base.getItemDetailSpecialInfoAttributeKey();
    }

    @Override
    public boolean hasCustomMapMarker() {
        return base.hasCustomMapMarker();
    }

    @Override
    public boolean shouldHideCallButton() {
        return base.shouldHideCallButton();
    }

    @Override
    public boolean isLocationTitleUppercase() {
        return base.isLocationTitleUppercase();
    }

    @Override
    public boolean hideBrowseMenu() {
        return base.hideBrowseMenu();
    }

    @Override
    public String getCustomCheckoutLayoutFontStyle() {
        return base.getCustomCheckoutLayoutFontStyle();
    }

    @Override
    public String getSpecialInstructionsTitleFontStyle() {
        return base.getSpecialInstructionsTitleFontStyle();
    }

    @Override
    public String getOrderItemOptionsHeaderFontStyle() {
        return base.getOrderItemOptionsHeaderFontStyle();
    }

    @Override
    public String getOrderItemOptionsTitleFontStyle() {
        return base.getOrderItemOptionsTitleFontStyle();
    }

    @Override
    public String getOrderItemOptionsHeaderDetailPageFontStyle() {
        return base.getOrderItemOptionsHeaderDetailPageFontStyle();
    }

    @Override
    public boolean isPointsDescriptionTextDisabled() {
        return base.isPointsDescriptionTextDisabled();
    }

    /**
     * The server's wheel-config flag for the custom tier detail button decides this when set,
     * returned as is without negation. A missing loyalty section, wheel config or flag leaves the
     * decision to base.
     */
    @Override
    public boolean isShowCustomLoyaltyTierStatus() {
        if (appConfigs != null && appConfigs.getLoyalty() != null &&
                appConfigs.getLoyalty().getLoyaltyWheelConfigs() != null &&
                appConfigs.getLoyalty().getLoyaltyWheelConfigs().getShouldDisplayCustomLoyaltyTierDetailButton() != null) {
            return appConfigs.getLoyalty().getLoyaltyWheelConfigs().getShouldDisplayCustomLoyaltyTierDetailButton();
        }
        return base.isShowCustomLoyaltyTierStatus();
    }

    /**
     * The Google Pay environment is taken from base only.
     */
    @Override
    public GooglePay getGooglePayEnvironment() {
        return base.getGooglePayEnvironment();
    }

    @Override
    @Deprecated
    public List<String> getGiftCardValues() {
        return base.getGiftCardValues();
    }

    @Override
    @Deprecated
    public boolean isOrderNoteAvailable() {
        return base.isOrderNoteAvailable();
    }

    @Override
    public boolean isMenuItemNameShowInCustomizeDialog() {
        return base.isMenuItemNameShowInCustomizeDialog();
    }

    @Override
    @Deprecated
    public int getItemDetailSpecialInstructionCharacterLimit() {
        return base.getItemDetailSpecialInstructionCharacterLimit();
    }

    @Override
    public boolean isBarCodeEditable() {
        return base.isBarCodeEditable();
    }

    @Override
    @Deprecated
    public boolean hideTipInOrderSummary() {
        return base.hideTipInOrderSummary();
    }

    @Override
    public boolean isShowPickupLocationInOrderConfirmation() {
        return base.isShowPickupLocationInOrderConfirmation();
    }

    @Override
    public boolean isASAPMessageRequiredForOrderConfirmation() {
        return base.isASAPMessageRequiredForOrderConfirmation();
    }

    @Override
    public boolean isLetterSpacingEnabledOnTextViews() {
        return base.isLetterSpacingEnabledOnTextViews();
    }

    @Override
    public boolean isShowKilometers() {
        return base.isShowKilometers();
    }

    @Override
    public boolean isOrderIdShowInHistory() {
        return base.isOrderIdShowInHistory();
    }

    @Override
    public boolean isStoreNameShowInHistory() {
        return base.isStoreNameShowInHistory();
    }

    @Override
    public String getDefaultCurrencyCode() {
        return base.getDefaultCurrencyCode();
    }

    @Override
    public boolean isShowSupportCardTypeWarning() {
        return base.isShowSupportCardTypeWarning();
    }

    @Override
    public boolean isLiningNumbersEnabled() {
        return base.isLiningNumbersEnabled();
    }

    @Override
    public boolean isLoginRequiredForOrdering() {
        return base.isLoginRequiredForOrdering();
    }

    @Override
    public boolean isOrderingOnlyForEmployees() {
        return base.isOrderingOnlyForEmployees();
    }

    @Override
    public boolean isShowLongDescriptionOnBrowseMenu() {
        return base.isShowLongDescriptionOnBrowseMenu();
    }

    @Override
    public boolean isOfferRequiredForOrdering() {
        return base.isOfferRequiredForOrdering();
    }

    @Override
    public boolean isShowViewOrderHeaderNotification() {
        return base.isShowViewOrderHeaderNotification();
    }

    @Override
    public boolean isShowViewOrderNotAuthenticateStateHeaderNotification() {
        return base.isShowViewOrderNotAuthenticateStateHeaderNotification();
    }

    @Override
    public boolean isFirstNameLastNameEditable() {
        return base.isFirstNameLastNameEditable();
    }

    @Override
    public boolean isDrawerProfileNameUpperCase() {
        return base.isDrawerProfileNameUpperCase();
    }

    @Override
    public boolean isItemCustomizeOptionsHeadersUpperCase() {
        return base.isItemCustomizeOptionsHeadersUpperCase();
    }

    @Override
    public boolean isItemCustomizeOptionsItemsUpperCase() {
        return base.isItemCustomizeOptionsItemsUpperCase();
    }

    @Override
    @Deprecated
    public boolean isGuestCheckoutAllowed() {
        return base.isGuestCheckoutAllowed();
    }

    @Override
    public boolean isGroupAndItemTitleAllCaps() {
        return base.isGroupAndItemTitleAllCaps();
    }

    @Override
    public boolean isLoyaltyPointsHeaderTitlesAllCaps() {
        return base.isLoyaltyPointsHeaderTitlesAllCaps();
    }

    @Override
    public boolean isTimeBasedStoreFilteringEnabled() {
        return base.isTimeBasedStoreFilteringEnabled();
    }

    @Override
    public boolean isCamelCaseInActionBarTextEnabled() {
        return base.isCamelCaseInActionBarTextEnabled();
    }

    /**
     * The server sends a hide flag, so the result is its negation. Example:
     * hideOrderHistoryCallButton = true makes this return false; false makes it return true; null
     * falls back to base.
     */
    @Override
    public boolean isCallStoreVisible() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null && appConfigs.getOrderHistory().getHideOrderHistoryCallButton() != null) {
            // Negation turns the server's hide setting into this method's visible sense.
            return !appConfigs.getOrderHistory().getHideOrderHistoryCallButton();
        }
        return base.isCallStoreVisible();
    }

    /**
     * Same pattern as the call button: the server's hide-reorder flag is negated, so true hides
     * the reorder button in past orders and null defers to base.
     */
    @Override
    public boolean isReorderButtonInPastOrderEnabled() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null && appConfigs.getOrderHistory().getHideOrderHistoryReorderButton() != null) {
            return !appConfigs.getOrderHistory().getHideOrderHistoryReorderButton();
        }
        return base.isReorderButtonInPastOrderEnabled();
    }

    @Override
    public boolean isShowLoyaltyID() {
        return base.isShowLoyaltyID();
    }

    @Override
    public boolean enableNewInboxCount() {
        return base.enableNewInboxCount();
    }

    @Override
    public boolean isSignUpHelpTextAvailable() {
        return base.isSignUpHelpTextAvailable();
    }

    @Override
    public boolean isTableNumberRequired() {
        return base.isTableNumberRequired();
    }

    @Override
    public boolean isHelpEnable() {
        return base.isHelpEnable();
    }

    @Override
    public OrderMethod getOrderMethod() {
        return base.getOrderMethod();
    }

    @Override
    public boolean isDefaultPickup() {
        return base.isDefaultPickup();
    }

    @Override
    public String getYouTubeAPIKey() {
        return base.getYouTubeAPIKey();
    }

    @Override
    @Deprecated
    public boolean isItemQuantityNumberPickerShow() {
        return base.isItemQuantityNumberPickerShow();
    }

    @Override
    public boolean showShortDescriptionInLocation() {
        return base.showShortDescriptionInLocation();
    }

    @Override
    public boolean isSuiteNoRequired() {
        return base.isSuiteNoRequired();
    }

    @Override
    public boolean isEmailSubscribeRequired() {
        return base.isEmailSubscribeRequired();
    }

    @Override
    public boolean isAllergenNoticeRequiredForItemsScreen() {
        return base.isAllergenNoticeRequiredForItemsScreen();
    }

    @Override
    public boolean isSpecialInstructionNoteShow() {
        return base.isSpecialInstructionNoteShow();
    }

    @Override
    public boolean isLimitShortDescriptionTextSize() {
        return base.isLimitShortDescriptionTextSize();
    }

    @Override
    public boolean isOrderReadyDateFormat() {
        return base.isOrderReadyDateFormat();
    }

    @Override
    public OrdersBaseFragment.OrderType getDefaultOrderMethod() {
        return base.getDefaultOrderMethod();
    }

    @Override
    public boolean isAppSupportGradient() {
        return base.isAppSupportGradient();
    }

    @Override
    public boolean isEasyOrderingEnabledFromTabMenu() {
        return base.isEasyOrderingEnabledFromTabMenu();
    }

    @Override
    @Deprecated
    public boolean isShowTimeSlotsForTodayOnlyEnabled() {
        return base.isShowTimeSlotsForTodayOnlyEnabled();
    }

    @Override
    public boolean isStoreNameAllCapsInActionBar() {
        return base.isStoreNameAllCapsInActionBar();
    }

    @Override
    public boolean isAddItemSuccessPopupRequired() {
        return base.isAddItemSuccessPopupRequired();
    }

    @Override
    public boolean isOrderNotAllowed() {
        return base.isOrderNotAllowed();
    }

    @Override
    public boolean isSaveDeliveryAddressesEnabled() {
        return base.isSaveDeliveryAddressesEnabled();
    }

    @Override
    public boolean isTipCalculatedWithTax() {
        return base.isTipCalculatedWithTax();
    }

    @Override
    public boolean isAppSupportsBoldText() {
        return base.isAppSupportsBoldText();
    }

    @Override
    @Deprecated
    public boolean isSpecialInstructionsEnabled() {
        return base.isSpecialInstructionsEnabled();
    }

    @Override
    public boolean isCateringInTabMenu() {
        return base.isCateringInTabMenu();
    }

    @Override
    public boolean isZipCodeAuthEnabledOnPayment() {
        return base.isZipCodeAuthEnabledOnPayment();
    }

    @Override
    public boolean showAdditionalNoteInSpecialInstructions() {
        return base.showAdditionalNoteInSpecialInstructions();
    }

    @Override
    public boolean isOrderInfoLabelHidden() {
        return base.isOrderInfoLabelHidden();
    }

    @Override
    public String loyaltyInfoPopupRequiredDay() {
        return base.loyaltyInfoPopupRequiredDay();
    }

    @Override
    public boolean loadWebPageInTermsOfUse() {
        return base.loadWebPageInTermsOfUse();
    }

    @Override
    @Deprecated
    public boolean isOrderLevelInstructionOnPickUp() {
        return base.isOrderLevelInstructionOnPickUp();
    }

    @Override
    public int viewOrderHeaderNotificationMaxOrderAmount() {
        return base.viewOrderHeaderNotificationMaxOrderAmount();
    }

    @Override
    public boolean isEnglishOnlyApp() {
        return base.isEnglishOnlyApp();
    }

    /**
     * Catalog, group and item view types are three separate queries, each answered by base.
     */
    @Override
    public ViewType getCatalogViewType() {
        return base.getCatalogViewType();
    }

    @Override
    public ViewType getGroupViewType() {
        return base.getGroupViewType();
    }

    @Override
    public ViewType getItemViewType() {
        return base.getItemViewType();
    }

    @Override
    public GiftCardButtonType getGiftCardButtonType() {
        return base.getGiftCardButtonType();
    }

    @Override
    public boolean isCustomNoColumnsEnabled() {
        return base.isCustomNoColumnsEnabled();
    }

    @Override
    public int getCustomColumnsNo() {
        return base.getCustomColumnsNo();
    }

    @Override
    public OrderConfirmationViewType getOrderConfirmationViewType() {
        return base.getOrderConfirmationViewType();
    }

    @Override
    public ScreenTransitionAnimType getTransitionAnimType() {
        return base.getTransitionAnimType();
    }

    @Override
    public String getReservationUrl() {
        return base.getReservationUrl();
    }

    @Override
    public String getPartyRoomUrl() {
        return base.getPartyRoomUrl();
    }

    @Override
    public String getFranchiseUrl() {
        return base.getFranchiseUrl();
    }

    @Override
    public String getPrivateEventUrl() {
        return base.getPrivateEventUrl();
    }

    @Override
    public String getFacebookPageUrl() {
        return base.getFacebookPageUrl();
    }

    @Override
    public String getGiftCardUrl() {
        return base.getGiftCardUrl();
    }

    @Override
    public boolean supportCustomCatalogConfigs() {
        return base.supportCustomCatalogConfigs();
    }

    @Override
    public int getNavDrawerGiftCardItemPosition() {
        return base.getNavDrawerGiftCardItemPosition();
    }

    /**
     * Tip percentage options for pickup and delivery come from base as ints.
     */
    @Override
    public int getPickupTipPercentageOption() {
        return base.getPickupTipPercentageOption();
    }

    @Override
    public int getDeliveryTipPercentageOption() {
        return base.getDeliveryTipPercentageOption();
    }

    @Override
    public boolean isLoyaltyIDCardButtonOnHome() {
        return base.isLoyaltyIDCardButtonOnHome();
    }

    @Override
    public boolean isLoyaltyIDCardButtonOnBottomTab() {
        return base.isLoyaltyIDCardButtonOnBottomTab();
    }

    @Override
    public IntercomManager.IntercomData getIntercomChatData() {
        return base.getIntercomChatData();
    }

    @Override
    public String getFeedbackUrl() {
        return base.getFeedbackUrl();
    }

    @Override
    public String getCustomUrlForHomeScreenButton1() {
        return base.getCustomUrlForHomeScreenButton1();
    }

    @Override
    public String getCustomUrlForHomeScreenButton2() {
        return base.getCustomUrlForHomeScreenButton2();
    }

    @Override
    public String getCustomUrlForHomeScreenButton3() {
        return base.getCustomUrlForHomeScreenButton3();
    }

    @Override
    public String getCustomUrlForHomeScreenButton4() {
        return base.getCustomUrlForHomeScreenButton4();
    }

    @Override
    public String getSendGiftCardUrl() {
        return base.getSendGiftCardUrl();
    }

    @Override
    public String getCustomWebUrl() {
        return base.getCustomWebUrl();
    }

    @Override
    public boolean isCustomDrawerEnabled() {
        return base.isCustomDrawerEnabled();
    }

    @Override
    public boolean isLoyaltyDescriptionHidden() {
        return base.isLoyaltyDescriptionHidden();
    }

    @Override
    public boolean isCustomLoyaltyCardCloseButtonEnabled() {
        return base.isCustomLoyaltyCardCloseButtonEnabled();
    }

    @Override
    public boolean isCustomPointsCardEnabled() {
        return base.isCustomPointsCardEnabled();
    }

    @Override
    public boolean isGiftCardScreenHeaderInTitleFont() {
        return base.isGiftCardScreenHeaderInTitleFont();
    }

    @Override
    public boolean isLowerCaseTimePickerEnabled() {
        return base.isLowerCaseTimePickerEnabled();
    }

    @Override
    public boolean isSMSMessagingTermsOfUseEnabled() {
        return base.isSMSMessagingTermsOfUseEnabled();
    }

    @Override
    public boolean isMapFilterEnabled() {
        return base.isMapFilterEnabled();
    }

    @Override
    public boolean isOrderConfirmationCustomTextEnabled() {
        return base.isOrderConfirmationCustomTextEnabled();
    }

    @Override
    public boolean isFlyPieUIEnabled() {
        return base.isFlyPieUIEnabled();
    }

    @Override
    public boolean shouldHighlightSelectedOptions() {
        return base.shouldHighlightSelectedOptions();
    }

    @Override
    public boolean shouldShowDescriptionOnMenuItemsView() {
        return base.shouldShowDescriptionOnMenuItemsView();
    }

    @Override
    public String getCustomDialogDescriptionFont() {
        return base.getCustomDialogDescriptionFont();
    }

    @Override
    public boolean isCustomDialogDescriptionFontEnabled() {
        return base.isCustomDialogDescriptionFontEnabled();
    }

    @Override
    public boolean isSelectBirthMonthEnabled() {
        return base.isSelectBirthMonthEnabled();
    }

    @Override
    public boolean isTabBarPastOrderButtonEnabled() {
        return base.isTabBarPastOrderButtonEnabled();
    }

    @Override
    public boolean isLoyaltyRemoved() {
        return base.isLoyaltyRemoved();
    }

    @Override
    public boolean isLoyaltyCardOnlyRemovedFromMoreMenu() {
        return base.isLoyaltyCardOnlyRemovedFromMoreMenu();
    }

    @Override
    public boolean isLoyaltyRemovedFromBottomTabMenu() {
        return base.isLoyaltyRemovedFromBottomTabMenu();
    }

    @Override
    public boolean isEnterCodeOnlyRemovedFromMoreMenu() {
        return base.isEnterCodeOnlyRemovedFromMoreMenu();
    }

    @Override
    public boolean isFacebookEventManagerEnabled() {
        return base.isFacebookEventManagerEnabled();
    }

    @Override
    public boolean isExtraSpaceRemovedFromSubItems() {
        return base.isExtraSpaceRemovedFromSubItems();
    }

    @Override
    public SignUpSignInUiType getSignUpSignInUiType() {
        return base.getSignUpSignInUiType();
    }

    @Override
    public String getPlacesApiKey() {
        return base.getPlacesApiKey();
    }

    @Override
    public String getPlaceMapBoxToken() {
        return base.getPlaceMapBoxToken();
    }

    @Override
    public String getOrderReadyTimeLabelFont() {
        return base.getOrderReadyTimeLabelFont();
    }

    @Override
    public AddItemSuccessPopupType getAddItemSuccessPopupType() {
        return base.getAddItemSuccessPopupType();
    }

    @Override
    public boolean showPhoneNumberInStoresList() {
        return base.showPhoneNumberInStoresList();
    }

    @Override
    public boolean isTitleFontUsedForCheckOutPriceFont() {
        return base.isTitleFontUsedForCheckOutPriceFont();
    }

    /**
     * The QR code background colour is returned as base's int value without change.
     */
    @Override
    public int getLoyaltyQRCodeBackgroundColor() {
        return base.getLoyaltyQRCodeBackgroundColor();
    }

    @Override
    public boolean isOrderTabLayoutHidden() {
        return base.isOrderTabLayoutHidden();
    }

    @Override
    public boolean isOrderOptionLabelHidden() {
        return base.isOrderOptionLabelHidden();
    }

    @Override
    public boolean isCustomWebViewEnabled() {
        return base.isCustomWebViewEnabled();
    }

    @Override
    public boolean isReservationsCustomWebViewEnabled() {
        return base.isReservationsCustomWebViewEnabled();
    }

    @Override
    public boolean isTipDescriptionTitleHidden() {
        return base.isTipDescriptionTitleHidden();
    }

    @Override
    public boolean isChargesTextHidden() {
        return base.isChargesTextHidden();
    }

    @Override
    public boolean isOrderDetailsContainerTextLowerCaseEnabled() {
        return base.isOrderDetailsContainerTextLowerCaseEnabled();
    }

    @Override
    public boolean isOrderSummaryLabelsLowerCaseEnabled() {
        return base.isOrderSummaryLabelsLowerCaseEnabled();
    }

    @Override
    public boolean isOrderSummaryLabelsUpperCaseEnabled() {
        return base.isOrderSummaryLabelsUpperCaseEnabled();
    }

    @Override
    public boolean isOrderSummaryLabelsCamelCaseEnabled() {
        return base.isOrderSummaryLabelsCamelCaseEnabled();
    }

    @Override
    public boolean isBottomTabBarEnterCodeEnabled() {
        return base.isBottomTabBarEnterCodeEnabled();
    }

    @Override
    public boolean isShowProgressTitle() {
        return base.isShowProgressTitle();
    }

    @Override
    public boolean useCustomProgressTitleText() {
        return base.useCustomProgressTitleText();
    }

    @Override
    public ProgressTitleTextType getProgressTitleTextType() {
        return base.getProgressTitleTextType();
    }

    @Override
    public ProgressIconType getProgressIconType() {
        return base.getProgressIconType();
    }

    @Override
    public boolean hideOtherGiftCardButtonFromPaymentSelection() {
        return base.hideOtherGiftCardButtonFromPaymentSelection();
    }

    @Override
    public boolean showImHerewithVirticalButtons() {
        return base.showImHerewithVirticalButtons();
    }

    /**
     * Picks the option group layout from the server's item modifier style. A case-insensitive
     * "list" gives LIST_VIEW; any other non-null value, for example "tile" or "grid", gives
     * TILE_VIEW. Base is consulted only when the item modifiers section or its style is null.
     */
    @Override
    public OptionsGroupsViewType getOptionGroupViewType() {
        if (appConfigs != null && appConfigs.getItemModifiers() != null &&
                appConfigs.getItemModifiers().getItemModifierStyle() != null) {
            // Case is ignored, so "LIST" and "List" also select the list view.
            if (appConfigs.getItemModifiers().getItemModifierStyle().equalsIgnoreCase("list")) {
                return OptionsGroupsViewType.LIST_VIEW;
            }
            // Fallback inside the server branch: once a style string exists, anything that is not
            // "list" means tiles rather than base's choice.
            return OptionsGroupsViewType.TILE_VIEW;

        }
        // Used only when the server says nothing about modifier style.
        return base.getOptionGroupViewType();
    }

    /**
     * Offer, settings, order and bottom sheet font styles from here on are forwarded from base.
     */
    @Override
    public String getOfferDetailActionsFontStyle() {
        return base.getOfferDetailActionsFontStyle();
    }

    @Override
    public String getShareMsgDetailActionsFontStyle() {
        return base.getShareMsgDetailActionsFontStyle();
    }

    @Override
    public String getHomeScreenSalutationFontStyle() {
        return base.getHomeScreenSalutationFontStyle();
    }

    @Override
    public String getSettingsChangePasswordFontStyle() {
        return base.getSettingsChangePasswordFontStyle();
    }

    @Override
    public String getApplyOffersNoThanksFontStyle() {
        return base.getApplyOffersNoThanksFontStyle();
    }

    @Override
    public String getCreditCardDeleteBottomSheetHeaderFontStyle() {
        return base.getCreditCardDeleteBottomSheetHeaderFontStyle();
    }

    @Override
    public String getOrderScreenVehicleDetailsFontStyle() {
        return base.getOrderScreenVehicleDetailsFontStyle();
    }

    @Override
    public String getOrderScreenDetailTitleFontStyle() {
        return base.getOrderScreenDetailTitleFontStyle();
    }

    @Override
    public String getOrderScreenOrderOptionTitleFontStyle() {
        return base.getOrderScreenOrderOptionTitleFontStyle();
    }

    @Override
    public String getHomeScreenLoyaltyTitleFontStyle() {
        return base.getHomeScreenLoyaltyTitleFontStyle();
    }

    @Override
    public String getTimePickerCellItemFontStyle() {
        return base.getTimePickerCellItemFontStyle();
    }

    @Override
    public String getMenuGroupItemTitleFontStyle() {
        return base.getMenuGroupItemTitleFontStyle();
    }

    @Override
    public String getOrderFlowBottomSheetApplyButtonFontStyle() {
        return base.getOrderFlowBottomSheetApplyButtonFontStyle();
    }

    @Override
    public String getRedeemOfferButtonFontStyle() {
        return base.getRedeemOfferButtonFontStyle();
    }

    @Override
    public String getCreditCardOptionFontStyle() {
        return base.getCreditCardOptionFontStyle();
    }

    @Override
    public String getApplyOffersTitleFontStyle() {
        return base.getApplyOffersTitleFontStyle();
    }

    @Override
    public String getSettingsPageToggleButtonsFontStyle() {
        return base.getSettingsPageToggleButtonsFontStyle();
    }

    @Override
    public String getBottomSheetShareTextTitleFontStyle() {
        return base.getBottomSheetShareTextTitleFontStyle();
    }

    @Override
    public String getBottomSheetShareTextMsgFontStyle() {
        return base.getBottomSheetShareTextMsgFontStyle();
    }

    @Override
    public String getApplicableOffersTitleTextFontStyle() {
        return base.getApplicableOffersTitleTextFontStyle();
    }

    @Override
    public String getBobaTimeLoyaltyScreenDescriptionFontStyle() {
        return base.getBobaTimeLoyaltyScreenDescriptionFontStyle();
    }

    @Override
    public String getMoreCustomizationTextFontStyle() {
        return base.getMoreCustomizationTextFontStyle();
    }

    @Override
    public String getMessageShortDescriptionTextFontStyle() {
        return base.getMessageShortDescriptionTextFontStyle();
    }

    @Override
    public String getInboxCountTextFontStyle() {
        return base.getInboxCountTextFontStyle();
    }

    @Override
    public String getMessageRecivedTimeTextFontStyle() {
        return base.getMessageRecivedTimeTextFontStyle();
    }

    @Override
    public String getLoyaltyScreenViewDetailsFontsStyle() {
        return base.getLoyaltyScreenViewDetailsFontsStyle();
    }

    @Override
    public String getStoreCellShortDiscriptionFontsStyle() {
        return base.getStoreCellShortDiscriptionFontsStyle();
    }

    @Override
    public String getGroupItemShortDiscriptionFontsStyle() {
        return base.getGroupItemShortDiscriptionFontsStyle();
    }

    @Override
    public String getOrderConfirmationDetailsTitleFontsStyle() {
        return base.getOrderConfirmationDetailsTitleFontsStyle();
    }

    @Override
    public String getApplyAvailableOffersTextViewFontsStyle() {
        return base.getApplyAvailableOffersTextViewFontsStyle();
    }

    @Override
    public String getOrderConfirmationDetailsFontStyle() {
        return base.getOrderConfirmationDetailsFontStyle();
    }

    @Override
    public String getOrderCartOrderSummaryFontStyle() {
        return base.getOrderCartOrderSummaryFontStyle();
    }

    @Override
    public String getOrderScreenOptionFontStyle() {
        return base.getOrderScreenOptionFontStyle();
    }

    @Override
    public String getOrderScreenPickupLocationFontStyle() {
        return base.getOrderScreenPickupLocationFontStyle();
    }

    @Override
    public String getTabNavigationFontStyle() {
        return base.getTabNavigationFontStyle();
    }

    @Override
    public String getTopMenuFontStyle() {
        return base.getTopMenuFontStyle();
    }

    @Override
    public String getAddItemSuccessBottomSheetTitleFontStyle() {
        return base.getAddItemSuccessBottomSheetTitleFontStyle();
    }

    @Override
    public String getAddItemSuccessBottomSheetHederFontStyle() {
        return base.getAddItemSuccessBottomSheetHederFontStyle();
    }

    @Override
    public String getAddItemSuccessBottomSheetContinueOrderingFontStyle() {
        return base.getAddItemSuccessBottomSheetContinueOrderingFontStyle();
    }

    @Override
    public String getOfferBannerFontStyle() {
        return base.getOfferBannerFontStyle();
    }

    @Override
    public String getOfferDisscountFontStyle() {
        return base.getOfferDisscountFontStyle();
    }

    @Override
    public String getSettingsPaymentMethodTitleFontStyle() {
        return base.getSettingsPaymentMethodTitleFontStyle();
    }

    @Override
    public String getCreditCardTitleFontStyle() {
        return base.getCreditCardTitleFontStyle();
    }

    @Override
    public String getLoyaltyBottomSheetFontStyle() {
        return base.getLoyaltyBottomSheetFontStyle();
    }

    @Override
    public String getStoreTitleFontStyle() {
        return base.getStoreTitleFontStyle();
    }

    @Override
    public String getDrawerMenuAuthButtonFontStyle() {
        return base.getDrawerMenuAuthButtonFontStyle();
    }

    @Override
    public String getGroupItemTitleFontStyle() {
        return base.getGroupItemTitleFontStyle();
    }

    @Override
    public String getPunchScreenDetailsDescriptionFontStyle() {
        return base.getPunchScreenDetailsDescriptionFontStyle();
    }

    @Override
    public String getPunchScreenBottomSheetViewDetailsTitlesFontStyle() {
        return base.getPunchScreenBottomSheetViewDetailsTitlesFontStyle();
    }

    @Override
    public String getSettingsScreenAddressesTitleFontStyle() {
        return base.getSettingsScreenAddressesTitleFontStyle();
    }

    @Override
    public String getSettingsScreenAddressesDeleteBtnFontStyle() {
        return base.getSettingsScreenAddressesDeleteBtnFontStyle();
    }

    @Override
    public String getSettingsScreenAddressesDetailsFontStyle() {
        return base.getSettingsScreenAddressesDetailsFontStyle();
    }

    @Override
    public String getRecommendationScreenItemTitleFontStyle() {
        return base.getRecommendationScreenItemTitleFontStyle();
    }

    @Override
    public String getHomeScreenPersonalizedMessageGreetingTextFontStyle() {
        return base.getHomeScreenPersonalizedMessageGreetingTextFontStyle();
    }

    @Override
    public String getHomeScreenPersonalizedMessageUserNameTextFontStyle() {
        return base.getHomeScreenPersonalizedMessageUserNameTextFontStyle();
    }

    @Override
    public boolean isScrollableLoyaltyCustomPunchesView() {
        return base.isScrollableLoyaltyCustomPunchesView();
    }

    @Override
    public int getDefaultPunchesPointCount() {
        return base.getDefaultPunchesPointCount();
    }

    @Override
    public boolean isShowPunchPointsInWord() {
        return base.isShowPunchPointsInWord();
    }

    @Override
    public boolean isTaxLowerCaseEnabled() {
        return base.isTaxLowerCaseEnabled();
    }

    @Override
    public boolean isNoMessagesPopUpEnabled() {
        return base.isNoMessagesPopUpEnabled();
    }

    @Override
    public boolean isSignUpCardRewardsProgramTextEnabled() {
        return base.isSignUpCardRewardsProgramTextEnabled();
    }

    @Override
    public boolean isSettingsGenaralOptionalGenderEditTextEnable() {
        return base.isSettingsGenaralOptionalGenderEditTextEnable();
    }

    @Override
    public boolean isMenuDrawerReservationPositionMannuallyEnableRequired() {
        return base.isMenuDrawerReservationPositionMannuallyEnableRequired();
    }

    @Override
    public boolean isMenuDrawerPartyRoomPositionMannuallyEnableRequired() {
        return base.isMenuDrawerPartyRoomPositionMannuallyEnableRequired();
    }

    @Override
    public boolean isMenuDrawerFranchisePositionMannuallyEnableRequired() {
        return base.isMenuDrawerFranchisePositionMannuallyEnableRequired();
    }

    @Override
    public boolean isMenuDrawerPrivateEventPositionMannuallyEnableRequired() {
        return base.isMenuDrawerPrivateEventPositionMannuallyEnableRequired();
    }

    @Override
    public boolean isMenuDrawerFacebookPagePositionManuallyEnableRequired() {
        return base.isMenuDrawerFacebookPagePositionManuallyEnableRequired();
    }

    @Override
    public boolean isCateringEnabledOnBottomTabAndMenuDrawer() {
        return base.isCateringEnabledOnBottomTabAndMenuDrawer();
    }

    @Override
    public boolean isCustomUrlForCateringOnBottomTabEnabled() {
        return base.isCustomUrlForCateringOnBottomTabEnabled();
    }

    @Override
    public boolean isCustomUrlForCateringOnMenuDrawerEnabled() {
        return base.isCustomUrlForCateringOnMenuDrawerEnabled();
    }

    @Override
    public boolean isCustomUrlForCateringOnHomeEnabled() {
        return base.isCustomUrlForCateringOnHomeEnabled();
    }

    /**
     * Despite its is-prefix this returns a String, forwarded from base as given.
     */
    @Override
    public String isCustomPhoneNumberForCateringEnabled() {
        return base.isCustomPhoneNumberForCateringEnabled();
    }

    @Override
    public String isCustomPhoneNumberForContactUsEnabled() {
        return base.isCustomPhoneNumberForContactUsEnabled();
    }

    @Override
    public boolean isGetCateringTextFromConfigEnabled() {
        return base.isGetCateringTextFromConfigEnabled();
    }

    @Override
    public int getCateringPositionInDrawerMenu() {
        return base.getCateringPositionInDrawerMenu();
    }

    @Override
    public boolean isMapsEnable() {
        return base.isMapsEnable();
    }

    /**
     * The review prompt interval is an int from base; the server config does not set it here.
     */
    @Override
    public int getAppReviewPromptMonths() {
        return base.getAppReviewPromptMonths();
    }

    @Override
    public boolean isOrderDetailsContainerUnderlinedPickUpTextUpperCaseEnabled() {
        return base.isOrderDetailsContainerUnderlinedPickUpTextUpperCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerUnderlinedPickUpTextLowerCaseEnabled() {
        return base.isOrderDetailsContainerUnderlinedPickUpTextLowerCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerUnderlinedDeliveryTextUpperCaseEnabled() {
        return base.isOrderDetailsContainerUnderlinedDeliveryTextUpperCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerUnderlinedDeliveryTextLowerCaseEnabled() {
        return base.isOrderDetailsContainerUnderlinedDeliveryTextLowerCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerTextUpperCaseEnabled() {
        return base.isOrderDetailsContainerTextUpperCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerPickupTimeTextLowerCaseEnabled() {
        return base.isOrderDetailsContainerPickupTimeTextLowerCaseEnabled();
    }

    @Override
    public boolean isTaxUpperCaseEnabled() {
        return base.isTaxUpperCaseEnabled();
    }

    @Override
    public String getCateringUrl() {
        return base.getCateringUrl();
    }

    @Override
    public String getBottomTabCustomUrl() {
        return base.getBottomTabCustomUrl();
    }

    @Override
    public boolean isCustomHomeScreenSalutaionMessageEnable() {
        return base.isCustomHomeScreenSalutaionMessageEnable();
    }

    @Override
    public AppTextViewDisplayType getAppTextViewDisplayType() {
        return base.getAppTextViewDisplayType();
    }

    @Override
    public boolean isMessagesTitleUpperCase() {
        return base.isMessagesTitleUpperCase();
    }

    @Override
    public boolean isBottomSheetButtonUpperCase() {
        return base.isBottomSheetButtonUpperCase();
    }

    @Override
    public boolean isLoyaltyCardUserNameUpperCase() {
        return base.isLoyaltyCardUserNameUpperCase();
    }

    @Override
    public boolean isAddItemSuccessPopupTitleUpperCase() {
        return base.isAddItemSuccessPopupTitleUpperCase();
    }

    @Override
    public boolean isSettingsPageSaveButtonUpperCase() {
        return base.isSettingsPageSaveButtonUpperCase();
    }

    @Override
    public boolean isPromoCodeOfferTitleUpperCase() {
        return base.isPromoCodeOfferTitleUpperCase();
    }

    @Override
    public boolean isTabTextUpperCase() {
        return base.isTabTextUpperCase();
    }

    /**
     * The server's disable-auto-expand flag for list-style modifiers maps directly onto collapsed:
     * true keeps option groups collapsed, false lets them expand. A null flag or missing item
     * modifiers section defers to base.
     */
    @Override
    public boolean isItemDetailOptionGroupsCollapsed() {
        if (appConfigs != null && appConfigs.getItemModifiers() != null &&
                appConfigs.getItemModifiers().getDisableAutoExpandedListStyleModifier() != null) {
            return appConfigs.getItemModifiers().getDisableAutoExpandedListStyleModifier();
        }
        return base.isItemDetailOptionGroupsCollapsed();
    }

    @Override
    public boolean isPastOrdersRemovedFromMoreMenu() {
        return base.isPastOrdersRemovedFromMoreMenu();
    }

    @Override
    public boolean isSegmentEventsTrackEnabled() {
        return base.isSegmentEventsTrackEnabled();
    }

    @Override
    public boolean isTabMenuCateringTextUpperCaseEnabled() {
        return base.isTabMenuCateringTextUpperCaseEnabled();
    }

    /**
     * The environment string is passed to base unchanged to choose the key.
     */
    @Override
    public String getSegmentAnalyticsKey(String environment) {
        return base.getSegmentAnalyticsKey(environment);
    }

    @Override
    public boolean isAllergiesEnabled() {
        return base.isAllergiesEnabled();
    }

    @Override
    public boolean isDietaryPreferencesEnabled() {
        return base.isDietaryPreferencesEnabled();
    }

    /**
     * Driven by the server's start-from-nearest-location flag, negated: true means the order
     * button does not point to the location list, so this returns false. Null defers to base.
     */
    @Override
    public boolean isHomeScreenOrderButtonPointToLocationListEnabled() {
        if (appConfigs != null && appConfigs.getStartOrderingFromNearestLocation() != null) {
            return !appConfigs.getStartOrderingFromNearestLocation();
        }
        return base.isHomeScreenOrderButtonPointToLocationListEnabled();
    }

    /**
     * Reads the same server flag as the location-list method above with the same negation, so when
     * the flag is set both methods return the same value. Only when the flag is null can they
     * differ, since each then asks a different base method.
     */
    @Override
    public boolean isHomeScreenOrderButtonPointToMapViewEnabled() {
        if (appConfigs != null && appConfigs.getStartOrderingFromNearestLocation() != null) {
            return !appConfigs.getStartOrderingFromNearestLocation();
        }
        return base.isHomeScreenOrderButtonPointToMapViewEnabled();
    }

    @Override
    public boolean isGenderEnabled() {
        return base.isGenderEnabled();
    }

    @Override
    public boolean isCateringLocationsCheckBoxDisabled() {
        return base.isCateringLocationsCheckBoxDisabled();
    }

    @Override
    public boolean isCustomizedOrderSelectableItemCountEnabled() {
        return base.isCustomizedOrderSelectableItemCountEnabled();
    }

    @Override
    public boolean isRecommendationItemNameUpperCaseEnabled() {
        return base.isRecommendationItemNameUpperCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerStoreNameTextUpperCaseEnabled() {
        return base.isOrderDetailsContainerStoreNameTextUpperCaseEnabled();
    }

    @Override
    public boolean isOrderDetailsContainerStoreNameTextLowerCaseEnabled() {
        return base.isOrderDetailsContainerStoreNameTextLowerCaseEnabled();
    }

    @Override
    public boolean isCustomizedOrderItemHeaderViewCustomFontStylesEnabled() {
        return base.isCustomizedOrderItemHeaderViewCustomFontStylesEnabled();
    }

    @Override
    public boolean isHomeScreenMessageSliderAndSalutationEnabled() {
        return base.isHomeScreenMessageSliderAndSalutationEnabled();
    }

    @Override
    public boolean isNoOrderingStoresMessageEnabled() {
        return base.isNoOrderingStoresMessageEnabled();
    }

    @Override
    public OrderConfirmationSubtitleTextType getOrderConfirmationSubtitleTextType() {
        return base.getOrderConfirmationSubtitleTextType();
    }

    @Override
    public boolean isCheckoutScreenBottomCheckoutButtonCustomTextEnabled() {
        return base.isCheckoutScreenBottomCheckoutButtonCustomTextEnabled();
    }

    @Override
    public boolean isHomeScreenPersonalizedMessageEnabled() {
        return base.isHomeScreenPersonalizedMessageEnabled();
    }

    @Override
    public boolean isHomeScreenPersonalizedGreetingEnabled() {
        return base.isHomeScreenPersonalizedGreetingEnabled();
    }

    @Override
    public int getHomeScreenIntercomChatBubleHieght() {
        return base.getHomeScreenIntercomChatBubleHieght();
    }

    @Override
    public boolean isMenuBrowsingMapsEnable() {
        return base.isMenuBrowsingMapsEnable();
    }

    @Override
    public boolean isOrderDetailsContainerTimeAmPmUpperCaseEnable() {
        return base.isOrderDetailsContainerTimeAmPmUpperCaseEnable();
    }

    @Override
    public boolean isOrderScreenSelectedTimeUpperCaseEnable() {
        return base.isOrderScreenSelectedTimeUpperCaseEnable();
    }

    @Override
    public boolean isOrderReciptOrderNumberCustomTextEnabled() {
        return base.isOrderReciptOrderNumberCustomTextEnabled();
    }

    @Override
    public String getServerClientIdForGoogleSignUp() {
        return base.getServerClientIdForGoogleSignUp();
    }

    @Override
    public boolean showOtherGiftCardsOnPaymentDialogs() {
        return base.showOtherGiftCardsOnPaymentDialogs();
    }

    @Override
    public boolean isSuccessPopUpAutoCollapseEnabled() {
        return base.isSuccessPopUpAutoCollapseEnabled();
    }

    @Override
    public boolean isSalutationVisibleWithEmptyInboxEnabled() {
        return base.isSalutationVisibleWithEmptyInboxEnabled();
    }

    @Override
    public boolean isDietaryPreferencesAndAllergiesTextCamelCaseEnabled() {
        return base.isDietaryPreferencesAndAllergiesTextCamelCaseEnabled();
    }

    @Override
    public boolean isDietaryPreferencesAndAllergiesTextLowerCaseEnabled() {
        return base.isDietaryPreferencesAndAllergiesTextLowerCaseEnabled();
    }

    @Override
    public boolean isOrderCartDeliveryTitleTextAllCapsEnabled() {
        return base.isOrderCartDeliveryTitleTextAllCapsEnabled();
    }

    /**
     * Keyed on the server's hide-offers-slider flag, negated: hiding the slider makes this return
     * false. The message slider method below reads the same flag, so a set flag drives both
     * together.
     */
    @Override
    public boolean isHomeScreenSalutationMessageEnabled() {
        if (appConfigs != null && appConfigs.getHideHomeScreenOffersSlider() != null) {
            return !appConfigs.getHideHomeScreenOffersSlider();
        }
        return base.isHomeScreenSalutationMessageEnabled();
    }

    /**
     * The server flag for auto-expanding nested tile-style modifiers is returned directly when
     * present; otherwise base decides.
     */
    @Override
    public boolean isCustomizedOrderItemsAutoExpandEnabled() {
        if (appConfigs != null && appConfigs.getItemModifiers() != null &&
                appConfigs.getItemModifiers().getAutoExpandTileStyleNestedModifier() != null) {
            return appConfigs.getItemModifiers().getAutoExpandTileStyleNestedModifier();
        }
        return base.isCustomizedOrderItemsAutoExpandEnabled();
    }

    @Override
    public boolean isHomeScreenLoyaltyPointsViewEnabled() {
        return base.isHomeScreenLoyaltyPointsViewEnabled();
    }

    @Override
    public AppTextViewDisplayType getEditTextCaseType() {
        return base.getEditTextCaseType();
    }

    @Override
    public AppTextViewDisplayType getEditTextHeaderCaseType() {
        return base.getEditTextHeaderCaseType();
    }

    @Override
    public boolean isAccountAgreementEnabled() {
        return base.isAccountAgreementEnabled();
    }

    @Override
    public boolean isCateringScreenActionBarBackEndTextEnabled() {
        return base.isCateringScreenActionBarBackEndTextEnabled();
    }

    @Override
    public boolean isContinueOrderingButtonEnabled() {
        return base.isContinueOrderingButtonEnabled();
    }

    @Override
    public boolean isEnterPromoCodeUnderlineEnabled() {
        return base.isEnterPromoCodeUnderlineEnabled();
    }

    @Override
    public boolean isScanToPayButtonEnableOnBottomTabBar() {
        return base.isScanToPayButtonEnableOnBottomTabBar();
    }

    @Override
    public boolean isTermsOfUseActionBarCustomColorPropertyEnabled() {
        return base.isTermsOfUseActionBarCustomColorPropertyEnabled();
    }

    @Override
    public boolean isDrawerMenuCateringEnabled() {
        return base.isDrawerMenuCateringEnabled();
    }

    @Override
    public boolean isHomeScreenTopMessageViewBackgroundVisibleOnSignOutStateEnabled() {
        return base.isHomeScreenTopMessageViewBackgroundVisibleOnSignOutStateEnabled();
    }

    @Override
    public boolean isHomeScreenPersonalizedTopMessageUserNameCustomTextEnabled() {
        return base.isHomeScreenPersonalizedTopMessageUserNameCustomTextEnabled();
    }

    @Override
    public boolean isFavoriteLocationRequired() {
        return base.isFavoriteLocationRequired();
    }

    @Override
    public boolean isFavoriteLocationEnabled() {
        return base.isFavoriteLocationEnabled();
    }

    /**
     * Same server flag and negation as the salutation method above; a hide value of true turns the
     * slider off.
     */
    @Override
    public boolean isHomeScreenMessageSliderEnabled() {
        if (appConfigs != null && appConfigs.getHideHomeScreenOffersSlider() != null) {
            return !appConfigs.getHideHomeScreenOffersSlider();
        }
        return base.isHomeScreenMessageSliderEnabled();
    }

    @Override
    public boolean isHomeScreenPersonalizedMessageVisibleWithEmptyInboxEnabled() {
        return base.isHomeScreenPersonalizedMessageVisibleWithEmptyInboxEnabled();
    }

    @Override
    public boolean isHomeScreenPersonalizedMessageUserNameUpperCaseEnabled() {
        return base.isHomeScreenPersonalizedMessageUserNameUpperCaseEnabled();
    }

    /**
     * The server sends a disable flag for the Scan to Pay heads-up popup, so the result is its
     * negation. It falls back to base when the client config, its ScanToPay section or the flag is
     * null.
     */
    @Override
    public boolean showHeadsUpInScanToPay() {
        if (appConfigs != null && appConfigs.getClientConfig() != null &&
                appConfigs.getClientConfig().getScanToPay() != null &&
                appConfigs.getClientConfig().getScanToPay().getDisableScanToPayHeadsUpPopupView() != null) {
            return !appConfigs.getClientConfig().getScanToPay().getDisableScanToPayHeadsUpPopupView();
        } else {
            return base.showHeadsUpInScanToPay();
        }
    }

    /**
     * Parses the server's refill prompt amount, which arrives as a string. Example: "25" returns
     * 25. "25.5" or "abc" throws NumberFormatException, which is caught, and base's amount is
     * returned. A null or empty string skips parsing entirely.
     */
    @Override
    public int refillPromptAmount() {
        // The isEmpty check keeps an empty string out of parseInt, so an empty value goes straight
        // to base without raising the exception.
        if (appConfigs != null && appConfigs.getClientConfig() != null &&
                appConfigs.getClientConfig().getScanToPay() != null &&
                appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPromptAmount() != null &&
                !appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPromptAmount().isEmpty()) {
            // Parse failures are contained here, so a malformed server value never escapes to
            // callers.
            try {
                return Integer.parseInt(appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPromptAmount());
            } catch (NumberFormatException e) {
                // The stack trace is printed and execution continues past the if block to the base
                // fallback.
                e.printStackTrace();
            }
        }
        // Reached for absent, empty or unparsable server values.
        return base.refillPromptAmount();
    }


    /**
     * Converts the server's preset refill amounts to an int array, but only when the list has
     * exactly four entries. Example: [5, 10, 20, 50] returns {5, 10, 20, 50}. A list of three or
     * five values, an empty list or a null list returns base's presets instead.
     */
    @Override
    public int[] refillPresetAmounts() {
        // The size check makes four the only accepted length; any other count is treated like a
        // missing value.
        if (appConfigs != null && appConfigs.getClientConfig() != null &&
                appConfigs.getClientConfig().getScanToPay() != null &&
                appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPresetAmounts() != null &&
                !appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPresetAmounts().isEmpty() &&
                appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPresetAmounts().size() == 4) {
            List<Integer> refillAmounts = appConfigs.getClientConfig().getScanToPay().getScanToPayRefillPresetAmounts();
            // The array length is taken from the list, which the guard has fixed at four.
            int[] refillAmountArray = new int[refillAmounts.size()];
            for (int i = 0; i < refillAmounts.size(); i++) {
                // Each Integer is unboxed into the primitive array in list order.
                refillAmountArray[i] = refillAmounts.get(i);
            }
            return refillAmountArray;
        }
        // Used whenever the server list is missing or not exactly four long.
        return base.refillPresetAmounts();
    }

    /**
     * The server flag for displaying the Scan to Pay placeholder card view is returned as is when
     * present; otherwise base decides.
     */
    @Override
    public boolean addDummyGiftCard() {
        if (appConfigs != null && appConfigs.getClientConfig() != null &&
                appConfigs.getClientConfig().getScanToPay() != null &&
                appConfigs.getClientConfig().getScanToPay().getDisplayScanToPayDummyCardView() != null) {
            return appConfigs.getClientConfig().getScanToPay().getDisplayScanToPayDummyCardView();
        } else
            return base.addDummyGiftCard();
    }

    /**
     * The server's disable-offers flag for Scan to Pay is negated: true hides offers, so this
     * returns false. Null defers to base.
     */
    @Override
    public boolean showOffersInScanToPay() {
        if (appConfigs != null && appConfigs.getClientConfig() != null &&
                appConfigs.getClientConfig().getScanToPay() != null &&
                appConfigs.getClientConfig().getScanToPay().getDisableScanToPayOffers() != null) {
            return !appConfigs.getClientConfig().getScanToPay().getDisableScanToPayOffers();
        }
        return base.showOffersInScanToPay();
    }

    /**
     * Chooses the order history screen from two server flags, with the combined flag checked
     * first. Example: combined true returns TRANSACTION_HISTORY_AND_PASS_ORDERS even if
     * transactions is also true. Combined false or null with transactions true returns
     * TRANSACTION_HISTORY, and transactions false returns DEFAULT. If the combined flag is not
     * true and transactions is null, neither branch matches and base decides.
     */
    @Override
    public OrderHistoryType getOrderHistoryType() {
        // Collapses the config and client config null checks into one local; a null here skips
        // every branch and falls to base.
        ScanToPay scanToPayConfig = appConfigs != null && appConfigs.getClientConfig() != null ? appConfigs.getClientConfig().getScanToPay() :null;
        if (scanToPayConfig != null) {
            // Boolean.TRUE.equals treats null as not true, so a missing combined flag moves on to
            // the next test without unboxing.
            if (Boolean.TRUE.equals(scanToPayConfig.getDisplayCombinedOrderHistoryScreen())) {
                return OrderHistoryType.TRANSACTION_HISTORY_AND_PASS_ORDERS;
            } else if (Boolean.TRUE.equals(scanToPayConfig.getDisplayTransactionsHistoryScreen())) {
                return OrderHistoryType.TRANSACTION_HISTORY;
            } else if (Boolean.FALSE.equals(scanToPayConfig.getDisplayTransactionsHistoryScreen())) {
                return OrderHistoryType.DEFAULT;

            }
        }
        // Reached when there is no ScanToPay config or when neither flag gives a decisive value.
        return base.getOrderHistoryType();
    }

    /**
     * Uses the server's rewards description URL when it is non-null and non-empty; an empty string
     * falls back to base's URL just like null.
     */
    @Override
    public String loyaltyMileStoneDescriptionURL() {
        if (appConfigs != null && appConfigs.getLoyalty() != null && appConfigs.getLoyalty().getRewardsDescriptionURL() != null && !appConfigs.getLoyalty().getRewardsDescriptionURL().isEmpty()) {
            return appConfigs.getLoyalty().getRewardsDescriptionURL();
        }
        return base.loyaltyMileStoneDescriptionURL();
    }

    /**
     * Copies the server's wheel milestone values into an int array of any non-zero length.
     * Example: [100, 250, 500] returns {100, 250, 500}. A missing loyalty or wheel config, or a
     * null or empty list, returns base's milestones.
     */
    @Override
    public int[] loyaltyMileStones() {
        if (appConfigs != null && appConfigs.getLoyalty() != null && appConfigs.getLoyalty().getLoyaltyWheelConfigs() != null &&
                appConfigs.getLoyalty().getLoyaltyWheelConfigs().getLoyaltyMileStoneValues() != null && !appConfigs.getLoyalty().getLoyaltyWheelConfigs().getLoyaltyMileStoneValues().isEmpty()) {
            List<Integer> mileStoneValues = appConfigs.getLoyalty().getLoyaltyWheelConfigs().getLoyaltyMileStoneValues();
            // Unlike the refill presets, no fixed length is required here; the array simply
            // matches the list size.
            int[] mileStoneArray = new int[mileStoneValues.size()];
            for (int i = 0; i < mileStoneValues.size(); i++) {
                mileStoneArray[i] = mileStoneValues.get(i);
            }
            return mileStoneArray;
        }
        // Fallback when the server gives no milestone values.
        return base.loyaltyMileStones();
    }

    /**
     * Milestone font styles and display type are not server-driven and come from base.
     */
    @Override
    public String getLoyaltyMileStonesFontStyle() {
        return base.getLoyaltyMileStonesFontStyle();
    }

    @Override
    public String getLoyaltyMileDescriptionFontStyle() {
        return base.getLoyaltyMileDescriptionFontStyle();
    }

    @Override
    public String getLoyaltyMileStonesPointFontStyle() {
        return base.getLoyaltyMileStonesPointFontStyle();
    }

    @Override
    public String getLoyaltyMileTireFontStyle() {
        return base.getLoyaltyMileTireFontStyle();
    }

    @Override
    public boolean showMilestoneLoyaltyBackground() {
        return base.showMilestoneLoyaltyBackground();
    }

    @Override
    public AppTextViewDisplayType getMileStoneTextDisplayType() {
        return base.getMileStoneTextDisplayType();
    }

    @Override
    public boolean isSignUpBbqClubEnabled() {
        return base.isSignUpBbqClubEnabled();
    }

    @Override
    public boolean isSignUpWhiskeyClubEnabled() {
        return base.isSignUpWhiskeyClubEnabled();
    }

    @Override
    public boolean isScanToPayManuallyDisabledInMoreMenu() {
        return base.isScanToPayManuallyDisabledInMoreMenu();
    }

    /**
     * Returns base's list as given, typed as List<Object>, with no filtering here.
     */
    @Override
    public List<Object> getHomeScreenButtons() {
        return base.getHomeScreenButtons();
    }

    @Override
    public AppTextViewDisplayType getHomeScreenButtonCase() {
        return base.getHomeScreenButtonCase();
    }

    @Override
    public boolean isMileStoneLoyaltyButtonEnable() {
        return base.isMileStoneLoyaltyButtonEnable();
    }

    @Override
    public boolean isHomeScreenTopImageEnable() {
        return base.isHomeScreenTopImageEnable();
    }

    /**
     * The brand icon is base's int value, returned unchanged.
     */
    @Override
    public int appBrandIcon() {
        return base.appBrandIcon();
    }

    @Override
    public boolean isOfferMessageDeleteButtonEnable() {
        return base.isOfferMessageDeleteButtonEnable();
    }

    @Override
    public boolean isOfferMessageFavoriteButtonEnable() {
        return base.isOfferMessageFavoriteButtonEnable();
    }

    /**
     * Statsig keys for each environment are forwarded from base.
     */
    @Override
    public String statsigDevelopmentKey() {
        return base.statsigDevelopmentKey();
    }

    @Override
    public String statsigProductionKey() {
        return base.statsigProductionKey();
    }

    @Override
    public boolean isApplyAvailableOffersTextUnderlineEnable() {
        return base.isApplyAvailableOffersTextUnderlineEnable();
    }

    @Override
    public boolean isHeapAnalyticsEnabled() {
        return base.isHeapAnalyticsEnabled();
    }

    @Override
    public boolean isTransactionHistoryOrderOptionNameHardCode() {
        return base.isTransactionHistoryOrderOptionNameHardCode();
    }


    @Override
    public String getHomeScreenLoyaltyPointsFontStyle() {
        return base.getHomeScreenLoyaltyPointsFontStyle();
    }

    @Override
    public boolean hideRedeemOfferButton() {
        return base.hideRedeemOfferButton();
    }

    /**
     * Shows the contact-us email button on order history when the server's display flag is set,
     * returned as is. Any null along the order history and email button path defers to base.
     */
    @Override
    public boolean isContactUsVisible() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton().getDisplayEmailButtonOnOrderHistory() != null) {
            return appConfigs.getOrderHistory().getOrderHistoryEmailButton().getDisplayEmailButtonOnOrderHistory();
        }
        return base.isContactUsVisible();
    }

    /**
     * Whether the email subject includes the order number comes from the same server email button
     * section, used directly when set.
     */
    @Override
    public boolean isEnabledOrderNumberWithSubject() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeOrderNumberInSubject() != null) {
            return appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeOrderNumberInSubject();
        }
        return base.isEnabledOrderNumberWithSubject();
    }

    /**
     * Same source and fallback as the order number flag, for the location in the subject.
     */
    @Override
    public boolean isEnabledLocationWithSubject() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeLocationInSubject() != null) {
            return appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeLocationInSubject();
        }
        return base.isEnabledLocationWithSubject();
    }

    /**
     * Same source and fallback, for the order date in the subject.
     */
    @Override
    public boolean isEnabledDateWithSubject() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeOrderDateInSubject() != null) {
            return appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludeOrderDateInSubject();
        }
        return base.isEnabledDateWithSubject();
    }

    /**
     * Whether the email body is filled in comes only from base; the server section here covers the
     * subject fields.
     */
    @Override
    public boolean isEnabledBodyForContactUsEmail() {
        return base.isEnabledBodyForContactUsEmail();
    }

    @Override
    public boolean isEnableTopBodyContentGuidText() {
        return base.isEnableTopBodyContentGuidText();
    }

    @Override
    public boolean isEnableBottomBodyContentGuidText() {
        return base.isEnableBottomBodyContentGuidText();
    }

    /**
     * Business account requirement is not server-driven in this class.
     */
    @Override
    public boolean isBusinessAccountRequired() {
        return base.isBusinessAccountRequired();
    }

    @Override
    public boolean isExternalOpenForCustomUrlOnBottomTab() {
        return base.isExternalOpenForCustomUrlOnBottomTab();
    }

    @Override
    public boolean isScanToPayEnableInMoreMenuWithHomeButton() {
        return base.isScanToPayEnableInMoreMenuWithHomeButton();
    }

    @Override
    public boolean isBillingInformationRequiredForGooglePay() {
        return base.isBillingInformationRequiredForGooglePay();
    }

    @Override
    public boolean isTopMenuItemTitleAllCaps() {
        return base.isTopMenuItemTitleAllCaps();
    }

    @Override
    public boolean isHomeScreenLoyaltyPointsNumberCommaSeperaterAdded() {
        return base.isHomeScreenLoyaltyPointsNumberCommaSeperaterAdded();
    }

    /**
     * Snack bar font style is forwarded from base.
     */
    @Override
    public String getCommonSnackBarFontStyle() {
        return base.getCommonSnackBarFontStyle();
    }

    /**
     * Turns the sign-up modal on whenever the server supplies non-empty banner message text. The
     * server can only force it on: a null or empty message does not force it off but defers to
     * base, which may still return true.
     */
    @Override
    public boolean isSignUpModalEnabled() {
        if (appConfigs != null && appConfigs.getSignUp() != null &&
                appConfigs.getSignUp().getSignUpNotification() != null &&
                appConfigs.getSignUp().getSignUpNotification().getSignUpNotificationBannerMessageText() != null &&
                !appConfigs.getSignUp().getSignUpNotification().getSignUpNotificationBannerMessageText().isEmpty()) {
            // The text's presence is what enables the modal; its content is not inspected here.
            return true;
        } else {
            return base.isSignUpModalEnabled();
        }
    }

    @Override
    public String getAdditionalAgreement() {
        return base.getAdditionalAgreement();
    }

    @Override
    public boolean isGiftCardDisclaimerTextEnable() {
        return base.isGiftCardDisclaimerTextEnable();
    }

    @Override
    public String getOrderReviewTitleFontStyle() {
        return base.getOrderReviewTitleFontStyle();
    }

    @Override
    public boolean isMenuDrawerFormattedTextEnabled() {
        return base.isMenuDrawerFormattedTextEnabled();
    }

    /**
     * The server flag for auto-expanding More Customizations is returned directly when the item
     * modifiers section and the flag are present.
     */
    @Override
    public boolean isMoreCustomizationsAutoExpandEnabled() {
        if (appConfigs != null && appConfigs.getItemModifiers() != null &&
                appConfigs.getItemModifiers().getAutoExpandMoreCustomizations() != null) {
            return appConfigs.getItemModifiers().getAutoExpandMoreCustomizations();
        }
        return base.isMoreCustomizationsAutoExpandEnabled();
    }

    /**
     * Controls whether the card's last four digits go into the email subject, from the same order
     * history email button section as the other subject flags.
     */
    @Override
    public boolean isEnabledCreditCardNumberWithSubject() {
        if (appConfigs != null && appConfigs.getOrderHistory() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton() != null &&
                appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludePaymentCardLastFourDigits() != null) {
            return appConfigs.getOrderHistory().getOrderHistoryEmailButton().getIncludePaymentCardLastFourDigits();
        }
        return base.isEnabledCreditCardNumberWithSubject();
    }

    /**
     * The server's paging-control flag for the home offers slider sets the dot indicator directly
     * when present; otherwise base decides.
     */
    @Override
    public boolean isHomeScreenDotIndicatorEnabled() {
        if (appConfigs != null && appConfigs.getDisplayHomeScreenOffersSliderPagingControl() != null) {
            return appConfigs.getDisplayHomeScreenOffersSliderPagingControl();
        }
        return base.isHomeScreenDotIndicatorEnabled();
    }

    /**
     * The sign-up section's legacy access-account flag is returned as is when set; otherwise
     * base's value is used.
     */
    @Override
    public boolean isAccessAccountFlowEnabled() {
        if (appConfigs != null && appConfigs.getSignUp() != null &&
                appConfigs.getSignUp().getEnableLegacyUserAccessAccountFlow() != null) {
            return appConfigs.getSignUp().getEnableLegacyUserAccessAccountFlow();
        }
        return base.isAccessAccountFlowEnabled();
    }

    @Override
    public boolean isCustomErrorTextEnabledForInitPaymentErrorInSettingsPaymentTab() {
        return base.isCustomErrorTextEnabledForInitPaymentErrorInSettingsPaymentTab();
    }

    @Override
    public boolean isExternalOpenForCustomUrlOnHomeButton1() {
        return base.isExternalOpenForCustomUrlOnHomeButton1();
    }

    @Override
    public boolean isExternalOpenForCustomUrlOnHomeButton2() {
        return base.isExternalOpenForCustomUrlOnHomeButton2();
    }

    @Override
    public boolean isHeaderNotificationEnabledWhenOffersAvailable() {
        return base.isHeaderNotificationEnabledWhenOffersAvailable();
    }

    @Override
    public String getLoyaltySnackBarFont() {
        return base.getLoyaltySnackBarFont();
    }

    @Override
    public boolean isPartyRoomCustomWebViewEnabled() {
        return base.isPartyRoomCustomWebViewEnabled();
    }

    @Override
    public String getLoggedInLink() {
        return base.getLoggedInLink();
    }

    @Override
    public boolean isLoggedInLinkCustomWebViewEnabled() {
        return base.isLoggedInLinkCustomWebViewEnabled();
    }

    /**
     * Whether the loyalty screen shows the available offers count follows the server loyalty flag
     * when present, otherwise base.
     */
    @Override
    public boolean isOfferCountVisibleOnLoyaltyScreen() {
        if (appConfigs != null && appConfigs.getLoyalty() != null &&
                appConfigs.getLoyalty().getDisplayAvailableOffersCountLoyaltyScreen() != null) {
            return appConfigs.getLoyalty().getDisplayAvailableOffersCountLoyaltyScreen();
        }
        return base.isOfferCountVisibleOnLoyaltyScreen();
    }

    @Override
    public String getHeaderNotificationShortDescriptionTextFontStyle() {
        return base.getHeaderNotificationShortDescriptionTextFontStyle();
    }

    @Override
    public boolean isGroupTitleBorderEnabled() {
        return base.isGroupTitleBorderEnabled();
    }

    /**
     * Returns false in every case; neither base nor the server config is consulted.
     */
    @Override
    public boolean isUnAvailableDeliveryOrderPromptMessageEnabled() {
        return false;
    }

    /**
     * Returns false in every case, like the method above, ignoring base and the server config.
     */
    @Override
    public boolean showOffersInMenuScreen() {
        return false;
    }

}
