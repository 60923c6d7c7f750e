// Stand-in for sqip.CardEntry of Square In-App Payments (card entry), which is a billing service and
// is not served here. No card-entry screen is shown: the calling activity receives its result at
// once in onActivityResult, and by default that result is "cancelled" (RESULT_CANCELED), as if the
// buyer had closed card entry.
package sqip;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CardEntry {

    private static final String EXTRA_CARD_DETAILS = "sqip.CARD_DETAILS";

    /** Test only: see {@link #setCardDetailsForTesting(CardDetails)}. */
    private static CardDetails cardDetailsForTesting = null;

    private CardEntry() {
    }

    /**
     * TEST ONLY. While set (non-null), card entry answers RESULT_OK and these details instead of
     * "cancelled". Tests set it before starting the screen and set it back to null afterwards.
     */
    public static void setCardDetailsForTesting(CardDetails cardDetails) {
        cardDetailsForTesting = cardDetails;
    }

    /**
     * Starts card entry for the activity. The result arrives later through the activity's
     * onActivityResult with the given request code, after the current main-thread work.
     */
    public static void startCardEntryActivity(final Activity activity, boolean collectPostalCode,
            final int requestCode) {
        final CardDetails details = cardDetailsForTesting;
        final int resultCode = details != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent data = details != null ? new Intent().putExtra(EXTRA_CARD_DETAILS, details) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                deliverResult(activity, requestCode, resultCode, data);
            }
        });
    }

    /**
     * Reads the result that card entry delivered to onActivityResult and passes it to the callback.
     */
    public static void handleActivityResult(Intent data, Callback<CardEntryActivityResult> callback) {
        CardDetails details = data != null ? (CardDetails) data.getSerializableExtra(EXTRA_CARD_DETAILS) : null;
        callback.onResult(details != null
                ? CardEntryActivityResult.success(details)
                : CardEntryActivityResult.canceled());
    }

    /**
     * onActivityResult is protected, so the activity's own override is reached through reflection,
     * the way the framework would call it when a started activity finishes.
     */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
