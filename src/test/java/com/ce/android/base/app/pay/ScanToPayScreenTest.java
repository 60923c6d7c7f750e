package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.ce.android.base.app.activity.ScanToPayAddCardActivity;
import com.ce.android.base.app.fragment.ApplyOffersFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job P1: the Scan to Pay screen from the home: points, tabs, offers, adding a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanToPayScreenTest {

    @Test
    public void showsPointsAndTabsAppliesAndRemovesAnOfferAndAddsACard() throws Exception {
        ScanToPayActivity activity = openScanToPay().get();
        assertEquals("320 Points", text(activity.findViewById(R.id.actionBarTitle)));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());

        // Offers come after the cards; the banner opens the picker, the first offer is applied.
        waitFor(() -> activity.getOffersResponse() != null);
        activity.findViewById(R.id.offerLayout).performClick();
        waitFor(() -> fragment(activity, "apply_order_offer_fragment_tag") != null);
        View sheet = fragment(activity, "apply_order_offer_fragment_tag").requireView();
        RadioGroup offers = sheet.findViewById(R.id.applyOffersRadioGroup);
        assertEquals(2, offers.getChildCount());
        ((RadioButton) offers.getChildAt(0)).setChecked(true);
        sheet.findViewById(R.id.applyOffersDoneButton).performClick();
        waitFor(() -> fragment(activity, "apply_order_offer_fragment_tag") == null);
        assertEquals("doo-1", user().path("nextVisitOffer").asText());
        assertEquals("oo-1", activity.getSelectedOrderOffer().getOfferId());

        // Applying the same offer again is refused before any request.
        activity.onDoneApplyOffer(activity.getSelectedOrderOffer(), 0, 0.0);
        assertEquals("CUSTOM_ERROR: " + activity.getString(R.string.error_message_order_offer_already_applied),
                alert(activity.getSupportFragmentManager()));

        activity.findViewById(R.id.offerLayout).performClick();
        waitFor(() -> fragment(activity, "apply_order_offer_fragment_tag") != null);
        fragment(activity, "apply_order_offer_fragment_tag").requireView()
                .findViewById(R.id.applyOffersRemoveButton).performClick();
        waitFor(() -> activity.getSelectedOrderOffer() == null);
        assertFalse(user().has("nextVisitOffer"));

        // Add a card: an init order, then the provider's page named by the server.
        activity.findViewById(R.id.config).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent addCard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanToPayAddCardActivity.class.getName(), addCard.getComponent().getClassName());
        String session = app().server.array("paymentSessions").get(0).path("sessionId").asText();
        assertEquals("https://pay.dravivia.example/hosted/" + session, addCard.getStringExtra(ScanToPayActivity.EXTRA_URL));
        assertEquals("SPREEDLY", addCard.getStringExtra("extra_payment_method"));
        assertEquals("POOL_ACCOUNT", addCard.getStringExtra(ScanToPayActivity.EXTRA_PAYMENT_LOCATION_ID));

        // The page stands in as cancelled; the screen stays as it was.
        ScanToPayAddCardActivity page = Robolectric.buildActivity(ScanToPayAddCardActivity.class, addCard).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        // As if the page had saved a card: the screen reloads and shows the new card.
        user().withArray("paymentInstruments").addObject().put("paymentInstrumentId", "pi-2002")
                .put("cardType", "MASTERCARD").put("nickname", "Weekend Card").put("expirationMonth", 1)
                .put("expirationYear", 2031).putObject("extendedAttributes");
        shadowOf(activity).receiveResult(addCard, Activity.RESULT_OK,
                new Intent().putExtra(ScanToPayActivity.EXTRA_ADDED_CARD_NICKNAME, "Weekend Card"));
        waitFor(() -> pager(activity).getAdapter().getItemCount() == 3);
        passTime(2);
        assertEquals("Weekend Card", text(currentCard(activity).findViewById(R.id.cardNicknameTextView)));
        screenshot(activity, "scan-to-pay-pay-tab");
    }
}
