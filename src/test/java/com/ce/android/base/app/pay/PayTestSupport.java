/*
 * Shared helpers for the scan-to-pay tests: they reach the test application and user u-1001 on its
 * stub server, open Scan to Pay through the app's start path, and read its pager, fragments and
 * alert dialog. openScanToPay comes first in a test, because cards, currentCard and fragment read
 * the activity it returns. It only returns once the card adapter has items. alert idles the main
 * looper before looking, so a dialog shown by posted work is seen.
 */
package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.*;
import com.ce.android.base.app.adapters.QRCardAdapter;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What the scan-to-pay tests share. */
final class PayTestSupport {

    private PayTestSupport() {
    }

    static TestApplication app() {
        return (TestApplication) RuntimeEnvironment.getApplication();
    }

    static ObjectNode user() {
        return app().server.user("u-1001");
    }

    /**
     * The tests treat a null result as "no such card", for example after a delete.
     */
    static ObjectNode card(String id) {
        return StubServer.find(user().withArray("paymentInstruments"), "paymentInstrumentId", id);
    }

    /** The app's start (config, sign-in), the home, and Scan to Pay opened from its menu. */
    static ActivityController<ScanToPayActivity> openScanToPay() throws Exception {
        TestApplication app = app();
        // StarterActivity loads the app configs, and sign-in waits until they are present.
        Robolectric.buildActivity(StarterActivity.class).setup();
        waitFor(() -> app.getAppConfigs() != null);
        signIn(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.open(DrawerMenuItem.MenuItemType.SCAN_TO_PAY);
        // The home starts Scan to Pay for a result, and its intent is reused to build the
        // activity.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<ScanToPayActivity> controller = Robolectric.buildActivity(ScanToPayActivity.class, intent).setup();
        waitFor(() -> cards(controller.get()) != null && cards(controller.get()).getItemCount() > 0);
        return controller;
    }

    static QRCardAdapter cards(ScanToPayActivity activity) {
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.viewpagerQrCards);
        // Returns null while the pager view is absent, so waits can poll before the screen is
        // built.
        return pager == null ? null : (QRCardAdapter) pager.getAdapter();
    }

    static View currentCard(ScanToPayActivity activity) {
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.viewpagerQrCards);
        // ViewPager2's first child is its RecyclerView, which has holders only for bound pages.
        // The current page must therefore be laid out before this is called.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the view under root that shows this text. */
    static void clickText(View root, String text) {
        // The search is depth-first and does not stop at a match, so every TextView under root
        // that shows the text is clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    static Fragment fragment(ScanToPayActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The alert shown now, as "TYPE: message". */
    static String alert(FragmentManager manager) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = manager.findFragmentByTag(CustomAlertDialog.TAG);
        // A missing dialog or missing arguments both give null, so a null return means "no alert".
        Bundle args = dialog == null ? null : dialog.getArguments();
        return args == null ? null : args.getString("custom_alert_dialog_type") + ": " + args.getString("custom_alert_dialog_message");
    }
}
