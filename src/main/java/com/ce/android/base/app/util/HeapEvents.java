/*
 * A lazily created singleton; each public method checks isEnabled first and returns quietly when
 * it is false. Otherwise it puts its arguments into a string map under the fixed KEY_ names and
 * passes that map to Heap.track with one of the fixed TRACK_ event names.
 */
package com.ce.android.base.app.util;

import com.ce.android.base.app.DraviviaAplication;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.heapanalytics.android.Heap;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's analytics events to Heap. Events are sent only when the brand enables Heap
 * (DraviviaAplication initialises Heap only then).
 */
public class HeapEvents {

    public static final String TRACK_SIGN_OUT = "Signed Out";
    public static final String TRACK_COUPON_ENTERED = "Coupon Entered";

    public static final String KEY_USER_NAME = "username";
    public static final String KEY_SIGN_IN_METHOD = "sign_in_method";
    public static final String KEY_REASON = "reason";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_MESSAGE = "error_message";
    public static final String KEY_STATUS_CODE = "status_code";
    public static final String KEY_TRACE_ID = "trace_id";
    public static final String KEY_COUPON_ID = "coupon_id";

    private static HeapEvents heapEventsInstance;

    /**
     * Synchronized so that two threads asking at the same moment get the same single instance.
     */
    public static synchronized HeapEvents getInstance() {
        if (heapEventsInstance == null) {
            heapEventsInstance = new HeapEvents();
        }
        return heapEventsInstance;
    }

    private HeapEvents() {
    }

    /**
     * A sign-out, with why it happened and the error that caused it (if any). The identity is
     * reset afterwards, so later events are no longer tied to this user.
     */
    public void callSignOut(String userEmailOrLoyaltyId, String signInMethod, String reason, DraviviaException e) {
        if (!isEnabled()) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_USER_NAME, userEmailOrLoyaltyId);
        properties.put(KEY_SIGN_IN_METHOD, signInMethod);
        properties.put(KEY_REASON, reason);
        // Error details are added only when an exception is passed; without one the event carries
        // just the user, the sign-in method and the reason.
        if (e != null) {
            properties.put(KEY_ERROR_CODE, e.getErrorMessage());
            properties.put(KEY_ERROR_MESSAGE, e.getErrorDescription());
            // The map holds only strings, so a status code of 401 is stored as "401".
            properties.put(KEY_STATUS_CODE, String.valueOf(e.getStatusCode()));
            properties.put(KEY_TRACE_ID, e.getTraceId());
        }
        Heap.track(TRACK_SIGN_OUT, properties);
        // Tracking comes before the reset, so the sign-out event itself is still recorded under
        // the signed-in user.
        Heap.resetIdentity();
    }

    public void callPromoCodeApply(String couponId) {
        if (!isEnabled()) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_COUPON_ID, couponId);
        Heap.track(TRACK_COUPON_ENTERED, properties);
    }

    private boolean isEnabled() {
        DraviviaAplication app = DraviviaAplication.getDraviviaAplicationInstance();
        // A null application instance counts as disabled, so the event is dropped and nothing is
        // sent.
        return app != null && app.getBrand().isHeapAnalyticsEnabled();
    }
}
