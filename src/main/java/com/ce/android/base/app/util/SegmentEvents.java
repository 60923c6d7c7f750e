/*
 * Builds analytics calls for sign-in, catalog, cart, coupon, checkout, tip and deep-link actions,
 * and sends them through the Segment Analytics client. Each event method flushes right after
 * sending. A single lazily created instance keeps two pieces of dedupe state: a hash of the last
 * profile sent to identify, and the last order ID tracked by the reorder/checkout-start call. Cart
 * and order events read the current order from the shared OrderManager. Private helpers turn order
 * items into product property maps, picking category names, the first discount description, the
 * first image and prices scaled from thousandths. A nested helper saves the deep link to shared
 * preferences and reads it back.
 */
package com.ce.android.base.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.activity.ViewOrderCart;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.mobilelist.DisplayInfo;
import com.dravivia.sdk.data.jackson.mobilelist.GroupResponse;
import com.dravivia.sdk.data.jackson.mobilelist.Item;
import com.dravivia.sdk.data.jackson.order.AddOrderItemResponse;
import com.dravivia.sdk.data.jackson.order.Charge;
import com.dravivia.sdk.data.jackson.order.Group;
import com.dravivia.sdk.data.jackson.order.OrderDiscount;
import com.dravivia.sdk.data.jackson.order.OrderItem;
import com.dravivia.sdk.data.jackson.order.OrderOffer;
import com.dravivia.sdk.data.jackson.order.OrderSubItem;
import com.dravivia.sdk.data.jackson.order.OrderTotal;
import com.dravivia.sdk.data.jackson.order.OrderUpdateItemResponse;
import com.dravivia.sdk.data.jackson.stores.Store;
import com.dravivia.sdk.data.jackson.user.SignUpRequest;
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse;
import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SegmentEvents {
    /**
     * Event names passed as the first argument to track; callers of the generic methods
     * (reorder/start, coupon action) pass one of these as the eventType.
     */
    public static final String TRACK_SIGN_IN = "Signed In";
    public static final String TRACK_SIGN_OUT = "Signed Out";
    public static final String TRACK_SIGN_UP = "Signed Up";
    public static final String TRACK_PRODUCT_LIST_VIEW = "Product List Viewed";
    public static final String TRACK_PRODUCT_VIEW = "Product Viewed";
    public static final String TRACK_PRODUCT_ADD = "Product Added";
    public static final String TRACK_PRODUCT_UPDATED = "Product Updated";
    public static final String TRACK_PRODUCT_REMOVE = "Product Removed";
    public static final String TRACK_COUPON_APPLIED = "Coupon Applied";
    public static final String TRACK_COUPON_ENTERED = "Coupon Entered";
    public static final String TRACK_COUPON_REMOVED = "Coupon Removed";
    public static final String TRACK_COUPON_DENIED = "Coupon Denied";
    public static final String TRACK_ORDER_COMPLETED = "Order Completed";
    public static final String TRACK_CART_VIEW = "Cart Viewed";
    public static final String TRACK_CHECKOUT_START = "Checkout Started";
    public static final String TRACK_PAYMENT_INFO_ADDED = "Payment Info Entered";
    public static final String TRACK_RECOMMENDATION_VIEW = "Recommendations Viewed";
    public static final String TRACK_RECOMMENDATION_ADD = "Recommendations Added";
    public static final String TRACK_RECOMMENDATION_REMOVED = "Recommendations Removed";
    public static final String TRACK_TIP_APPLIED = "Tip Applied";
    private static final String KEY_CONTEXT = "context";

    /**
     * Context key under which the client ID is attached to identify and to the sign-in, sign-up
     * and sign-out events, through Options.putContext.
     */
    private static final String KEY_GROUP_ID = "group_id";

    /**
     * Property keys used in the Properties maps; product-level keys are reused both in
     * single-product events and in each entry of the products list.
     */
    public static final String KEY_LIST_ID = "list_id";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_REASON = "reason";
    public static final String KEY_PRODUCTS = "products";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_PRODUCT_NAME = "name";
    public static final String KEY_PRODUCT_PRICE = "price";
    private static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_QTY = "quantity";
    public static final String KEY_TIP = "tip";
    public static final String KEY_COUPON = "coupon";
    public static final String KEY_COUPON_ID = "coupon_id";
    public static final String KEY_COUPON_NAME = "coupon_name";
    public static final String KEY_DISCOUNT = "discount";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_AFFILIATION = "affiliation";
    public static final String KEY_REVENUE = "revenue";
    public static final String KEY_TAX = "tax";
    public static final String KEY_SHIPPING_FEE = "shipping";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_DEEP_LINK_PROVIDER = "deep_link_provider";
    public static final String KEY_DEEP_LINK_URL = "deep_link_url";
    /**
     * Fixed provider value sent with every deep-link-opened event, whatever produced the saved
     * link.
     */
    public static final String KEY_PROVIDER_FB = "Facebook";
    public static final String TRACK_DEEP_LINK_CLICK = "Deep Link Clicked";
    public static final String TRACK_DEEP_LINK_OPEN = "Deep Link Opened";
    public static final String TRACK_REORDER = "Reorder";
    /**
     * Order ID most recently passed through callOrderReorderAndStart; it lets a repeat call for
     * the same order be skipped.
     */
    private String lastTrackedReorderId = null;

    private static SegmentEvents segmentEventsInstance;
    /**
     * Hash of the profile fields last sent to identify; 0 means nothing sent since start or since
     * sign-out, so the next identify always goes out.
     */
    private int lastIdentifiedProfileHash =0;

    /**
     * Lazily creates the one shared instance on first call; the dedupe fields above live in it, so
     * all callers must go through this method.
     */
    public static SegmentEvents getInstance() {
        if (segmentEventsInstance == null) {
            segmentEventsInstance = new SegmentEvents();
        }
        return segmentEventsInstance;
    }

    private SegmentEvents() {
    }

    /**
     * Sends identify only when the profile changed since the last call, then flushes so the traits
     * reach the backend at once.
     */
    public void callIdentify(Context context, UserDetailsResponse resp) {
        Address address = resp.getAddress();
        // Hashes the profile fields plus each address part, using null when there is no address,
        // so two calls with identical data give the same hash and the second returns early.
        int currentHash = Objects.hash(resp.getUserId(), resp.getEmail(), resp.getFirstName(), resp.getLastName(), resp.getPhoneNumber(), resp.getGender(), resp.getDateOfBirth(), resp.getUserProfileImageUrl(), resp.getExternalId(), resp.getExtendedAttributes(), address != null ? address.getStreet1() : null, address != null ? address.getStreet2() : null, address != null ? address.getCity() : null, address != null ? address.getState() : null, address != null ? address.getPostalCode() : null, address != null ? address.getCountry() : null);
        if (currentHash == lastIdentifiedProfileHash) {
            return;
        }
        // Stored before building traits, so a later call with the same data is skipped even though
        // the traits sent here may differ from the hashed values (nulls become empty strings).
        lastIdentifiedProfileHash = currentHash;

        Traits userTraits = new Traits();
        HashMap<String, String> extendedAttributes = resp.getExtendedAttributes();
        // Extended attributes are copied first, so a key that matches a standard trait set below
        // (such as email or gender) is overwritten by the standard value.
        if (extendedAttributes != null && !extendedAttributes.isEmpty()) {
            for (Map.Entry<String, String> entry : extendedAttributes.entrySet()) {
                userTraits.put(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
            }
        }
        if (address != null) {
            // The address goes in as one nested map, with each missing part sent as an empty
            // string rather than left out.
            HashMap<String, Object> addressMap = new HashMap<>();
            addressMap.put("street1", address.getStreet1() != null ? address.getStreet1() : "");
            addressMap.put("street2", address.getStreet2() != null ? address.getStreet2() : "");
            addressMap.put("city", address.getCity() != null ? address.getCity() : "");
            addressMap.put("state", address.getState() != null ? address.getState() : "");
            addressMap.put("postalCode", address.getPostalCode() != null ? address.getPostalCode() : "");
            addressMap.put("region", address.getRegion() != null ? address.getRegion() : "");
            addressMap.put("country", address.getCountry() != null ? address.getCountry() : "");
            addressMap.put("aptSuite", address.getAptSuite() != null ? address.getAptSuite() : "");
            userTraits.put("address", addressMap);
        }
        userTraits.put("birthday", resp.getDateOfBirth() != null ? resp.getDateOfBirth() : ""); // Birthday
        userTraits.putEmail(resp.getEmail() != null ? resp.getEmail() : ""); // Email
        userTraits.putFirstName(resp.getFirstName() != null ? resp.getFirstName() : ""); // First Name
        userTraits.putLastName(resp.getLastName() != null ? resp.getLastName() : ""); // Last Name
        userTraits.putPhone(resp.getPhoneNumber() != null ? resp.getPhoneNumber() : ""); // Phone
        userTraits.put("gender", resp.getGender() != null ? resp.getGender() : ""); // Gender
        userTraits.putAvatar(resp.getUserProfileImageUrl() != null ? resp.getUserProfileImageUrl() : "");
        userTraits.put("clientId", getClientId()); // Client Id
        userTraits.put("externalId", resp.getExternalId() != null ? resp.getExternalId() : ""); // External Id
        // Fixed acquisition marker sent with every identify from this app.
        userTraits.put("howAcquired", "THROUGH_AN_ANDROID"); // How Acquired
        String userId = resp.getUserId() != null ? resp.getUserId() : ""; // User Id
        // An absent user ID is sent as an empty string; the client ID rides along in the context
        // under group_id.
        Analytics.with(context).identify(userId, userTraits, new Options().putContext(KEY_GROUP_ID, getClientId()));
        Analytics.with(context).flush();
    }
    /**
     * Tracks a sign-in with only the username, tagged with the client ID in the context.
     */
    public void callSignIn(Context context, String username) {
        Analytics.with(context).track(TRACK_SIGN_IN, new Properties()
                .putValue(KEY_USER_NAME, username), new Options().putContext(KEY_GROUP_ID, getClientId()));
        Analytics.with(context).flush();
    }

    /**
     * The email is sent under both the username and email keys; first and last name fall back to
     * empty strings, but the phone number is passed as given.
     */
    public void callSignUp(Context context, SignUpRequest request, String phoneNumber) {
        Analytics.with(context).track(TRACK_SIGN_UP, new Properties()
                .putValue(KEY_FIRST_NAME, getNonNullString(request.getFirstName()))
                .putValue(KEY_LAST_NAME, getNonNullString(request.getLastName()))
                .putValue(KEY_PHONE, phoneNumber)
                .putValue(KEY_USER_NAME, request.getEmail())
                .putValue(KEY_EMAIL, request.getEmail()), new Options().putContext(KEY_GROUP_ID, getClientId()));
        Analytics.with(context).flush();
    }

    /**
     * Maps null to an empty string so the property is still present in the payload.
     */
    private String getNonNullString(String value) {
        return value != null ? value : "";
    }

    /**
     * Clears the profile hash so that signing back in as the same user sends identify again.
     */
    public void callSignOut(Context context, String username) {
        lastIdentifiedProfileHash =0;
        Analytics.with(context).track(TRACK_SIGN_OUT, new Properties().putValue(KEY_USER_NAME, username), new Options().putContext(KEY_GROUP_ID, getClientId()));
        // Flush comes before reset so the sign-out event is delivered under the identity being
        // signed out; reset then clears the stored user ID and traits.
        Analytics.with(context).flush();
        Analytics.with(context).reset();
    }

    /**
     * Sends the list ID and category as given, with no context options.
     */
    public void callProductListView(Context context, String listId, String category) {
        Analytics.with(context).track(TRACK_PRODUCT_LIST_VIEW, new Properties().putValue(KEY_LIST_ID, listId).putValue(KEY_CATEGORY, category));
        Analytics.with(context).flush();
    }

    /**
     * Uses the first DisplayInfo entry of both the category and the product, so both lists must be
     * non-empty; quantity is always "1" since nothing is in the cart yet.
     */
    public void callProductView(Context context, GroupResponse categoryDetails, Item product) {
        Analytics.with(context).track(TRACK_PRODUCT_VIEW, new Properties().putValue(KEY_CATEGORY, categoryDetails.getDisplayInfo().get(0).getTitle()).putValue(KEY_PRODUCT_ID, product.getItemId()).putValue(KEY_PRODUCT_NAME, product.getDisplayInfo().get(0).getTitle()).putValue(KEY_PRODUCT_PRICE, getFormatPrice(product.getPrice())).putValue(KEY_IMAGE_URL, getImage(product.getDisplayInfo().get(0).getMediumImage())).putValue(KEY_QTY, "1"));
        Analytics.with(context).flush();
    }

    /**
     * Finds the added product in the server response by its item ID; if no match with a group is
     * found, nothing is tracked.
     */
    public void callProductAdd(Context context, String productID, AddOrderItemResponse response) {
        OrderItem product = this.getAddedItem(productID, response);
        if (product == null) {
            return;
        }
        // A static flag set by the cart screen decides whether the add is reported as a
        // recommendation add or a plain product add.
        String title = ViewOrderCart.IS_RECOMMEND_ITEM_ADDED ? TRACK_RECOMMENDATION_ADD : TRACK_PRODUCT_ADD;
        Analytics.with(context).track(title, new Properties().putValue(KEY_CATEGORY, getCategoryName(product.getGroup())).putValue(KEY_PRODUCT_NAME, product.getDisplayInfoTitle()).putValue(KEY_PRODUCT_PRICE, product.getItemTotal().getDisplayTotal()).putValue(KEY_IMAGE_URL, getImage(product.getDisplayInfo().getMediumImage())).putValue(KEY_PRODUCT_ID, product.getItemId()).putValue(KEY_QTY, product.getQuantity()));
        Analytics.with(context).flush();
    }

    /**
     * Reports only the first item of the update response; an empty item list sends nothing.
     */
    public void callProductUpdated(Context context, OrderUpdateItemResponse response) {
        if (!response.getOrderItems().isEmpty()) {
            OrderItem product = response.getOrderItems().get(0);
            Analytics.with(context).track(TRACK_PRODUCT_UPDATED, new Properties().putValue(KEY_CATEGORY, getCategoryName(product.getGroup())).putValue(KEY_PRODUCT_NAME, product.getDisplayInfoTitle()).putValue(KEY_PRODUCT_PRICE, product.getItemTotal().getDisplayTotal()).putValue(KEY_IMAGE_URL, getImage(product.getDisplayInfo().getMediumImage())).putValue(KEY_PRODUCT_ID, product.getItemId()).putValue(KEY_QTY, product.getQuantity()));
            Analytics.with(context).flush();
        }
    }

    /**
     * Reads the item-level discount name from the current order, so it must run while the item is
     * still in OrderManager's item list, or the coupon comes back empty.
     */
    public void callProductRemove(Context context, OrderItem product) {
        OrderManager manager = this.getOrderManager();
        String orderItemId = product.getOrderItemId();
        // Picks the recommendation-removed name when the item ID is in the cart screen's
        // recommendation list, else product-removed.
        String trackTitle = this.getProductRemoveTitle(product.getItemId());
        Analytics.with(context).track(trackTitle, new Properties().putValue(KEY_CATEGORY, getCategoryName(product.getGroup())).putValue(KEY_COUPON, this.getDiscountNameItemLevel(orderItemId, manager)).putValue(KEY_IMAGE_URL, getImage(product.getDisplayInfo().getMediumImage())).putValue(KEY_PRODUCT_NAME, product.getDisplayInfoTitle()).putValue(KEY_PRODUCT_ID, product.getItemId()).putValue(KEY_PRODUCT_PRICE, getFormatPrice(product.getItemTotal().getTotal())).putValue(KEY_QTY, String.valueOf(product.getQuantity())));
        Analytics.with(context).flush();
    }

    /**
     * Sends one event per order ID: a repeat call for the same ID (including both being null) does
     * nothing. Example: calls with A, A, B send events for A and B only.
     */
    public void callOrderReorderAndStart(Context context, String eventType) {
        OrderManager orderManager = this.getOrderManager();
        Store store = orderManager.getSelectedStore();
        OrderTotal total = orderManager.getOrderTotal();
        // Each order is tracked only once
        if(!Objects.equals(lastTrackedReorderId, orderManager.getOrderID()) ) {
            Properties properties = new Properties();
            properties
                    .putValue(KEY_AFFILIATION, store.getTitle())
                    .putValue(KEY_COUPON, this.getDiscountNameOrderLevel(orderManager))
                    .putValue(KEY_CURRENCY, this.getCurrencyCode())
                    .putValue(KEY_DISCOUNT, this.getFormatPrice(total.getTotalDiscountApplied()))
                    .putValue(KEY_ORDER_ID, orderManager.getOrderID())
                    .putValue(KEY_PRODUCTS, getProductsList(orderManager))
                    .putValue(KEY_REVENUE, this.getFormatPrice(total.getSubtotal()))
                    .putValue(KEY_TOTAL, this.getFormatTotalPrice(orderManager.getDisplayTotalAmount()));
            // Shipping and tax keys are added only when their summaries exist, so they are absent
            // from the payload rather than zero.
            if (total.getChargeSummary() != null) {
                properties.putValue(KEY_SHIPPING_FEE, this.getShippingFee(total.getChargeSummary().getCharges()));
            }
            if (total.getTaxSummary() != null) {
                properties.putValue(KEY_TAX, this.getFormatPrice(total.getTaxSummary().getTotalTaxes()));
            }
            Analytics.with(context).track(eventType, properties);
            Analytics.with(context).flush();
        }
        // Saved on every call, tracked or not, so the setter is the only way to let the same order
        // be tracked again.
        lastTrackedReorderId = orderManager.getOrderID();
    }

    /**
     * Same payload as the reorder/start event, but sent every time with no order-ID check.
     */
    public void callOrderCompleted(Context context) {
        OrderManager orderManager = this.getOrderManager();
        Store store = orderManager.getSelectedStore();
        OrderTotal total = orderManager.getOrderTotal();
        Properties properties = new Properties();
        properties.putValue(KEY_AFFILIATION, store.getTitle()).putValue(KEY_COUPON, this.getDiscountNameOrderLevel(orderManager)).putValue(KEY_CURRENCY, this.getCurrencyCode()).putValue(KEY_DISCOUNT, this.getFormatPrice(total.getTotalDiscountApplied())).putValue(KEY_ORDER_ID, orderManager.getOrderID()).putValue(KEY_PRODUCTS, getProductsList(orderManager)).putValue(KEY_REVENUE, this.getFormatPrice(total.getSubtotal())).putValue(KEY_TOTAL, this.getFormatTotalPrice(orderManager.getDisplayTotalAmount()));
        if (total.getChargeSummary() != null) {
            properties.putValue(KEY_SHIPPING_FEE, this.getShippingFee(total.getChargeSummary().getCharges()));
        }
        if (total.getTaxSummary() != null) {
            properties.putValue(KEY_TAX, this.getFormatPrice(total.getTaxSummary().getTotalTaxes()));
        }
        Analytics.with(context).track(TRACK_ORDER_COMPLETED, properties);
        Analytics.with(context).flush();
    }

    /**
     * Sends the full current cart as the products list; an order with no items sends an empty
     * list.
     */
    public void callCartViewed(Context context) {
        OrderManager orderManager = this.getOrderManager();
        Analytics.with(context).track(TRACK_CART_VIEW, new Properties().putValue(KEY_PRODUCTS, getProductsList(orderManager)));
        Analytics.with(context).flush();
    }

    /**
     * The tip is passed through as the caller's string, alongside the brand's default currency
     * code.
     */
    public void callTipApply(Context context, String tip) {
        Analytics.with(context).track(TRACK_TIP_APPLIED, new Properties().putValue(KEY_CURRENCY, this.getCurrencyCode()).putValue(KEY_TIP, tip));
        Analytics.with(context).flush();
    }

    /**
     * Shared by the coupon applied, entered and removed names; the applied discount amount is
     * scaled from thousandths like other prices.
     */
    public void callCouponActionView(Context context, String eventType, OrderDiscount discount) {
        OrderManager orderManager = this.getOrderManager();
        Analytics.with(context).track(eventType, new Properties().putValue(KEY_COUPON_ID, discount.getDiscountId()).putValue(KEY_COUPON_NAME, discount.getDescription()).putValue(KEY_DISCOUNT, this.getFormatPrice(discount.getAppliedDiscount())).putValue(KEY_ORDER_ID, orderManager.getOrderID()));
        Analytics.with(context).flush();
    }

    /**
     * The denial reason is sent as given, with the offer's ID and title in place of a discount's.
     */
    public void callCouponDeniedView(Context context, OrderOffer offer, String reason) {
        OrderManager orderManager = this.getOrderManager();
        Analytics.with(context).track(TRACK_COUPON_DENIED, new Properties().putValue(KEY_COUPON_ID, offer.getOfferId()).putValue(KEY_COUPON_NAME, offer.getTitle()).putValue(KEY_REASON, reason).putValue(KEY_ORDER_ID, orderManager.getOrderID()));
        Analytics.with(context).flush();

    }

    /**
     * Only the raw code the user typed and the current order ID are known at this point, so no
     * discount amount is sent.
     */
    public void callPromoCodeApply(Context context, String couponId) {
        OrderManager orderManager = this.getOrderManager();
        Analytics.with(context).track(TRACK_COUPON_ENTERED, new Properties().putValue(KEY_COUPON_ID, couponId).putValue(KEY_ORDER_ID, orderManager.getOrderID()));
        Analytics.with(context).flush();
    }

    public void callPaymentInfoAdd(Context context) {
        OrderManager orderManager = this.getOrderManager();
        Analytics.with(context).track(TRACK_PAYMENT_INFO_ADDED, new Properties().putValue(KEY_ORDER_ID, orderManager.getOrderID()));
        Analytics.with(context).flush();
    }

    /**
     * Relies on the cart screen's static recommendation list being set, since
     * getRecommendationList iterates it directly.
     */
    public void callRecommendationView(Context context) {
        Analytics.with(context).track(TRACK_RECOMMENDATION_VIEW, new Properties().putValue(KEY_PRODUCTS, this.getRecommendationList(ViewOrderCart.RECOMMENDATION_ITEMS)));
        Analytics.with(context).flush();
    }

    /**
     * Tracks only when a link was saved earlier; the saved link is not cleared here, so each call
     * sends it again.
     */
    public void callDeepLinkOpen(Context context) {
        String deepLinkUrl = SegmentEvents.DeepLinkHandler.getDeepLink();
        if (deepLinkUrl != null) {
            Analytics.with(context).track(TRACK_DEEP_LINK_OPEN, new Properties().putValue(KEY_DEEP_LINK_PROVIDER, KEY_PROVIDER_FB).putValue(KEY_DEEP_LINK_URL, deepLinkUrl));
            Analytics.with(context).flush();
        }
    }


    /**
     * Builds one property map per item in the current order; a null item list gives an empty list.
     * Each item must have a group and display info.
     */
    private List<Properties> getProductsList(OrderManager manager) {
        List<OrderItem> orderItems = manager.getOrderItems();
        List<Properties> list = new ArrayList<>();
        if (orderItems != null) {
            for (OrderItem orderItem : orderItems) {
                // Price here is the item's display total as given, unlike the product-view price,
                // which is scaled from thousandths.
                Properties productProperties = (new Properties()).putValue(KEY_CATEGORY, getCategoryName(orderItem.getGroup())).putValue(KEY_COUPON, this.getDiscountNameItemLevel(orderItem.getOrderItemId(), manager)).putValue(KEY_PRODUCT_NAME, orderItem.getDisplayInfoTitle()).putValue(KEY_PRODUCT_ID, orderItem.getItemId()).putValue(KEY_IMAGE_URL, getImage(orderItem.getDisplayInfo().getMediumImage())).putValue(KEY_PRODUCT_PRICE, orderItem.getItemTotal().getDisplayTotal()).putValue(KEY_QTY, String.valueOf(orderItem.getQuantity()));
                list.add(productProperties);
            }
        }
        return list;
    }

    /**
     * Returns the first response item whose ID matches ignoring case and that has a group, since
     * getCategoryName needs the group; returns null when there is none.
     */
    private OrderItem getAddedItem(String itemId, AddOrderItemResponse response) {
        OrderItem product = null;
        if (response.getOrderItems() != null && !response.getOrderItems().isEmpty()) {
            for (int i = 0; i < response.getOrderItems().size(); ++i) {
                if (itemId.equalsIgnoreCase(response.getOrderItems().get(i).getItemId()) && response.getOrderItems().get(i).getGroup() != null) {
                    product = response.getOrderItems().get(i);
                    break;
                }
            }
        }

        return product;
    }

    /**
     * Falls back to the plain removed name when the recommendation list is null or has no match.
     */
    private String getProductRemoveTitle(String productID) {
        String title = TRACK_PRODUCT_REMOVE;
        if (ViewOrderCart.RECOMMENDATION_ITEMS != null) {
            for (Item product : ViewOrderCart.RECOMMENDATION_ITEMS) {
                if (product.getItemId().equals(productID)) {
                    title = TRACK_RECOMMENDATION_REMOVED;
                    break;
                }
            }
        }
        return title;
    }

    /**
     * Category comes from the application's map of recommended catalog names keyed by group ID, so
     * an unknown group ID gives a null category.
     */
    private List<Properties> getRecommendationList(List<Item> products) {
        List<Properties> list = new ArrayList<>();
        Map<String, String> recommendedCatNames = DraviviaAplication.getDraviviaAplicationInstance().getRecommendedCatalogNames();
        for (Item recommendedItem : products) {
            String catTitle = recommendedCatNames.get(recommendedItem.getGroupId());
            Properties productProperties = (new Properties()).putValue(KEY_CATEGORY, catTitle).putValue(KEY_IMAGE_URL, getImage(recommendedItem.getDisplayInfo().get(0).getMediumImage())).putValue(KEY_PRODUCT_NAME, recommendedItem.getDisplayInfo().get(0).getTitle()).putValue(KEY_PRODUCT_PRICE, getFormatPrice(recommendedItem.getPrice())).putValue(KEY_PRODUCT_ID, recommendedItem.getItemId()).putValue(KEY_QTY, "1");
            list.add(productProperties);
        }
        return list;
    }

    /**
     * Unlike getFormatPrice this does not divide by 1000, and zero or negative amounts give
     * "0.00". Example: 18.5 becomes "18.50".
     */
    private String getFormatTotalPrice(double amount) {
        return amount > 0.0 ? CommonUtils.getDecimalFormat("#0.00").format(amount) : "0.00";
    }

    /**
     * Sums chargeApplied over all charges, then scales by getFormatPrice. Example: charges 2000
     * and 500 sum to 2500, sent as "2.50"; null or empty gives "0.00".
     */
    private String getShippingFee(List<Charge> charges) {
        int totalCharge = 0;
        if (charges != null && charges.size() > 0) {
            for (Charge charge : charges) {
                totalCharge += charge.getChargeApplied();
            }
        }

        return this.getFormatPrice(totalCharge);
    }

    /**
     * Reports only the first order-level discount's description; no discounts gives an empty
     * string.
     */
    private String getDiscountNameOrderLevel(OrderManager manager) {
        List<OrderDiscount> discounts = manager.getOrderDiscounts();
        String discountName = "";
        if (discounts != null && !discounts.isEmpty() && discounts.get(0) != null) {
            discountName = discounts.get(0).getDescription();
        }

        return discountName;
    }

    /**
     * Finds the order item with this ID and returns the first discount description found in its
     * options, checking each option before its sub-options, two levels deep; returns an empty
     * string if none. orderItemId must not be null.
     */
    private String getDiscountNameItemLevel(String orderItemId, OrderManager manager) {
        List<OrderItem> orderItems = manager.getOrderItems();
        if (orderItems != null && !orderItems.isEmpty()) {
            for (OrderItem orderItem : orderItems) {
                if (orderItemId.equals(orderItem.getOrderItemId()) && orderItem.getOptions() != null) {
                    for (OrderSubItem option : orderItem.getOptions()) {
                        List<OrderDiscount> discounts = option.getItemDiscounts();
                        if (discounts != null && !discounts.isEmpty() && discounts.get(0) != null) {
                            return discounts.get(0).getDescription();
                        }

                        if (option.getOptions() != null) {
                            for (OrderSubItem subOption : option.getOptions()) {
                                if (subOption != null) {
                                    List<OrderDiscount> subDiscounts = subOption.getItemDiscounts();
                                    if (subDiscounts != null && !subDiscounts.isEmpty() && subDiscounts.get(0) != null) {
                                        return subDiscounts.get(0).getDescription();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Prefers the display name, then the formatted raw group name, then an empty string; group
     * must not be null.
     */
    private String getCategoryName(Group group) {
        if (group.getGroupDisplayName() != null) {
            return group.getGroupDisplayName();
        } else {
            return group.getGroupName() != null ? this.formatGroupName(group.getGroupName()) : "";
        }
    }

    /**
     * Keeps only the text after the last " - " separator. Example: "Lunch - Burgers" gives
     * "Burgers"; "Ready-Made" has a hyphen but no " - ", so the split leaves it unchanged.
     */
    private String formatGroupName(String groupName) {
        if (!groupName.isEmpty() && groupName.contains("-")) {
            String[] splitName = groupName.split(" - ");
            groupName = splitName[splitName.length - 1];
        }

        return groupName;
    }

    /**
     * Prices arrive in thousandths of the currency unit. Example: 12500 becomes "12.50".
     */
    private String getFormatPrice(double price) {
        return CommonUtils.getDecimalFormat("#0.00").format(price / 1000.0);
    }

    private String getCurrencyCode() {
        return DraviviaAplication.getDraviviaAplicationInstance().getBrand().getDefaultCurrencyCode();
    }

    private OrderManager getOrderManager() {
        return OrderManager.getOrderManagerInstance();
    }

    /**
     * First image URL, or an empty string when the list is null or empty.
     */
    private String getImage(List<String> images) {
        return images != null && images.size() > 0 ? images.get(0) : "";
    }

    private String getClientId() {
        return DraviviaAplication.getDraviviaAplicationInstance().getClientID();
    }

    public String getLastTrackedReorderId() {
        return this.lastTrackedReorderId;
    }

    /**
     * Lets callers set or clear the reorder dedupe key, so the same order can be tracked again.
     */
    public void setLastTrackedReorderId(String lastTrackedReorderId) {
        this.lastTrackedReorderId = lastTrackedReorderId;
    }

    /**
     * Keeps the most recent deep link in the app's "myPreference" shared preferences, so it
     * outlasts the screen that received it.
     */
    public static class DeepLinkHandler {
        private static final String PREP_KEY_DEEP_LINK = "deep_link";

        /**
         * apply writes to disk in the background; the new value is visible to getDeepLink right
         * away, in memory.
         */
        public static void saveDeepLink(String link) {
            SharedPreferences.Editor editor = DraviviaAplication.getContext().getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit();
            editor.putString(PREP_KEY_DEEP_LINK, link);
            editor.apply();
        }

        /**
         * Returns null when no link was ever saved, which callDeepLinkOpen uses to skip tracking.
         */
        public static String getDeepLink() {
            SharedPreferences pref = DraviviaAplication.getContext().getSharedPreferences("myPreference", Context.MODE_PRIVATE);
            return pref.getString(PREP_KEY_DEEP_LINK, null);
        }
    }

}
