/*
 * Drives the gift-card amount picker opened from the home. The tests cover its range text and
 * presets, the checks that Done runs on the typed amount, the fraud notice link, closing on
 * recreation and, for a signed-in user, paying the chosen amount and seeing the stub server record
 * a new gift card. Each test calls openPicker first, because it loads the app config that supplies
 * the limits and stores the home and its controller in fields the later assertions use. The
 * class-level native graphics mode is what lets the picker be screenshotted.
 */
package com.ce.android.base.app.account;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.OrderPaymentActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.fragment.GiftCardPurchaseFragment;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The home's gift-card item, its amount picker, and the e-gift card it buys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftCardPurchaseTest {

    private final TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by openPicker; the controller lets a test recreate the home, and home is
     * the activity whose started intents the tests inspect.
     */
    private MainActivity home;
    private org.robolectric.android.controller.ActivityController<MainActivity> homeController;

    /** The app's start (the config gives the gift card's limits), the home, the gift-card item. */
    private GiftCardPurchaseFragment openPicker(boolean signedIn) throws Exception {
        Robolectric.buildActivity(StarterActivity.class).setup();
        // Waits for the config before the home is built, since the picker's limits come from it.
        waitFor(() -> app.getAppConfigs() != null);
        // A guest (false) is enough for the picker checks; the purchase test signs in so the
        // payment can go through.
        if (signedIn) signIn(app);
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
        home.open(DrawerMenuItem.MenuItemType.GIFT_CARD);
        // Idling lets the picker fragment's transaction commit, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return (GiftCardPurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(GiftCardPurchaseFragment.TAG);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the amount field, taps Done, and gives the field's error (null when accepted). */
    private static CharSequence done(View root, String typed) {
        EditText amount = root.findViewById(R.id.et_amount);
        amount.setText(typed);
        // Clearing any earlier error first means a null result shows that this tap accepted the
        // amount, not that an old error was left over.
        amount.setError(null);
        root.findViewById(R.id.done_button).performClick();
        return amount.getError();
    }

    @Test
    public void thePickerShowsThePresetsAndChecksTheAmountOnDone() throws Exception {
        GiftCardPurchaseFragment picker = openPicker(false);
        View root = picker.requireView();
        String range = "Choose the amount of your e-gift card (minimum $5 and maximum $500)";
        assertEquals(range, text(root, R.id.tv_dialog_message));
        // The accessibility text is the same message with an Alert prefix.
        assertEquals("Alert: " + range, text(root, R.id.accessibility_text));
        assertEquals("$10 $25 $50 $100", text(root, R.id.tv_amount_1) + " " + text(root, R.id.tv_amount_2) + " "
                + text(root, R.id.tv_amount_3) + " " + text(root, R.id.tv_amount_4));
        // The picker is a dialog, so the screenshot is taken of its own window's decor view rather
        // than the home's.
        screenshot(picker.requireDialog().getWindow().getDecorView(), "gift_card_amount_picker");

        // A preset fills the field (the watcher adds the "$") and only its own check shows.
        root.findViewById(R.id.tv_amount_2).performClick();
        assertEquals("$25", ((EditText) root.findViewById(R.id.et_amount)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.percentage_option_2_checked_icon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.percentage_option_1_checked_icon).getVisibility());

        // Empty input and a bare "$" give the range message; amounts outside the limits give their
        // own message.
        assertEquals("Enter an amount between $5 and $500", done(root, "").toString());
        assertEquals("Enter an amount between $5 and $500", done(root, "$").toString());
        // With a minimum of 5 and a maximum of 500: 4.99 and "$." both give the minimum message
        // (so "$." is not treated as empty), and 500.01 gives the maximum message.
        assertEquals("The minimum amount is $5", done(root, "4.99").toString());
        assertEquals("The minimum amount is $5", done(root, "$.").toString());
        assertEquals("The maximum amount is $500", done(root, "500.01").toString());

        // The fraud notice's link opens the notice's web page.
        TextView warning = root.findViewById(R.id.warningTextView);
        assertEquals(View.VISIBLE, warning.getVisibility());
        Spanned notice = (Spanned) warning.getText();
        // Takes the first clickable span in the notice and checks that it covers exactly the
        // linked phrase.
        ClickableSpan link = notice.getSpans(0, notice.length(), ClickableSpan.class)[0];
        assertEquals("Consumer Fraud Notice", notice.subSequence(notice.getSpanStart(link), notice.getSpanEnd(link)).toString());
        // Invoking the span's onClick fires the link as a tap would; the home then starts a view
        // intent for the notice's page.
        link.onClick(warning);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://consumer.ftc.gov/articles/gift-card-scams", web.getDataString());

        // A typed amount gets its "$"; an accepted one closes the picker and goes to the payment,
        // which a guest cannot make.
        assertNull(done(root, "5"));
        assertEquals("$5", ((EditText) root.findViewById(R.id.et_amount)).getText().toString());
        // Idling lets the picker's dismissal commit before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
        // The payment screen is started for a result, so the home can react to how the payment
        // ends.
        Intent payment = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so false has to come
        // from the intent itself.
        assertFalse(payment.getBooleanExtra(OrderPaymentActivity.EXTRA_ORDER_AUTHENTICATION_STATUS, true));
    }

    /** The system recreates the home while the picker is open (a rotation): the picker closes. */
    @Test
    public void aRecreatedPickerCloses() throws Exception {
        openPicker(false);
        // After recreate, homeController.get() returns the new activity instance, which is why the
        // lookup below uses it and not the home field.
        homeController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(homeController.get().getSupportFragmentManager().findFragmentByTag(GiftCardPurchaseFragment.TAG));
    }

    @Test
    public void aPickedAmountIsPaidAndBuysANewGiftCard() throws Exception {
        View root = openPicker(true).requireView();
        // 25.50 lies within the 5 to 500 limits, so Done accepts it and the payment screen is
        // started.
        assertNull(done(root, "25.50"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent payment = shadowOf(home).getNextStartedActivityForResult().intent;
        // Builds the payment screen from the exact intent the home started, so it receives the
        // amount and signed-in state the home passed.
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, payment).setup().get();
        assertEquals("Amount to pay: $25.50", text(pay.getWindow().getDecorView(), R.id.orderPaymentAmountTextView));
        ListView cards = pay.findViewById(R.id.orderPaymentCardListView);
        // The card list fills asynchronously; the wait expects two cards in it.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        shadowOf(cards).performItemClick(1); // the Visa card
        // Passes the payment screen's result back to the home as the reply to its request; the
        // home then makes the purchase.
        shadowOf(home).receiveResult(payment, Activity.RESULT_OK, shadowOf(pay).getResultIntent());

        // The purchase appends a third payment instrument after the user's two, so index 2 is the
        // new gift card, and its balance is the paid amount.
        waitFor(() -> app.server.user("u-1001").withArray("paymentInstruments").size() == 3);
        JsonNode bought = app.server.user("u-1001").withArray("paymentInstruments").get(2);
        assertEquals("Gift Card", bought.path("cardType").asText());
        assertEquals("25.50", bought.path("extendedAttributes").path("GIFTCARDBALANCE").asText());
        waitFor(() -> "Your e-gift card is ready.".equals(ShadowToast.getTextOfLatestToast()));
        // The server log confirms that the e-card purchase endpoint was called.
        assertTrue(app.server.log.contains("POST /dravivia-mobile-api/purchase/ecard"));
    }
}
