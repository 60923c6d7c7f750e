package com.ce.android.base.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.adapters.MessageArrayAdaptor;
import com.ce.android.base.app.util.brand.IBrandProperties;
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferResponse;
import com.dravivia.sdk.data.jackson.Offers.OfferDetailBrief;
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.data.jackson.payment.CreditCard;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.statsig.androidsdk.StatsigOptions;
import com.statsig.androidsdk.Tier;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import sqip.Card;
import sqip.CardDetails;

/**
 * Static helpers shared by the app's screens: stored login and config, dialogs, text styling,
 * dates and small conversions.
 */
public class CommonUtils {

    private static final String TAG = CommonUtils.class.getSimpleName();

    private static final String PREFERENCE_NAME = "myPreference";
    /**
     * The keys AccessTokenAuthenticatorNew and CommonUtilsKt.isAuth read.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ACCESS_TOKEN_EXPIRATION_TIME = "access_token_expiration_time";
    private static final String KEY_APP_CONFIG = "app_config_response";
    private static final String KEY_UNIQUE_DEVICE_ID = "unique_device_id";

    /**
     * DraviviaAplication's LogoutUserRedirectReceiver listens for this and opens the start screen.
     */
    private static final String ACTION_LOGOUT_REDIRECT = "com.insentivio.untappd.CUSTOM_LOGOUT_INTENT";

    /**
     * The server's date-time form, also sent as the device's local time.
     */
    private static final String SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    /**
     * Fonts read from assets, by asset path, so each font file is read only once.
     */
    private static final Map<String, Typeface> TYPEFACE_CACHE = new HashMap<>();

    // ---------------------------------------------------------------------------------------
    // App, device and stored session
    // ---------------------------------------------------------------------------------------

