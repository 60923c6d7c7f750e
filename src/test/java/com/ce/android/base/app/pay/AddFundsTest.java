/*
 * Opens Scan to Pay through the shared helpers and drives the add-funds bottom sheet. It follows
 * the sheet's hand-off to OrderPaymentActivity and feeds that activity's result back by hand. add
 * taps the add button and reports any alert left in the sheet's fragment manager, dismissing it so
 * the next tap starts with no dialog. payWith checks which gift card the payment step was started
 * for, selects a card by its label and returns the payment activity's result to Scan to Pay. The
 * tests then check balances and instruments in the stub server's user data and the refreshed card
 * list.
 */
package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.*;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.*;
import com.ce.android.base.app.fragment.AddFundBottomSheet;
import com.ce.android.base.app.util.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

/** Adding funds to a gift card: the amount rules, the payment step, the top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFundsTest {

    /** Taps add; returns the alert shown, closing it. */
    private static String add(AddFundBottomSheet sheet) {
        sheet.requireView().findViewById(R.id.addButton).performClick();
        FragmentManager manager = sheet.getParentFragmentManager();
        // alert idles the main looper first, so a dialog the tap posted is already found here.
        String alert = alert(manager);
        // The dialog is dismissed so that a later add or alert call does not read a stale message.
        if (alert != null) ((DialogFragment) manager.findFragmentByTag(CustomAlertDialog.TAG)).dismiss();
        return alert;
    }

    /** In the payment step the sheet opened for this gift card (null: a new one), the card of this name pays. */
    private static void payWith(ScanToPayActivity activity, String giftCardId, String cardName) {
        // This takes and removes the intent the sheet started for a result, so each payWith call
        // consumes one payment step.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The extra is null when the sheet was opened to buy a new card.
        assertEquals(giftCardId, intent.getStringExtra("gift_card_identifier"));
        OrderPaymentActivity payment = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
        ListView list = payment.findViewById(R.id.orderPaymentCardListView);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row whose label starts with cardName is clicked, not only the first one.
            if (list.getAdapter().getItem(i).toString().startsWith(cardName)) list.performItemClick(null, i, i);
        }
        // The payment activity's result code and data go back to Scan to Pay as if it had
        // returned, which lets the top-up proceed.
        shadowOf(activity).receiveResult(intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    @Test
    public void checksTheAmountThenTopsUpTheGiftCardOnTheServer() throws Exception {
        ScanToPayActivity activity = openScanToPay().get();
        AddFundBottomSheet sheet = (AddFundBottomSheet) fragment(activity, "AddFundBottomSheet");
        screenshot(sheet.requireDialog().getWindow().getDecorView(), "scan-to-pay-add-funds-sheet");
        EditText amount = sheet.requireView().findViewById(R.id.amountEditText);

        // Nothing chosen: nothing happens; out of the limits (5 to 500): an alert.
        assertNull(add(sheet));
        amount.setText("250");
        // The alerts show that the field is read in cents: 250 is 2.50, below the minimum of 5,
        // and 50001 is 500.01, above the maximum of 500.
        assertEquals("CUSTOM_ERROR: " + activity.getString(R.string.scan_to_pay_gift_card_add_fund_minimum_error, "5"), add(sheet));
        amount.setText("50001");
        assertEquals("CUSTOM_ERROR: " + activity.getString(R.string.scan_to_pay_gift_card_add_fund_maximum_error, "500"), add(sheet));
        // Rejected amounts never start the payment step.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // $25 paid with the Visa: the balance grows on the server and in the list.
        sheet.requireView().findViewById(R.id.tipOption2).performClick();
        // A valid choice returns no alert and starts the payment step that payWith then consumes.
        assertNull(add(sheet));
        payWith(activity, "gc-1001", "Everyday Visa");
        waitFor(() -> fragment(activity, "AddFundBottomSheet") == null);
        // The gift card's 4.50 balance plus 25 gives 29.50 in the server's extended attributes.
        assertEquals("29.50", card("gc-1001").path("extendedAttributes").path("GIFTCARDBALANCE").asText());
        // The list refreshes separately from the server write, so the test waits for the new
        // balance at position 0.
        waitFor(() -> cards(activity) != null && "29.50".equals(cards(activity).getData().get(0).getExtendedAttributes().getGiftCardBalance()));

        // Paid with the gift card itself: the server's refusal is shown.
        currentCard(activity).findViewById(R.id.addFundsTextView).performClick();
        // The add-funds link on the current card reopens the sheet under the same tag.
        waitFor(() -> fragment(activity, "AddFundBottomSheet") != null);
        AddFundBottomSheet again = (AddFundBottomSheet) fragment(activity, "AddFundBottomSheet");
        again.requireView().findViewById(R.id.tipOption1).performClick();
        assertNull(add(again));
        payWith(activity, "gc-1001", "My Gift Card");
        waitFor(() -> alert(again.getParentFragmentManager()) != null);
        // The refusal arrives as a CUSTOM_ERROR alert carrying the server's message.
        assertEquals("CUSTOM_ERROR: A gift card cannot pay for a gift card.", alert(again.getParentFragmentManager()));
    }

    /** Without a gift card the pay tab shows a placeholder, which buys a new card. */
    @Test
    public void thePlaceholderOfAMissingGiftCardBuysANewOne() throws Exception {
        // The user's first payment instrument is removed before the screen opens, leaving the user
        // with no gift card.
        user().withArray("paymentInstruments").remove(0);
        ScanToPayActivity activity = openScanToPay().get();
        // It follows the real cards.
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewpagerQrCards)).setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View placeholder = currentCard(activity);
        screenshot(activity, "scan-to-pay-placeholder");
        assertEquals("Gift Card", text(placeholder.findViewById(R.id.cardNicknameTextView)));
        // The placeholder's QR drawable holds no bitmap.
        assertNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) placeholder.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap());

        placeholder.findViewById(R.id.addFundsTextView).performClick();
        waitFor(() -> fragment(activity, "AddFundBottomSheet") != null);
        AddFundBottomSheet sheet = (AddFundBottomSheet) fragment(activity, "AddFundBottomSheet");
        sheet.requireView().findViewById(R.id.tipOption2).performClick();
        assertNull(add(sheet));
        // A null gift card id tells the payment step to buy a new card.
        payWith(activity, null, "Everyday Visa");
        waitFor(() -> fragment(activity, "AddFundBottomSheet") == null);
        // The bought card is appended at index 1 of the server's instrument list, with the paid
        // 25.00 as its balance.
        com.fasterxml.jackson.databind.JsonNode bought = user().withArray("paymentInstruments").get(1);
        assertEquals("25.00", bought.path("extendedAttributes").path("GIFTCARDBALANCE").asText());
        // The refreshed list shows the new card first.
        waitFor(() -> bought.path("paymentInstrumentId").asText().equals(cards(activity).getData().get(0).getPaymentInstrumentId()));
    }
}
