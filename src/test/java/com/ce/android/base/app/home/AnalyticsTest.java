/*
 * Enters a check-in code from the home and checks whether a Coupon Entered event reaches Segment's
 * on-disk queue. With a brand that enables Segment, the event and the typed code are queued; with
 * the default TestApplication brand, the event is not. Each test chooses its application class
 * through @Config and runs the same applyCheckInCode flow, so the brand is the only difference
 * between the two tests.
 */
package com.ce.android.base.app.home;

import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ce.android.base.app.AppTestSupport;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.FragmentHostActivity;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;
import com.ce.android.base.app.util.brand.AppBrandProperties;
import com.ce.android.base.app.util.brand.IBrandProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The app's analytics events go to Segment when the brand turns it on, and only then. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** A brand that turns Segment and Heap on. */
    public static class WithAnalytics extends TestApplication {
        @Override
        public void setBrand(IBrandProperties brand) {
            // Ignores the brand passed in and substitutes one that overrides only the two
            // analytics switches; every other property keeps its AppBrandProperties value.
            super.setBrand(new AppBrandProperties() {
                @Override
                public boolean isSegmentEventsTrackEnabled() {
                    return true;
                }

                @Override
                public boolean isHeapAnalyticsEnabled() {
                    return true;
                }
            });
        }
    }

    /** Enters a check-in code from the home; its result sends the "Coupon Entered" event. */
    private static void applyCheckInCode(TestApplication app) throws Exception {
        AppTestSupport.signIn(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.open(MenuItemType.CHECK_IN_CODE);
        // The check-in item shows a platform AlertDialog whose view is the code field.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("SUMMER24");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // The home starts a fragment host for the code's result. Building it from that intent runs
        // the screen, and the wait below holds until the server has received its content request.
        Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> app.server.log.contains("POST /dravivia-mobile-api/getactivitybasedcontent"));
        // Settling again after the request lets work queued by the response finish before a test
        // inspects the queue.
        AppTestSupport.settle();
    }

    /** Segment keeps the events it has not uploaded yet in its disk queue. */
    private static boolean segmentQueued(Context app, String event) throws Exception {
        // The queue file lives in the app's private segment-disk-queue directory, under the file
        // name given in the string.
        File queue = new File(app.getDir("segment-disk-queue", Context.MODE_PRIVATE), "dravivia-segment-write-key-development");
        // A missing file means nothing was queued. ISO-8859-1 maps every byte to a character, so
        // the search works even if the file also holds bytes that are not text.
        return queue.exists() && new String(Files.readAllBytes(queue.toPath()), "ISO-8859-1").contains(event);
    }

    @Test
    @Config(application = WithAnalytics.class)
    public void eventsGoToSegmentWhenTheBrandTurnsItOn() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        applyCheckInCode(app);
        // Polls until both the event name and the typed code are in the queue. The checked
        // exception from reading the file is wrapped because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return segmentQueued(app, "Coupon Entered") && segmentQueued(app, "SUMMER24");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    @Config(application = TestApplication.class)
    public void noEventsWhenTheBrandLeavesItOff() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        applyCheckInCode(app);
        // A single check, made after the flow has settled: the queue file either does not exist or
        // lacks the event.
        assertFalse(segmentQueued(app, "Coupon Entered"));
    }
}
