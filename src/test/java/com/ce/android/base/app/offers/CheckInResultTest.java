/*
 * Robolectric tests for the check-in code flow: the home's check-in menu item shows an alert with
 * a text field, the typed code is submitted, and the started intent builds a fragment host whose
 * list shows the code's messages and offers. checkIn() keeps one home across calls and tears down
 * the previous host before opening the next, so one test can enter several codes in turn. Tests
 * read the stub server's arrays to see content distributed, deleted or marked read, and switch the
 * shadow connectivity manager's active network to go offline. Only the tests that call signIn run
 * as a signed-in user; the others run as a guest.
 */
package com.ce.android.base.app.offers;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.settle;
import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.FragmentHostActivity;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.MessageDetailActivity;
import com.ce.android.base.app.activity.OfferDetailActivity;
import com.ce.android.base.app.activity.SurveyPageActivity;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** A check-in code's messages and offers, opened, deleted, answered; a message's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInResultTest {

    private TestApplication app;
    private MainActivity home;
    /**
     * Kept so that the previous host's lifecycle can be ended when another code is entered.
     */
    private org.robolectric.android.controller.ActivityController<FragmentHostActivity> hostController;
    private FragmentHostActivity host;
    private ListView rows;

    @Before
    public void start() {
        app = (TestApplication) RuntimeEnvironment.getApplication();
    }

    /** Back to the home, its "enter code" as typed, then the screen it opens. */
    private void checkIn(String code) {
        // The home is created only once, on the first checkIn, so it sees whatever sign-in the
        // test did beforehand.
        if (home == null) home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pausing, stopping and destroying the earlier host stops its fragment from listening; the
        // guest test relies on this.
        if (hostController != null) hostController.pause().stop().destroy();
        home.open(MenuItemType.CHECK_IN_CODE);
        // The latest alert is the code prompt, whose content view is the EditText that takes the
        // code.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(code);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        hostController = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        host = hostController.get();
        rows = host.findViewById(R.id.CheckInResultList);
    }

    private void waitForRows(int count) {
        // Waits for both the adapter count and the child count, so the rows exist as views before
        // getChildAt reads them.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count && rows.getChildCount() == count);
    }

    private String emptyText() {
        TextView text = host.findViewById(R.id.noResultNotification);
        // Returns null while the notice is hidden, so tests can wait on it and compare it with a
        // string resource.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    /**
     * Linear search by title that returns the first match or null; the node is live server data,
     * so a status read later reflects later changes.
     */
    private ObjectNode stored(String list, String title) {
        for (com.fasterxml.jackson.databind.JsonNode n : app.server.array(list)) {
            if (n.path("title").asText().equals(title)) return (ObjectNode) n;
        }
        return null;
    }

    private Intent tap(int position) {
        // The position also serves as the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        return shadowOf(host).getNextStartedActivity();
    }

    private void delete(int position) {
        rows.getChildAt(position).findViewById(R.id.check_in_result_delete).performClick();
        settle();
    }

    @Test
    public void aCodesContentIsListedOpenedDeletedAndAnswered() throws Exception {
        // The survey has a second message in this campaign.
        com.fasterxml.jackson.databind.node.ArrayNode messages = stubserver.StubServer.find(app.server.array("checkInCodes"), "code", "SUMMER24").withArray("messages");
        messages.add(((ObjectNode) messages.get(1).deepCopy()).put("messageId", "m-13").put("title", "One more question"));
        signIn(app);
        // Typed in lower case, yet it lists the SUMMER24 content.
        checkIn("summer24");
        waitForRows(4);
        screenshot(host, "check_in_results");
        assertEquals("Thanks for checking in", ((TextView) rows.getChildAt(0).findViewById(R.id.check_in_result_title)).getText().toString());
        // The code's content is now the user's, on the server.
        ObjectNode cookie = stored("offers", "Free cookie on your next visit");
        assertEquals("NEW", cookie.path("status").asText());

        // Row 3 is the offer; its intent carries checkin.result.position 0, not 3.
        Intent offer = tap(3);
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(cookie.path("distributedOfferId").asText(), offer.getStringExtra("distributed_offer_id"));
        assertEquals("of-10", offer.getStringExtra("OfferID"));
        assertEquals(0, offer.getIntExtra("checkin.result.position", -1));
        assertTrue(offer.getBooleanExtra("from_checkin_result", false));
        Activity detail = Robolectric.buildActivity(OfferDetailActivity.class, offer).setup().get();
        assertEquals("Free cookie on your next visit", ((TextView) detail.findViewById(R.id.offer_detail_title)).getText().toString());

        // Deleting the first message leaves 3 rows and sets that message's server status to
        // DELETED.
        delete(0);
        waitForRows(3);
        assertEquals("DELETED", stored("messages", "Thanks for checking in").path("status").asText());

        // The survey's result takes both its messages away.
        Intent survey = tap(0);
        assertEquals("sv-1", survey.getStringExtra("survey_id"));
        SurveyPageActivity page = Robolectric.buildActivity(SurveyPageActivity.class, survey).setup().get();
        page.findViewById(R.id.survey_complete_button).performClick();
        // The page's result code and intent are handed back to the host as the result of the
        // survey intent; this removes both survey messages, leaving only the cookie offer.
        shadowOf(host).receiveResult(survey, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitForRows(1);

        delete(0);
        // Only the adapter count is awaited, as an empty list has no children to match.
        waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals("DELETED", cookie.path("status").asText());
        assertEquals(host.getString(R.string.no_check_in_result_message), emptyText());
    }

    /** A delete that failed (the device was offline) is sent by the error dialog's RETRY. */
    @Test
    public void retryingAFailedDeleteDeletesTheOffer() throws Exception {
        signIn(app);
        checkIn("SUMMER24");
        waitForRows(3);
        ObjectNode cookie = stored("offers", "Free cookie on your next visit");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the device counts as offline, so the delete of row 2, the cookie
        // offer, fails with the no-internet dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        delete(2);
        CustomAlertDialog dialog = (CustomAlertDialog) host.getSupportFragmentManager().findFragmentByTag(CustomAlertDialog.TAG);
        assertEquals(host.getString(R.string.custom_alert_dialog_no_internet_title),
                ((TextView) dialog.requireView().findViewById(R.id.custom_alert_dialog_title)).getText().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        dialog.requireView().findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        // The retried delete succeeds: 3 rows become 2 and the cookie's server status is DELETED.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("DELETED", cookie.path("status").asText());
    }

    @Test
    public void aMessageOpensItsDetailWhichMarksItRead() throws Exception {
        signIn(app);
        checkIn("SUMMER24");
        waitForRows(3);
        Intent intent = tap(0);
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        TextView body = detail.findViewById(R.id.message_detail_long_description);
        waitFor(() -> body.getText().length() > 0);
        assertEquals("Show this screen at our stand for a free sample.", body.getText().toString());
        // The read status is awaited both on the server and in the app's own message list, each
        // updated after the detail opens.
        waitFor(() -> "READ".equals(stored("messages", "Thanks for checking in").path("status").asText()));
        waitFor(() -> "READ".equals(app.getMessageList().get(0).getStatus()));
    }

    @Test
    public void aGuestSeesTheContentAndAnEndedCodeSaysSoForGuests() throws Exception {
        // The message count is taken before a guest check-in to show that nothing is added to the
        // server for a guest.
        int distributed = app.server.array("messages").size();
        checkIn("SUMMER24");
        waitForRows(3);
        assertEquals(distributed, app.server.array("messages").size());
        // A guest's message has no distributed id on the server: it opens as listed.
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, tap(0)).setup().get();
        assertEquals("Thanks for checking in", ((TextView) detail.findViewById(R.id.message_detail_title)).getText().toString());

        // An ended code entered as a guest shows the guest notice and hides the list.
        checkIn("WINTER23");
        waitFor(() -> emptyText() != null);
        assertEquals(host.getString(R.string.no_check_in_result_message_guest), emptyText());
        assertEquals(View.GONE, rows.getVisibility());
        // The first screen, closed, no longer listens for the promo-code broadcast; this one does.
        java.lang.reflect.Field actions = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        assertEquals(1, ((java.util.Map<?, java.util.List<?>>) actions.get(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app)))
                .get(com.ce.android.base.app.fragment.CheckInResultFragment.BROADCAST_ACTION_PROMO_CODE_ACTIONS).size());
    }

    @Test
    public void anUnknownCodeShowsTheErrorDialog() throws Exception {
        signIn(app);
        // An unknown code gets the generic error dialog, and the list falls back to the signed-in
        // empty notice.
        checkIn("NOPE");
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(CustomAlertDialog.TAG) != null);
        CustomAlertDialog dialog = (CustomAlertDialog) host.getSupportFragmentManager().findFragmentByTag(CustomAlertDialog.TAG);
        settle();
        assertEquals(host.getString(R.string.custom_alert_dialog_generic_error_title),
                ((TextView) dialog.requireView().findViewById(R.id.custom_alert_dialog_title)).getText().toString());
        assertEquals(host.getString(R.string.no_check_in_result_message), emptyText());
    }

    @Test
    public void noCodeSaysInvalidDataFound() {
        // An empty code shows a notice instead of a request; no POST to getactivitybasedcontent
        // appears in the server log.
        checkIn("");
        settle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid data found", shadowOf(notice).getMessage().toString());
        assertFalse(app.server.log.contains("POST /dravivia-mobile-api/getactivitybasedcontent"));
    }
}
