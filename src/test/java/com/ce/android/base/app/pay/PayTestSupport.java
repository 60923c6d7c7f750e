package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/** What the scan-to-pay tests share: the way from the app's start to the screen, and lookups. */
final class PayTestSupport {

    private PayTestSupport() {
    }

    static TestApplication app() {
        return (TestApplication) RuntimeEnvironment.getApplication();
    }

    static ObjectNode user() {
        return app().server.user("u-1001");
    }

    static ObjectNode card(String id) {
        return StubServer.find(user().withArray("paymentInstruments"), "paymentInstrumentId", id);
    }

    /** The app's start (config, sign-in), the home, and Scan to Pay opened from its menu item. */
    static ActivityController<ScanToPayActivity> openScanToPay() throws Exception {
        TestApplication app = app();
        Robolectric.buildActivity(StarterActivity.class).setup();
        waitFor(() -> app.getAppConfigs() != null);
        signIn(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.open(DrawerMenuItem.MenuItemType.SCAN_TO_PAY);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<ScanToPayActivity> controller = Robolectric.buildActivity(ScanToPayActivity.class, intent).setup();
        waitFor(() -> pager(controller.get()) != null && pager(controller.get()).getAdapter() != null
                && pager(controller.get()).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The pay tab's card pager, once the pay tab shows. */
    static ViewPager2 pager(ScanToPayActivity activity) {
        return activity.findViewById(R.id.viewpagerQrCards);
    }

    /** The card page now shown. */
    static View currentCard(ScanToPayActivity activity) {
        ViewPager2 pager = pager(activity);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the view under root that shows this text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static Fragment fragment(ScanToPayActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The alert shown now: its type and message, as "TYPE: message". */
    static String alert(androidx.fragment.app.FragmentManager manager) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = manager.findFragmentByTag(CustomAlertDialog.TAG);
        if (dialog == null) return null;
        Bundle args = dialog.getArguments();
        return args.getString("custom_alert_dialog_type") + ": " + args.getString("custom_alert_dialog_message");
    }

    /** Lets the app's delayed steps (the pager scrolls one second after a load) run. */
    static void passTime(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
