package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.PaymentSquareEmptyActivity;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.ce.android.base.app.util.brand.AppBrandProperties;
import com.ce.android.base.app.util.brand.IBrandProperties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sqip.Card;
import sqip.CardDetails;
import sqip.CardEntry;

/** Job P5: a Square brand's add-card tap opens Square card entry; the card returned is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SquareCardEntryTest.SquareApp.class)
public class SquareCardEntryTest {

    /** The app with a brand whose payment provider is Square. */
    public static class SquareApp extends TestApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            setBrand(new AppBrandProperties() {
                @Override
                public PaymentMethod getPaymentMethod() {
                    return IBrandProperties.PaymentMethod.SQUARE;
                }
            });
        }
    }

    @After
    public void clearCardEntry() {
        CardEntry.setCardDetailsForTesting(null);
    }

    /** Taps add-card; returns the Square step it started, running, and the intent that started it. */
    private static PaymentSquareEmptyActivity addCard(ScanToPayActivity activity, Intent[] started) {
        activity.findViewById(R.id.config).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        started[0] = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentSquareEmptyActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("POOL_ACCOUNT", started[0].getStringExtra(ScanToPayActivity.EXTRA_PAYMENT_LOCATION_ID));
        return Robolectric.buildActivity(PaymentSquareEmptyActivity.class, started[0]).setup().get();
    }

    @Test
    public void cancelledSavesNothingACardIsSavedAServerErrorIsShown() throws Exception {
        ScanToPayActivity activity = openScanToPay().get();
        Intent[] started = new Intent[1];

        // Card entry answers "cancelled": the step closes, nothing reaches the server.
        PaymentSquareEmptyActivity square = addCard(activity, started);
        waitFor(square::isFinishing);
        assertEquals(2, user().withArray("paymentInstruments").size());
        assertTrue(app().server.log.stream().noneMatch(l -> l.startsWith("POST /dravivia-mobile-api/paymentinstruments")));

        // A card entered: saved on the server through AddCardService; the screen reloads with it.
        CardEntry.setCardDetailsForTesting(new CardDetails("cnon:card-nonce-ok",
                new Card(Card.Brand.VISA, "4242", 11, 2031, "94103")));
        PaymentSquareEmptyActivity saving = addCard(activity, started);
        waitFor(saving::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(saving).getResultCode());
        assertEquals("************4242", user().withArray("paymentInstruments").get(2).path("cardNumber").asText());
        shadowOf(activity).receiveResult(started[0], Activity.RESULT_OK, null);
        waitFor(() -> pager(activity).getAdapter().getItemCount() == 3);

        // The server refuses a card it cannot verify: the step shows the server's message.
        CardEntry.setCardDetailsForTesting(new CardDetails("", new Card(Card.Brand.VISA, "0002", 1, 2030, "94103")));
        PaymentSquareEmptyActivity refused = addCard(activity, started);
        waitFor(() -> alert(refused.getSupportFragmentManager()) != null);
        assertEquals("CUSTOM_ERROR: The card could not be verified.", alert(refused.getSupportFragmentManager()));
        assertEquals(3, user().withArray("paymentInstruments").size());
    }
}
