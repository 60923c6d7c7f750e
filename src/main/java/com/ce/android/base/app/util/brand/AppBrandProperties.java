package com.ce.android.base.app.util.brand;

import com.ce.android.base.app.R;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This app's brand. Only what the app needs is set here; everything else keeps the neutral
 * default of BrandProperties, and the server app config is laid over it by
 * ServerBrandProperties.
 * <p>
 * The Production, Staging and Dev hosts are placeholders under the reserved .example domain and
 * never resolve. A run reaches a real server through the "Other" environment (preferences
 * "myPreference": app_environment "Other", dynamic_environment_base_url the server's URL), which
 * uses that URL with the Dev client id.
 */
public class AppBrandProperties extends BrandProperties {

    /**
     * The one font of the app, an asset under src/main/assets. The banners load their font with
     * Typeface.createFromAsset, which throws for a null or missing path.
     */
    private static final String FONT = "fonts/DejaVuSans.ttf";

    @Override
    public String getBaseUrlProd() {
        return "https://api.dravivia.example";
    }

    @Override
    public String getBaseUrlStage() {
        return "https://stage-api.dravivia.example";
    }

    @Override
    public String getBaseUrlDev() {
        return "https://dev-api.dravivia.example";
    }

    @Override
    public String getClientIdProd() {
        return "dravivia-app";
    }

    @Override
    public String getClientIdDev() {
        return "dravivia-app-dev";
    }

    @Override
    public String getClientSecret() {
        return "dravivia-app-secret";
    }

    /** The languages the server's content and config come in; the first is the default. */
    @Override
    public String[] getLanguageCode() {
        return new String[]{"en", "es", "fr"};
    }

    @Override
    public String getDefaultCurrencyCode() {
        return "USD";
    }

    /**
     * The screens the home screen lists, in this order.
     */
    @Override
    public List<DrawerMenuItem> getDrawerMenuItems() {
        return new ArrayList<>(Arrays.asList(
                new DrawerMenuItem(MenuItemType.SCAN_TO_PAY, R.string.drawer_menu_scan_to_pay),
                new DrawerMenuItem(MenuItemType.LOYALTY_MILESTONES, R.string.drawer_menu_loyalty_milestones),
                new DrawerMenuItem(MenuItemType.OFFERS_AND_MESSAGES, R.string.drawer_menu_offers_and_messages),
                new DrawerMenuItem(MenuItemType.CHECK_IN_CODE, R.string.drawer_menu_check_in_code),
                new DrawerMenuItem(MenuItemType.GIFT_CARD, R.string.drawer_menu_gift_card),
                new DrawerMenuItem(MenuItemType.ORDER, R.string.drawer_menu_order),
                new DrawerMenuItem(MenuItemType.ACCOUNT, R.string.drawer_menu_account)));
    }

    /*
     * Analytics. The keys are set, but Segment and Heap stay off (isSegmentEventsTrackEnabled and
     * isHeapAnalyticsEnabled keep their default false); a brand that wants events overrides those
     * two. Statsig always starts and needs a client key ("client-" prefix).
     */

    @Override
    public String getSegmentAnalyticsKey(String environment) {
        return "Production".equalsIgnoreCase(environment)
                ? "dravivia-segment-write-key-production"
                : "dravivia-segment-write-key-development";
    }

    @Override
    public String getHeapAppIdProd() {
        return "1000000001";
    }

    @Override
    public String getHeapAppIdDev() {
        return "1000000002";
    }

    @Override
    public String statsigProductionKey() {
        return "client-dravivia-production";
    }

    @Override
    public String statsigDevelopmentKey() {
        return "client-dravivia-development";
    }

    /*
     * Scan to Pay. The server config may turn offers, the heads-up refill prompt and the
     * placeholder gift card off and give its own refill amounts.
     */

    @Override
    public PaymentMethod getPaymentMethod() {
        return PaymentMethod.SPREEDLY;
    }

    @Override
    public boolean showOffersInScanToPay() {
        return true;
    }

    @Override
    public boolean showHeadsUpInScanToPay() {
        return true;
    }

    @Override
    public boolean addDummyGiftCard() {
        return true;
    }

    /**
     * A default gift card whose balance falls below this many dollars prompts a refill.
     */
    @Override
    public int refillPromptAmount() {
        return 10;
    }

    /**
     * The four preset dollar amounts of the add-funds sheet.
     */
    @Override
    public int[] refillPresetAmounts() {
        return new int[]{10, 25, 50, 100};
    }

    /**
     * The four preset dollar amounts of the gift card amount picker.
     */
    @Deprecated
    @Override
    public List<String> getGiftCardValues() {
        return new ArrayList<>(Arrays.asList("10", "25", "50", "100"));
    }

    /*
     * Loyalty. The milestones (points) are used when the server config gives none; the last one is
     * the wheel's maximum.
     */

    @Override
    public int[] loyaltyMileStones() {
        return new int[]{100, 250, 500, 1000};
    }

    @Override
    public boolean isMileStoneLoyaltyButtonEnable() {
        return true;
    }

    /*
     * Fonts: the banners and the milestone wheel.
     */

    @Override
    public String getCommonSnackBarFontStyle() {
        return FONT;
    }

    @Override
    public String getLoyaltySnackBarFont() {
        return FONT;
    }

    @Override
    public String getLoyaltyMileStonesFontStyle() {
        return FONT;
    }

    @Override
    public String getLoyaltyMileStonesPointFontStyle() {
        return FONT;
    }

    @Override
    public String getLoyaltyMileDescriptionFontStyle() {
        return FONT;
    }

    @Override
    public String getLoyaltyMileTireFontStyle() {
        return FONT;
    }
}
