/*
 * Robolectric tests that drive the loyalty milestone screen from the home menu against the stub
 * server held by the test application. They check what the progress wheel draws, the reward
 * carousel, taps on rewards, the bottom button and the tier label, and the refresh and error
 * paths. The setup waits for the app configs, signs in, then creates the home; open() turns the
 * home's started intent into a fragment host and waits for the rewards call to end. Tests edit the
 * server's live data: edits made before open() shape the first load, and edits made after it show
 * only after a refresh or another open().
 */
package com.ce.android.base.app.loyalty;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.settle;
import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.FragmentHostActivity;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.OfferDetailActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.fragment.LoyaltyCardBottomSheetFragment;
import com.ce.android.base.app.fragment.LoyaltyTierDetailsBottomSheet;
import com.ce.android.base.app.fragment.MilestoneFragment;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home opens the milestone screen on the user's point balance and tier; the wheel
 * shows them against the config's milestones (100, 250, 500, 1000), the carousel the user's
 * rewards from appoffers (do-5 costs 100 points, do-6 500).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MilestoneTest {

    /**
     * Its server field holds the stub data the tests edit and the request log they inspect.
     */
    private TestApplication app;
    private MainActivity home;
    /**
     * Reassigned by every open(), so after a second open() lookups on host go to the newest
     * screen.
     */
    private FragmentHostActivity host;

    @Before
    public void startSignedIn() throws Exception {
        app = (TestApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StarterActivity.class).setup();
        // Polls until the starter activity's config load has finished, so sign-in and the home see
        // the config, including the milestones the wheel draws.
        waitFor(() -> app.getAppConfigs() != null);
        signIn(app);
        // Built after signIn so the home starts with a signed-in user.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen the way the home does, and waits for the rewards call to end. */
    private MilestoneFragment open() {
        home.open(MenuItemType.LOYALTY_MILESTONES);
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals; getNextStartedActivity removes the intent it returns,
        // so it must be kept on the same call that tests it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        host = Robolectric.buildActivity(FragmentHostActivity.class, started[0]).setup().get();
        MilestoneFragment fragment = (MilestoneFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_container);
        // The indicator turning GONE marks the end of the rewards call; settle() then runs before
        // the fragment is returned.
        waitFor(() -> view(fragment, R.id.progress_indicator).getVisibility() == View.GONE);
        settle();
        return fragment;
    }

    /**
     * The generic return type lets callers assign the result to any View subtype without a cast; a
     * wrong subtype fails with ClassCastException at the assignment.
     */
    private static <T extends View> T view(MilestoneFragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** The texts the wheel draws. */
    private static List<String> wheelTexts(MilestoneFragment fragment) {
        View wheel = view(fragment, R.id.arc_progress);
        List<String> texts = new ArrayList<>();
        // Draws the wheel onto a bitmap canvas whose four-argument String drawText records the
        // text instead of painting it, so the labels the custom view draws can be asserted. Texts
        // drawn through other drawText overloads are not recorded, and createBitmap throws when
        // the wheel has zero width or height, so it must already be laid out.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private static RecyclerView rewards(MilestoneFragment fragment) {
        return view(fragment, R.id.appContentList);
    }

    private static View reward(MilestoneFragment fragment, int position) {
        RecyclerView list = rewards(fragment);
        list.scrollToPosition(position);
        // A measure and layout pass at 1080 px wide binds the holder for the scrolled-to position;
        // without it, findViewHolderForAdapterPosition returns null after scrollToPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ObjectNode offer(String id) {
        // The returned node is part of the server's live data, so a put on it changes what the
        // next rewards call answers.
        return StubServer.find(app.server.array("offers"), "distributedOfferId", id);
    }

    /**
     * Fixed 360x720 dp screen for the screenshot and for the wheel's size, which decides where the
     * tier tap below lands.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void fromTheHomeTheWheelShowsThePointsAgainstTheMilestonesAndTheRewardsOpen() throws Exception {
        MilestoneFragment fragment = open();

        // 320 points in the Silver tier; 180 to go to the 500 milestone.
        List<String> texts = wheelTexts(fragment);
        // containsAll ignores order and any extra drawn texts; on failure the message lists every
        // captured text.
        assertTrue(texts.toString(), texts.containsAll(List.of("100", "250", "500", "1000", "320",
                "180 points until your next reward", "Silver")));

        // The two rewards left after redeemed ones; the one the points reach comes first (newest).
        assertEquals(2, rewards(fragment).getAdapter().getItemCount());
        assertEquals("Available Rewards (2)", ((TextView) view(fragment, R.id.rewards_list_title)).getText().toString());
        // Advances the paused main looper's clock by 500 ms, so work posted with a delay runs
        // before the dots are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, ((ViewGroup) view(fragment, R.id.dot_view_reward_cards)).getChildCount());
        screenshot(host, "loyalty_milestones");
        View drink = reward(fragment, 0);
        assertEquals("Free drink reward", ((TextView) drink.findViewById(R.id.message_title)).getText().toString());
        View lunch = reward(fragment, 1);
        // lunch is do-6 at 500 points, above the 320 held, so it is labelled and covered as not
        // eligible.
        assertEquals("NOT ELIGIBLE", ((TextView) lunch.findViewById(R.id.txt_new_label)).getText().toString());
        assertEquals(View.VISIBLE, lunch.findViewById(R.id.image_layout_expired).getVisibility());

        // A reward beyond the points does nothing; one within them opens its detail.
        lunch.performClick();
        // Null means no activity was started by the click.
        assertNull(shadowOf(host).getNextStartedActivity());
        reward(fragment, 0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("do-5", detail.getStringExtra("distributed_offer_id"));
        assertEquals("of-5", detail.getStringExtra("OfferID"));

        // The bottom button shows the loyalty card.
        TextView button = view(fragment, R.id.tv_bottom_action);
        assertEquals("Scan loyalty card", button.getText().toString());
        view(fragment, R.id.bottom_action).performClick();
        settle();
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("cardBottomSheetFragment") instanceof LoyaltyCardBottomSheetFragment);

        // A tap on the tier under the points shows the tier sheet with the config's page.
        View wheel = view(fragment, R.id.arc_progress);
        float density = wheel.getResources().getDisplayMetrics().density;
        // The point is the wheel's horizontal centre and 48 dp below its vertical centre,
        // converted to pixels with the display density.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + 48 * density;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, give the wheel a tap with no movement.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // The tier sheet is looked up on the host's manager under the tag as spelled, unlike the
        // card sheet, which is on the fragment's child manager.
        DialogFragment tier = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tire_detail_fragment");
        assertTrue(tier instanceof LoyaltyTierDetailsBottomSheet);
        assertEquals("Silver", ((TextView) tier.requireView().findViewById(R.id.loyalty_tier_title)).getText().toString());
    }

    /**
     * Worked case: 600 points passes the 500 milestone, so the next is 1000 and 1000 - 600 = 400
     * remain; the lunch reward at 500 is now within reach.
     */
    @Test
    public void aRefreshFollowsTheServersPointsAndTheScreenOpensOnTheNewBalance() {
        MilestoneFragment fragment = open();
        // Changed after the first load, which used 320 points, so only the refresh and the second
        // open() see 600.
        app.server.user("u-1001").put("points", 600);

        // What the swipe calls: the rewards again, now the lunch reward is within reach.
        fragment.onRefresh();
        // The swipe layout leaving its refreshing state marks the end of the refresh call.
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(fragment, R.id.swipe_container)).isRefreshing());
        settle();
        assertEquals(View.GONE, reward(fragment, 1).findViewById(R.id.image_layout_expired).getVisibility());

        // The wheel takes the balance the home reads when it opens the screen.
        List<String> texts = wheelTexts(open());
        assertTrue(texts.toString(), texts.containsAll(List.of("600", "400 points until your next reward", "Gold")));
    }

    /**
     * Both rewards are removed on the server after the first load, then a refresh reloads the
     * carousel.
     */
    @Test
    public void withNoRewardsLeftTheCarouselAndItsTitleStayEmpty() {
        MilestoneFragment fragment = open();
        assertEquals(2, rewards(fragment).getAdapter().getItemCount());
        // do-5 redeemed and do-6 with a past redemption end date: neither is left to show.
        offer("do-5").put("status", "USER_REDEEMED");
        offer("do-6").put("redemptionEndDate", "2024-01-01T00:00:00");

        // What the swipe calls: the rewards again, none left now.
        fragment.onRefresh();
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(fragment, R.id.swipe_container)).isRefreshing());
        settle();

        assertEquals(0, rewards(fragment).getAdapter().getItemCount());
        assertEquals(View.GONE, view(fragment, R.id.rewards_list_title).getVisibility());
        assertEquals(View.GONE, view(fragment, R.id.dot_view_reward_cards).getVisibility());
        // The points balance is untouched by the offer changes, so the wheel still draws 320.
        assertTrue(wheelTexts(fragment).contains("320"));
    }

    @Test
    public void aServerErrorShowsTheErrorDialogAndRetryLoadsTheRewards() {
        // The original offers node is kept so it can be put back before the retry.
        JsonNode offers = app.server.data.get("offers");
        // Replacing the offers array with a string makes the appoffers call fail, so the screen
        // opens on the generic error dialog.
        app.server.data.put("offers", "unavailable");

        MilestoneFragment fragment = open();

        // The request was still sent; the failure comes from the answer.
        assertTrue(app.server.log.contains("GET " + StubServer.API + "/appoffers"));
        assertEquals(0, rewards(fragment).getAdapter().getItemCount());
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(CustomAlertDialog.TAG);
        assertEquals(host.getString(R.string.custom_alert_dialog_generic_error_title),
                ((TextView) dialog.requireView().findViewById(R.id.custom_alert_dialog_title)).getText().toString());

        // Restored before the positive button is tapped, so the retry's appoffers call succeeds
        // and loads both rewards.
        app.server.data.set("offers", offers);
        ((Button) dialog.requireView().findViewById(R.id.custom_alert_dialog_positive_button)).performClick();
        waitFor(() -> rewards(fragment).getAdapter().getItemCount() == 2);
    }
}
