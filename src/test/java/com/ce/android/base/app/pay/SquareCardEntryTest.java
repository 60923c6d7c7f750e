package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.*;
import com.ce.android.base.app.util.brand.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import sqip.*;

/** A Square brand's add-card tap opens Square card entry; the card returned is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SquareCardEntryTest {

    @After
    public void clearCardEntry() {
        CardEntry.setCardDetailsForTesting(null);
    }

    /** Taps add-card; runs the Square step it started. */
    private static PaymentSquareEmptyActivity addCard(ScanToPayActivity activity) {
        activity.findViewById(R.id.config).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("POOL_ACCOUNT", started.getStringExtra(ScanToPayActivity.EXTRA_PAYMENT_LOCATION_ID));
        return Robolectric.buildActivity(PaymentSquareEmptyActivity.class, started).setup().get();
    }

    @Test
    public void cancelledSavesNothingACardIsSavedAServerErrorIsShown() throws Exception {
        app().setBrand(new AppBrandProperties() {
            @Override
            public PaymentMethod getPaymentMethod() {
                return PaymentMethod.SQUARE;
            }
        });
        ScanToPayActivity activity = openScanToPay().get();

        // Card entry answers "cancelled": the step closes, nothing reaches the server.
        PaymentSquareEmptyActivity square = addCard(activity);
        shadowOf(activity).getNextStartedActivityForResult();
        waitFor(square::isFinishing);
        assertTrue(app().server.log.stream().noneMatch(l -> l.startsWith("POST /dravivia-mobile-api/paymentinstruments")));

        // A card entered: saved on the server through AddCardService; the screen reloads with it.
        CardEntry.setCardDetailsForTesting(new CardDetails("cnon:card-nonce-ok", new Card(Card.Brand.VISA, "4242", 11, 2031, "94103")));
        PaymentSquareEmptyActivity saving = addCard(activity);
        waitFor(saving::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(saving).getResultCode());
        assertEquals("************4242", user().withArray("paymentInstruments").get(2).path("cardNumber").asText());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> cards(activity) != null && cards(activity).getItemCount() == 3);

        // The server refuses a card it cannot verify: the step shows the server's message.
        CardEntry.setCardDetailsForTesting(new CardDetails("", new Card(Card.Brand.VISA, "0002", 1, 2030, "94103")));
        PaymentSquareEmptyActivity refused = addCard(activity);
        waitFor(() -> alert(refused.getSupportFragmentManager()) != null);
        assertEquals("CUSTOM_ERROR: The card could not be verified.", alert(refused.getSupportFragmentManager()));
        assertEquals(3, user().withArray("paymentInstruments").size());

        // Card entry answers OK again, but with no card: the step closes, as on a cancel.
        java.lang.reflect.Method result = PaymentSquareEmptyActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(refused, 1272, Activity.RESULT_OK, new Intent());
        waitFor(refused::isFinishing);
        assertEquals(3, user().withArray("paymentInstruments").size());
    }
}
