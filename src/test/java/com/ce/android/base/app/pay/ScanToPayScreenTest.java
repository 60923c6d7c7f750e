/*
 * Drives the Scan to Pay activity against the stub server held by app(). One test walks through
 * the points title, the two tabs, applying and then removing an order offer, and starting the
 * add-card flow; the other makes the offers request fail and checks that both tabs hide their
 * offer banner. Progress is awaited with waitFor, which polls views, fragments, activity state or
 * the server's request log, because network replies arrive off the main thread. What the app sent
 * is confirmed by reading the user record back through user().
 */
package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.*;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

/** The Scan to Pay screen from the home: points, tabs, offers, adding a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanToPayScreenTest {

    /**
     * The tag under which the offer picker sheet is looked up in the fragment manager; the checks
     * for both an open and a closed picker depend on it.
     */
    private static final String OFFERS = "apply_order_offer_fragment_tag";

    @Test
    public void showsPointsAndTabsAppliesAndRemovesAnOfferAndAddsACard() throws Exception {
        // The title shows the user's points as "N Points", here 320.
        ScanToPayActivity activity = openScanToPay().get();
        assertEquals("320 Points", text(activity.findViewById(R.id.actionBarTitle)));
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());

        // Offers load after the cards; the banner opens the picker; the first is applied.
        waitFor(() -> activity.getOffersResponse() != null);
        // The banner is clicked only once the offers response exists; without it the picker would
        // have nothing to list.
        activity.findViewById(R.id.offerLayout).performClick();
        waitFor(() -> fragment(activity, OFFERS) != null);
        // Fetched again rather than kept from the waitFor, because that lambda only tests whether
        // the fragment exists.
        View sheet = fragment(activity, OFFERS).requireView();
        RadioGroup offers = sheet.findViewById(R.id.applyOffersRadioGroup);
        // Exactly two offers are expected as radio buttons, and the first one is chosen.
        assertEquals(2, offers.getChildCount());
        ((RadioButton) offers.getChildAt(0)).setChecked(true);
        sheet.findViewById(R.id.applyOffersDoneButton).performClick();
        // The sheet closing marks the end of the apply step, so only after that is the user record
        // checked for the offer id.
        waitFor(() -> fragment(activity, OFFERS) == null);
        assertEquals("doo-1", user().path("nextVisitOffer").asText());
        // The same offer again is refused before any request.
        activity.onDoneApplyOffer(activity.getSelectedOrderOffer(), 0, 0.0);
        // Applying the already selected offer again must raise a custom error dialog, which
        // alert() reports as type and message; no request is needed for that.
        assertEquals("CUSTOM_ERROR: " + activity.getString(R.string.error_message_order_offer_already_applied),
                alert(activity.getSupportFragmentManager()));
        activity.findViewById(R.id.offerLayout).performClick();
        waitFor(() -> fragment(activity, OFFERS) != null);
        fragment(activity, OFFERS).requireView().findViewById(R.id.applyOffersRemoveButton).performClick();
        // Removal is awaited through the activity clearing its selected offer, and after that the
        // server record must no longer hold the field.
        waitFor(() -> activity.getSelectedOrderOffer() == null);
        assertFalse(user().has("nextVisitOffer"));

        // Add a card: an init order, then the provider's page that the server named.
        activity.findViewById(R.id.config).performClick();
        // The add-card screen is started for a result, so the test peeks the for-result queue
        // until it fills and then takes the intent from it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent addCard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanToPayAddCardActivity.class.getName(), addCard.getComponent().getClassName());
        // The first payment session the server recorded supplies the id that must end the hosted
        // page address passed in EXTRA_URL.
        String session = app().server.array("paymentSessions").get(0).path("sessionId").asText();
        assertEquals("https://pay.dravivia.example/hosted/" + session, addCard.getStringExtra(ScanToPayActivity.EXTRA_URL));
        assertEquals("POOL_ACCOUNT", addCard.getStringExtra(ScanToPayActivity.EXTRA_PAYMENT_LOCATION_ID));

        // As if the page had saved a card: the screen reloads and turns to the new card.
        user().withArray("paymentInstruments").addObject().put("paymentInstrumentId", "pi-2002")
                .put("nickname", "Weekend Card").put("expirationMonth", 1).put("expirationYear", 2031)
                .putObject("extendedAttributes");
        // Adding the card to the server record first and then delivering RESULT_OK with its
        // nickname stands in for the add-card page returning.
        shadowOf(activity).receiveResult(addCard, Activity.RESULT_OK,
                new Intent().putExtra(ScanToPayActivity.EXTRA_ADDED_CARD_NICKNAME, "Weekend Card"));
        // A count of three includes the card that was just added.
        waitFor(() -> cards(activity) != null && cards(activity).getItemCount() == 3);
        // Idling the main looper two seconds lets delayed main-thread work run, so the card on
        // screen has turned to the new one before its nickname is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("Weekend Card", text(currentCard(activity).findViewById(R.id.cardNicknameTextView)));
        screenshot(activity, "scan-to-pay-pay-tab");
    }

    /** The offers request fails: neither tab keeps its offers spinner. */
    @Test
    public void offersThatFailToLoadLeaveNoSpinnerOnEitherTab() throws Exception {
        // Storing a plain string where the offers belong is what makes the offers request fail in
        // this test.
        user().put("orderOffers", "unavailable");
        ScanToPayActivity activity = openScanToPay().get();
        // Waiting for the request in the log ensures the failure has actually happened before any
        // banner state is judged.
        waitFor(() -> app().server.log.contains("POST /dravivia-mobile-api/orderoffers"));
        waitFor(() -> offersBanner(activity, com.ce.android.base.app.fragment.ScanAndPayFragment.class).getVisibility() == View.GONE);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> offersBanner(activity, com.ce.android.base.app.fragment.ScanForRewardsFragment.class) != null);
        // settle drains pending work, so a late change that showed the banner again would be seen
        // before the assertion.
        AppTestSupport.settle();
        assertEquals(View.GONE, offersBanner(activity, com.ce.android.base.app.fragment.ScanForRewardsFragment.class).getVisibility());
    }

    /**
     * Returns the offer banner from the first attached fragment of the given class that already
     * has a view.
     */
    private static View offersBanner(ScanToPayActivity activity, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.offerLayout);
        }
        // It returns null while the tab's fragment or its view does not exist yet, which the
        // rewards-tab waitFor depends on.
        return null;
    }
}