    /**
     * The installed app's version code as text, or "" when the package cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "[getAppVersionCode] Exception Occurred:" + e.getMessage());
            return "";
        }
    }

    /**
     * The device's ANDROID_ID. A device without one gets a random id, stored so that it stays the
     * same for this installation.
     */
    public static String getUniqueDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences sharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String storedId = sharedPref.getString(KEY_UNIQUE_DEVICE_ID, null);
        if (storedId == null) {
            storedId = UUID.randomUUID().toString();
            sharedPref.edit().putString(KEY_UNIQUE_DEVICE_ID, storedId).apply();
        }
        return storedId;
    }

    /**
     * Stores the tokens of a sign-in or refresh where the network layer reads them. The expiry is
     * kept in epoch seconds, as AccessTokenAuthenticatorNew writes it.
     */
    public static void saveUserTokens(AuthenticationResponse response) {
        SharedPreferences sharedPref = DraviviaAplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        long expirationTime = System.currentTimeMillis() / 1000 + response.getExpiresIn();
        sharedPref.edit()
                .putString(KEY_ACCESS_TOKEN, response.getAccessToken())
                .putString(KEY_REFRESH_TOKEN, response.getRefreshToken())
                .putString(KEY_USER_ID, response.getAccountId())
                .putLong(KEY_ACCESS_TOKEN_EXPIRATION_TIME, expirationTime)
                .apply();
    }

    /**
     * Signs the user out on this device: the stored tokens go, and the session, refresh alarm and
     * caches are cleared. With redirectToStart the start screen opens as well.
     */
    public static void clearLoginCredentials(Context context, boolean redirectToStart) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPref.edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_USER_ID)
                .remove(KEY_ACCESS_TOKEN_EXPIRATION_TIME)
                .apply();
        DraviviaAplication.getDraviviaAplicationInstance().clearAuthenticationSession();
        if (redirectToStart) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGOUT_REDIRECT));
        }
    }

    /**
     * Statsig runs in the tier of the selected app environment and identifies the device by its
     * unique id.
     */
    public static StatsigOptions getStatsigOptions(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String environmentType = sharedPref.getString("app_environment", "Production");
        StatsigOptions options = new StatsigOptions();
        if ("Production".equalsIgnoreCase(environmentType)) {
            options.setTier(Tier.PRODUCTION);
        } else if ("Staging".equalsIgnoreCase(environmentType)) {
            options.setTier(Tier.STAGING);
        } else {
            options.setTier(Tier.DEVELOPMENT);
        }
        options.setOverrideStableID(getUniqueDeviceID(context));
        return options;
    }

    /**
     * Keeps the app config as JSON; null removes the stored copy.
     */
    public static void saveAppConfig(Context context, AppConfigResponse appConfigResponse) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        if (appConfigResponse == null) {
            editor.remove(KEY_APP_CONFIG).apply();
            return;
        }
        try {
            editor.putString(KEY_APP_CONFIG, OBJECT_MAPPER.writeValueAsString(appConfigResponse)).apply();
        } catch (IOException e) {
            Log.d(TAG, "[saveAppConfig] Exception Occurred:" + e.getMessage());
        }
    }

    /**
     * The stored app config, or null when none is stored or it cannot be read back.
     */
    public static AppConfigResponse retrieveAppConfig(Context context) {
        String json = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_APP_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return OBJECT_MAPPER.readValue(json, AppConfigResponse.class);
        } catch (IOException e) {
            Log.d(TAG, "[retrieveAppConfig] Exception Occurred:" + e.getMessage());
            return null;
        }
    }

    public static boolean isConnectionAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isUpperCaseTitlesEnabled() {
        return DraviviaAplication.getDraviviaAplicationInstance().getBrand().isUpperCaseTitlesEnabled();
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs and keyboard
    // ---------------------------------------------------------------------------------------

    /**
     * Shows the app's alert dialog (see CustomAlertDialog). The dialog cannot be closed without a
     * button, so the listener always hears how it ended. Nothing is shown without a fragment
     * manager.
     */
    public static void displayAlertDialog(FragmentManager fragmentManager, CustomAlertDialog.CustomAlertDialogListener listener,
                                          CustomAlertDialog.CustomAlertDialogType type, String message) {
        displayAlertDialog(fragmentManager, listener, type, message, false);
    }

    /**
     * As above; with cancelable, back and outside touches may also close the dialog, and then the
     * listener hears nothing.
     */
    public static void displayAlertDialog(FragmentManager fragmentManager, CustomAlertDialog.CustomAlertDialogListener listener,
                                          CustomAlertDialog.CustomAlertDialogType type, String message, boolean cancelable) {
        if (fragmentManager == null) {
            return;
        }
        CustomAlertDialog dialog = CustomAlertDialog.newInstance(type, message, cancelable, listener);
        // Allowing state loss lets an answer that arrives while the screen is stopped still show
        // its dialog instead of crashing.
        fragmentManager.beginTransaction().add(dialog, CustomAlertDialog.TAG).commitAllowingStateLoss();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focusedView = activity.getCurrentFocus();
        if (focusedView == null) {
            focusedView = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------

    public static boolean isStringEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Upper-cases the first letter of every word and lower-cases the rest: "hello WORLD" becomes
     * "Hello World". Spacing is kept as it was.
     */
    public static String convertToCamelCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                result.append(c);
            } else if (startOfWord) {
                result.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    /**
     * Text that may hold simple HTML markup (&lt;b&gt;, &lt;br&gt;, entities) rendered as styled
     * text; null gives "".
     */
    public static CharSequence getFormattedText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Shows text with its first occurrence of boldPart in bold. When boldPart does not occur the
     * text is shown plain.
     */
    public static void setBoldTextWithSpan(TextView textView, String text, String boldPart) {
        SpannableString spannableString = new SpannableString(text);
        int start = boldPart != null ? text.indexOf(boldPart) : -1;
        if (start >= 0) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + boldPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Sets what screen readers announce for the view.
     */
    public static void setContentDescriptionForView(View view, String text, Context context) {
        view.setContentDescription(text);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * A number pattern such as "#0.00" that always uses "." for decimals, whatever the device
     * language, so 12.5 formats as "12.50".
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * Gives the text view the font the brand configures for this kind of text, and the brand's
     * font padding. The font comes from the app's assets; a brand without a font for the kind, or
     * a font file missing from assets, leaves the current font. Without a context the view's own
     * is used.
     */
    public static void setTextViewStyle(Context context, TextView textView, TextViewUtils.TextViewTypes textViewType) {
        if (textView == null) {
            return;
        }
        Context fontContext = context != null ? context : textView.getContext();
        IBrandProperties brand = DraviviaAplication.getDraviviaAplicationInstance().getBrand();
        Typeface typeface = getTypefaceFromAssets(fontContext, getFontStyle(brand, textViewType));
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        textView.setIncludeFontPadding(brand.isIncludeFontPaddingEnabled());
    }

    private static String getFontStyle(IBrandProperties brand, TextViewUtils.TextViewTypes textViewType) {
        switch (textViewType) {
            case ACTION_BAR:
                return brand.getActionBarFontStyle();
            case TITLE:
                return brand.getTitleTextFontStyle();
            case LABELS:
                return brand.getLabelsFontStyle();
            case SHORT_DESCRIPTION:
                return brand.getShortDescriptionTextFontStyle();
            case BUTTON:
                return brand.getButtonTextFontStyle();
            case EDIT_TEXT:
                return brand.getEditTextFontStyle();
            case TAB_NAVIGATION:
                return brand.getTabNavigationFontStyle();
            case NAVIGATION_DRAWER_HEADER:
                return brand.getNavigationDrawerHeaderFontStyle();
            case LOYALTY_CARD_ID_TITLE:
                return brand.getLoyaltyCardTitleFont();
            case LOYALTY_BOTTOM_SHEET:
                return brand.getLoyaltyBottomSheetFontStyle();
            case GIFT_CARD_LABEL:
                return brand.getGiftCardLabelFont();
            case GIFT_CARD_EDIT:
                return brand.getGiftCardEditFont();
            case GROUP_ITEM_TITLE:
                return brand.getGroupItemTitleFontStyle();
            case MESSAGE_RECIVED_TIME:
                return brand.getMessageRecivedTimeTextFontStyle();
            case MESSAGE_SHORT_DESCRIPTION:
                return brand.getMessageShortDescriptionTextFontStyle();
            case APPLY_AVAILABLE_OFFERS_TEXT_VIEW:
                return brand.getApplyAvailableOffersTextViewFontsStyle();
            default:
                return null;
        }
    }

    /**
     * The font at this asset path, or null when the path is empty or no such asset exists.
     */
    public static Typeface getTypefaceFromAssets(Context context, String assetPath) {
        if (assetPath == null || assetPath.isEmpty()) {
            return null;
        }
        synchronized (TYPEFACE_CACHE) {
            if (TYPEFACE_CACHE.containsKey(assetPath)) {
                return TYPEFACE_CACHE.get(assetPath);
            }
            Typeface typeface = null;
            try (InputStream ignored = context.getAssets().open(assetPath)) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (IOException | RuntimeException e) {
                Log.d(TAG, "Font not available in assets: " + assetPath);
            }
            TYPEFACE_CACHE.put(assetPath, typeface);
            return typeface;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------

    /**
     * The device's local date and time in the server's form, for example "2024-05-01T18:30:00".
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(SERVER_DATE_TIME_PATTERN, Locale.US).format(new Date());
    }

    /**
     * A server time stamp, which is in UTC; null when the text is null or not a date.
     */
    public static Date getDate(String dateString) {
        return parseDate(dateString, TimeZone.getTimeZone("UTC"));
    }

    /**
     * A date the server stores in UTC, as an instant the device then shows in its own time zone.
     */
    public static Date getDatetoDefaultTimeZone(String dateString) {
        return parseDate(dateString, TimeZone.getTimeZone("UTC"));
    }

    /**
     * A date read as the wall-clock time it states, in the device's time zone with no conversion:
     * "2024-05-01T23:59:59" is 23:59:59 wherever the device is.
     */
    public static Date getDateNoTimeZone(String dateString) {
        return parseDate(dateString, TimeZone.getDefault());
    }

    private static Date parseDate(String dateString, TimeZone timeZone) {
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_TIME_PATTERN, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            Log.d(TAG, "[parseDate] Exception Occurred:" + e.getMessage());
            return null;
        }
    }

    /**
     * True when the end date (read as wall-clock time, see getDateNoTimeZone) has passed. An end
     * date that cannot be read does not count as passed.
     */
    public static boolean isOfferOrMessageExpire(String endDate) {
        Date date = getDateNoTimeZone(endDate);
        return date != null && date.before(new Date());
    }

    /**
     * How long ago the date was, for example "5 minutes ago" or "Yesterday"; "" without a date.
     */
    public static String getTimeSpan(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // ---------------------------------------------------------------------------------------
    // Numbers and sizes
    // ---------------------------------------------------------------------------------------

    /**
     * Both limits are inclusive.
     */
    public static boolean isInRange(double min, double max, double value) {
        return value >= min && value <= max;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------------------------------
    // Content and images
    // ---------------------------------------------------------------------------------------

    /**
     * The server address of an image given as a full URL, a media path or a media id.
     */
    public static String generateImageUri(String imageUrl) {
        return com.ce.sdk.util.CommonUtils.generateImageUri(imageUrl);
    }

    /**
     * Loads the image (animated when it is a GIF) into the view, showing the progress bar until it
     * has loaded or failed. Without an image the view is cleared.
     */
    public static void setGifImageView(Context context, String imageUrl, ImageView imageView, final ProgressBar progressBar) {
        if (isStringEmpty(imageUrl)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            imageView.setImageDrawable(null);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Glide.with(context.getApplicationContext())
                .load(generateImageUri(imageUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The list row of the selected content, built from whichever of the three forms is given
     * (checked in this order): a distributed offer, a distributed message, or an offer brief.
     * Null when all three are null.
     */
    public static MessageArrayAdaptor.AppContentArrayItem getSelectedOffer(DistributedOfferResponse distributedOffer,
                                                                           DistributedMessageResponse distributedMessage,
                                                                           OfferDetailBrief offerDetailBrief) {
        MessageArrayAdaptor.AppContentArrayItem item = null;
        if (distributedOffer != null) {
            item = new MessageArrayAdaptor.AppContentArrayItem();
            item.distributedItemID = distributedOffer.getDistributedOfferId();
            item.itemID = distributedOffer.getOfferId();
            item.offerId = distributedOffer.getOfferId();
            item.itemTitle = distributedOffer.getTitle();
            item.shortDescription = distributedOffer.getShortDescription();
            item.itemStatus = distributedOffer.getStatus();
            item.itemType = MessageArrayAdaptor.AppContentItemType.OFFER;
            item.itemRedemptionDate = getDateNoTimeZone(distributedOffer.getRedemptionEndDate());
        } else if (distributedMessage != null) {
            item = new MessageArrayAdaptor.AppContentArrayItem();
            item.distributedItemID = distributedMessage.getDistributedMessageId();
            item.itemID = distributedMessage.getMessageId();
            item.itemTitle = distributedMessage.getTitle();
            item.shortDescription = distributedMessage.getShortDescription();
            item.longDescription = distributedMessage.getLongDescription();
            item.itemStatus = distributedMessage.getStatus();
            item.itemType = MessageArrayAdaptor.AppContentItemType.MESSAGE;
            item.itemRedemptionDate = getDateNoTimeZone(distributedMessage.getDistributedEndDate());
        } else if (offerDetailBrief != null) {
            item = new MessageArrayAdaptor.AppContentArrayItem();
            item.distributedItemID = offerDetailBrief.getDistributedOfferId();
            item.itemID = offerDetailBrief.getOfferId();
            item.itemTitle = offerDetailBrief.getTitle();
            item.shortDescription = offerDetailBrief.getShortDescription();
            item.longDescription = offerDetailBrief.getLongDescription();
            item.itemMediumImage = offerDetailBrief.getMediumImage();
            item.itemSmallImage = offerDetailBrief.getSmallImage();
            item.itemStatus = offerDetailBrief.getStatus();
            item.itemType = MessageArrayAdaptor.AppContentItemType.OFFER;
            String redemptionEndDate = offerDetailBrief.getRedemptionEndDate();
            if (redemptionEndDate != null) {
                // DYNAMIC and STATIC end dates are kept in UTC; any other is a wall-clock date.
                if ("DYNAMIC".equals(offerDetailBrief.getRedemptionEndDateType())
                        || "STATIC".equals(offerDetailBrief.getRedemptionEndDateType())) {
                    item.itemRedemptionDate = getDatetoDefaultTimeZone(redemptionEndDate);
                } else {
                    item.itemRedemptionDate = getDateNoTimeZone(redemptionEndDate);
                }
            }
            item.redemptionEndDateType = offerDetailBrief.getRedemptionEndDateType();
            item.itemUpdatedDate = getDate(offerDetailBrief.getDistributedDate());
            item.universalOffer = offerDetailBrief.isUniversalOffer();
            item.redeemType = offerDetailBrief.getRedeemType();
            item.purchaseTypes = offerDetailBrief.getPurchaseTypes();
            item.offerId = offerDetailBrief.getOfferId();
            item.offerCode = offerDetailBrief.getOfferCode();
            item.codeFormat = offerDetailBrief.getCodeFormat();
            item.isLoyaltyOffer = offerDetailBrief.isLoyaltyOffer();
            item.eligible = offerDetailBrief.isEligible();
        }
        return item;
    }

    /**
     * True when the server refused the order because of the store's preparation settings (an
     * error code naming ORDER_PREPARATION).
     */
    public static boolean isOrderPreparationError(DraviviaException draviviaException) {
        return draviviaException != null && draviviaException.getErrorMessage() != null
                && draviviaException.getErrorMessage().toUpperCase(Locale.US).contains("ORDER_PREPARATION");
    }

    /**
     * The card Square's card entry returned, as the card to save at the payment location: Square's
     * one-time nonce is the payment token, and the number is masked to its last four digits.
     */
    public static CreditCard getSquareCreditCard(String paymentLocationId, CardDetails cardDetails) {
        CreditCard creditCard = new CreditCard();
        creditCard.setLocationId(paymentLocationId);
        if (cardDetails != null) {
            creditCard.setPaymentToken(cardDetails.getNonce());
            Card card = cardDetails.getCard();
            if (card != null) {
                creditCard.setCardType(card.getBrand().name());
                // Only the last four digits leave card entry, so the number is stored masked.
                creditCard.setCardNumber("************" + card.getLastFourDigits());
                creditCard.setExpirationMonth(card.getExpirationMonth());
                creditCard.setExpirationYear(card.getExpirationYear());
                creditCard.setPostalCode(card.getPostalCode());
            }
        }
        return creditCard;
    }
}
