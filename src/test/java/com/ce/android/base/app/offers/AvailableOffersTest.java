/*
 * Robolectric tests for the home's offers-and-messages sheet, which loads app content and loyalty
 * offers through its view model's two pagings and lists them in two RecyclerViews. openSheet()
 * opens it from the home menu and waits until both first pages have arrived. Tests shape the stub
 * server's offers array before opening, drive later pages by scrolling a list to its end, and
 * count the GET requests in the server's log to check which pages were asked for. One test binds
 * an adapter holder by hand to check how a reused row is rebound.
 */
package com.ce.android.base.app.offers;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.settle;
import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.OfferDetailActivity;
import com.ce.android.base.app.adapters.MessageArrayAdaptor.AppContentArrayItem;
import com.ce.android.base.app.fragment.AvailableOffersBottomSheet;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.dravivia.sdk.data.jackson.Paging;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home's offers and messages sheet, its pages, and an offer opened from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvailableOffersTest {

    /**
     * Its server holds the offers array the tests edit and the request log that requests() counts.
     */
    private TestApplication app;
    private MainActivity home;

    @Before
    public void signedInAtHome() throws Exception {
        app = (TestApplication) RuntimeEnvironment.getApplication();
        signIn(app);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AvailableOffersBottomSheet openSheet() {
        home.open(MenuItemType.OFFERS_AND_MESSAGES);
        // Waits for the sheet to be added under its tag, then for both pagings to be set, which
        // happens once each first page has loaded.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("available_offers") != null);
        AvailableOffersBottomSheet sheet = (AvailableOffersBottomSheet) home.getSupportFragmentManager().findFragmentByTag("available_offers");
        waitFor(() -> sheet.viewModel.getMessagePaging() != null && sheet.viewModel.getOfferPaging() != null);
        return sheet;
    }

    private static RecyclerView list(AvailableOffersBottomSheet sheet, int id) {
        return sheet.requireView().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetShowsTheOffersAndRewardsLeftToUseAndOpensOne() throws Exception {
        AvailableOffersBottomSheet sheet = openSheet();
        RecyclerView offers = list(sheet, R.id.messagesRecyclerView);
        RecyclerView rewards = list(sheet, R.id.loyaltyRecyclerView);
        // Child counts rather than adapter counts, so the rows are laid out before getChildAt
        // reads them.
        waitFor(() -> offers.getChildCount() == 2 && rewards.getChildCount() == 2);
        // Redeemed, past-dated and deleted offers stay out; rewards come newest first.
        assertEquals("Offers (2)", text(sheet.requireView(), R.id.messageTitle));
        assertEquals("Rewards (2)", text(sheet.requireView(), R.id.offersTitle));
        assertEquals("Free pastry with any coffee", text(offers.getChildAt(0), R.id.message_title));
        assertEquals("NEW", text(offers.getChildAt(0), R.id.txt_new_label));
        assertEquals("20% off lunch", text(offers.getChildAt(1), R.id.message_title));
        assertEquals("Free drink reward", text(rewards.getChildAt(0), R.id.message_title));
        assertEquals("NEW", text(rewards.getChildAt(0), R.id.txt_new_label));
        View greyed = rewards.getChildAt(1);
        assertEquals("NOT ELIGIBLE", text(greyed, R.id.txt_new_label));
        assertEquals(View.VISIBLE, greyed.findViewById(R.id.image_layout_expired).getVisibility());
        // The sheet is in its own dialog window, so the screenshot is taken of that window's decor
        // view.
        screenshot(sheet.requireDialog().getWindow().getDecorView(), "offers_sheet");

        greyed.performClick();
        // The not-eligible reward starts no activity when clicked.
        assertNull(shadowOf(home).getNextStartedActivity());
        offers.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("do-1", intent.getStringExtra("distributed_offer_id"));
        assertEquals("of-1", intent.getStringExtra("OfferID"));
        assertEquals("NEW", intent.getStringExtra("offer_status"));
        assertTrue(intent.getBooleanExtra("is_coming_from_menu", false));
        // The offer's row data travels as a serializable extra, from which the offer code is read.
        assertEquals("PASTRY1", ((AppContentArrayItem) intent.getSerializableExtra("offer_selected_content")).offerCode);
        // The detail screen is built from the same intent, to check that it shows the offer's
        // title.
        OfferDetailActivity detail = Robolectric.buildActivity(OfferDetailActivity.class, intent).setup().get();
        assertEquals("Free pastry with any coffee", text(detail.getWindow().getDecorView(), R.id.offer_detail_title));
    }

    /** Closed and opened again, the sheet asks the server anew: a deleted offer goes, a new one shows. */
    @Test
    public void eachOpeningLoadsTheListsAfresh() {
        AvailableOffersBottomSheet first = openSheet();
        waitFor(() -> list(first, R.id.messagesRecyclerView).getChildCount() == 2);
        // Dismissed and settled before the server data changes, so the second opening cannot be
        // served by the first sheet.
        first.dismiss();
        settle();
        // The node is live server data, so marking do-1 DELETED removes the pastry offer from the
        // next appcontent answer.
        stubserver.StubServer.find(app.server.array("offers"), "distributedOfferId", "do-1").put("status", "DELETED");
        // n1 has no short description, which the rebinding check below depends on.
        app.server.array("offers").add(offer("n1", false));

        AvailableOffersBottomSheet second = openSheet();
        RecyclerView offers = list(second, R.id.messagesRecyclerView);
        waitFor(() -> offers.getChildCount() == 2);
        // One appcontent request per opening: the second sheet asked again instead of keeping the
        // first lists.
        assertEquals(2, requests("appcontent"));
        assertEquals("Offers (2)", text(second.requireView(), R.id.messageTitle));
        // The order of the two rows is not asserted, so titles are compared by content and located
        // with indexOf.
        java.util.List<String> titles = java.util.Arrays.asList(text(offers.getChildAt(0), R.id.message_title), text(offers.getChildAt(1), R.id.message_title));
        assertTrue(titles.toString(), titles.contains("Offer n1") && !titles.contains("Free pastry with any coffee"));

        // A row that showed a short description, bound again to the new offer that has none, shows none.
        RecyclerView.Adapter adapter = offers.getAdapter();
        // A fresh holder of view type 0 outside the list is bound first to the row with a
        // description and then to n1, to check that rebinding hides the old text instead of
        // leaving it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(offers, 0);
        adapter.bindViewHolder(row, titles.indexOf("20% off lunch"));
        assertEquals("Weekdays from 11 to 2.", text(row.itemView, R.id.message_short_description));
        adapter.bindViewHolder(row, titles.indexOf("Offer n1"));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.message_short_description).getVisibility());
    }

    /**
     * Builds an active, eligible offer for u-1001 with ids "d"+id and id and no end date; loyalty
     * decides whether it belongs to the rewards list or the offers list.
     */
    private static ObjectNode offer(String id, boolean loyalty) {
        ObjectNode o = stubserver.StubServer.JSON.createObjectNode();
        o.put("distributedOfferId", "d" + id).put("offerId", id).put("userId", "u-1001").put("title", "Offer " + id)
                .put("status", "ACTIVE").put("eligible", true).put("loyaltyOffer", loyalty)
                .put("distributedDate", "2024-01-01T00:00:00");
        return o;
    }

    /**
     * Scrolls to the last adapter position and settles, which is what asks for the next page when
     * one remains.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /**
     * Counts only exact matches of "GET /dravivia-mobile-api/" plus the path, reading the log
     * while holding its lock.
     */
    private int requests(String path) {
        synchronized (app.server.log) {
            return (int) app.server.log.stream().filter(("GET /dravivia-mobile-api/" + path)::equals).count();
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // 7 seeded offers, 150 more offers and 120 more rewards, none with an end date: pages of 100.
        ArrayNode all = app.server.array("offers");
        for (int i = 0; i < 150; i++) all.add(offer("x" + i, false));
        for (int i = 0; i < 120; i++) all.add(offer("r" + i, true));
        AvailableOffersBottomSheet sheet = openSheet();
        RecyclerView offers = list(sheet, R.id.messagesRecyclerView);
        RecyclerView rewards = list(sheet, R.id.loyaltyRecyclerView);
        // App content page 1 of 3: 2 seeded offers shown and x0..x92; rewards page 1 of 2: 2 shown, r0..r96.
        waitFor(() -> offers.getAdapter().getItemCount() == 95 && rewards.getAdapter().getItemCount() == 99);

        scrollToEnd(offers);
        // Page 2 brings x93..x149, the last 57 plain offers: 95 + 57 = 152.
        waitFor(() -> offers.getAdapter().getItemCount() == 152);
        scrollToEnd(rewards);
        // Rewards page 2 brings r97..r119, the last 23: 99 + 23 = 122, the count the title shows.
        waitFor(() -> rewards.getAdapter().getItemCount() == 122);
        assertEquals("Rewards (122)", text(sheet.requireView(), R.id.offersTitle));
        // Page 3 of app content fails at first; RETRY asks for it again. It holds only rewards,
        // which this list leaves out.
        com.fasterxml.jackson.databind.JsonNode seeded = app.server.data.get("offers");
        // With the offers data replaced by a string, the page 3 request fails and the sheet shows
        // its error dialog.
        app.server.data.put("offers", "unavailable");
        scrollToEnd(offers);
        // The sheet shows this dialog on its own child manager.
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag(CustomAlertDialog.TAG) != null);
        // Restored before RETRY is tapped so the repeated page 3 request succeeds.
        app.server.data.set("offers", seeded);
        ((CustomAlertDialog) sheet.getChildFragmentManager().findFragmentByTag(CustomAlertDialog.TAG)).requireView()
                .findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        // Current page 3 marks the retried page as loaded; it adds no rows, so the count stays
        // 152.
        waitFor(() -> sheet.viewModel.getMessagePaging().getCurrentPage() == 3);
        assertEquals(152, offers.getAdapter().getItemCount());

        // At the last pages nothing more is asked.
        scrollToEnd(offers);
        scrollToEnd(rewards);
        // Four appcontent requests: pages 1 and 2, the failed page 3 and its retry. Two appoffers
        // requests: rewards pages 1 and 2; scrolling at the last pages adds none.
        assertEquals(4, requests("appcontent"));
        assertEquals(2, requests("appoffers"));

        // A first page again replaces what was loaded.
        Paging first = new Paging();
        // Count 100 matches the page size the server uses, so page 1 holds the same 100 entries as
        // at first.
        first.setCount(100);
        first.setCurrentPage(1);
        sheet.viewModel.getAppContent(first);
        waitFor(() -> offers.getAdapter().getItemCount() == 95);
    }
}
