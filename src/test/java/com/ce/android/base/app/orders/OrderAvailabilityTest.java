/*
 * Drives the order screen opened from the home menu the way a user would: it picks the order type,
 * postal code and store, then presses check, against the test application's stub server. It then
 * reads the result text, the app's stored ASAP durations, the alert dialog and the server's
 * request log. check waits for the chosen store to reach the hosting fragment and for the progress
 * view to hide, then idles the main looper so that posted UI work, such as showing a dialog, is
 * done before assertions. requests counts exact log entries, which shows whether the ASAP call
 * followed the availability call. Two tests edit the stub server's store data mid-test to force
 * the zero-preparation and generic-error cases.
 */
package com.ce.android.base.app.orders;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.FragmentHostActivity;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.fragment.OrdersBaseFragment;
import com.ce.android.base.app.model.DrawerMenuItem.MenuItemType;
import com.ce.android.base.app.util.CustomAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home's order screen checks a store's availability, then its ASAP time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderAvailabilityTest {

    /**
     * The store id and a path are appended to this prefix. requests compares whole strings, so the
     * full path must match.
     */
    private static final String API = "POST /dravivia-mobile-api/locations/";

    private TestApplication app;
    private FragmentHostActivity screen;

    @Before
    public void orderScreenFromTheHome() throws Exception {
        app = (TestApplication) RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.open(MenuItemType.ORDER);
        // MainActivity.open only records a started activity. Its intent is taken from the shadow
        // and used to build the host activity by hand.
        screen = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waiting for the adapter lets check look up store titles without reading a list that has
        // no adapter yet.
        waitFor(() -> stores().getAdapter() != null);
    }

    private ListView stores() {
        return screen.findViewById(R.id.order_store_list);
    }

    private String result() {
        return ((TextView) screen.findViewById(R.id.order_result)).getText().toString();
    }

    /** Takes the order type, postal code and store as the user does, then checks availability. */
    private void check(int orderType, String postalCode, String storeTitle) {
        // orderType is the view id of the pickup or delivery control; clicking it sets the type
        // the check uses.
        screen.findViewById(orderType).performClick();
        ((EditText) screen.findViewById(R.id.order_postal_code)).setText(postalCode);
        // The title must be in the list. The search stops at the first item equal to it and has no
        // upper bound.
        int position = 0;
        while (!stores().getItemAtPosition(position).equals(storeTitle)) position++;
        // The row is clicked with a null view and the position reused as the item id.
        stores().performItemClick(null, position, position);
        OrdersBaseFragment fragment = (OrdersBaseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_host_container);
        // Waits until the fragment holds the clicked store, so the check button acts on that store
        // and not on an earlier one.
        waitFor(() -> fragment.getStore() != null && storeTitle.equals(fragment.getStore().getTitle()));
        screen.findViewById(R.id.order_check_button).performClick();
        // A hidden progress view marks the end of the request chain. Idling the looper then runs
        // the UI updates it posted.
        waitFor(() -> screen.findViewById(R.id.order_progress).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CustomAlertDialog dialog() {
        // Returns null when no alert is showing; the assertNull checks rely on this.
        return (CustomAlertDialog) screen.getSupportFragmentManager().findFragmentByTag(CustomAlertDialog.TAG);
    }

    private String dialogText(int id) {
        return ((TextView) dialog().requireView().findViewById(id)).getText().toString();
    }

    /** Presses the dialog's first button (OK or RETRY) and waits for what it starts. */
    private void pressDialogButton() {
        // The positive button is OK or RETRY depending on the dialog. The same waits as in check
        // let a retry finish.
        dialog().requireView().findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        waitFor(() -> screen.findViewById(R.id.order_progress).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long requests(String request) {
        // The log is read under its own monitor while it is streamed, since the server side may be
        // adding entries.
        synchronized (app.server.log) {
            return app.server.log.stream().filter(request::equals).count();
        }
    }

    @Test
    public void anOpenStoreGivesItsAsapTimeForPickupAndDelivery() throws Exception {
        // The closed store sorts first in the list, ahead of Harbor Street.
        assertEquals("Old Mill", stores().getItemAtPosition(0));
        check(R.id.order_type_pickup, "", "Harbor Street");
        assertEquals("Harbor Street Kitchen: Pickup available now, ready in about 15 min", result());
        assertEquals(15, app.getAsapPickUpDuration());
        // Exactly one ASAP request shows that the pickup check made that call once after
        // availability succeeded.
        assertEquals(1, requests(API + "s-100/orderavailability/asap"));
        screenshot(screen, "order_availability_pickup");

        check(R.id.order_type_delivery, "10001", "Harbor Street");
        assertEquals("Harbor Street Kitchen: Delivery available now, ready in about 40 min", result());
        assertEquals(40, app.getAsapDeliveryDuration());
        // A delivery postal code the store serves opens no alert.
        assertNull(dialog());

        // The store gives no preparation time now: the screen gives none either.
        ((com.fasterxml.jackson.databind.node.ObjectNode) app.server.array("stores").get(0).path("prepMinutes")).put("PICKUP", 0);
        // After the store's PICKUP prepMinutes is set to 0 on the server, the result keeps only
        // the availability part and loses the "ready in about" suffix.
        check(R.id.order_type_pickup, "", "Harbor Street");
        assertEquals("Harbor Street Kitchen: Pickup available now", result());
    }

    @Test
    public void aClosedStoreShowsItsError() throws Exception {
        check(R.id.order_type_pickup, "", "Old Mill");
        assertEquals("Alert", dialogText(R.id.custom_alert_dialog_title));
        assertEquals("Old Mill is closed now and cannot prepare orders.", dialogText(R.id.custom_alert_dialog_message));
        screenshot(dialog().requireDialog().getWindow().getDecorView(), "order_availability_closed");
        // An availability error leaves the result text empty. The next two asserts show that no
        // ASAP request was sent and that the stored pickup duration stayed 0.
        assertEquals("", result());
        assertEquals(0, requests(API + "s-200/orderavailability/asap"));
        assertEquals(0, app.getAsapPickUpDuration());
    }

    @Test
    public void deliveryConnectorConfigAndOtherErrorsAreToldApart() {
        // The server's message is shown for the delivery connector and missing config codes.
        check(R.id.order_type_delivery, "10099", "Harbor Street");
        // Postal code 10099 is not served by Harbor Street, and the server's own message is shown
        // as it stands.
        assertEquals("Harbor Street does not deliver to 10099.", dialogText(R.id.custom_alert_dialog_message));
        pressDialogButton();
        // Delivery with an empty postal code gives the missing-config message instead of the
        // radius one.
        check(R.id.order_type_delivery, "", "Harbor Street");
        assertEquals("The delivery service could not check this address. Please add its postal code.",
                dialogText(R.id.custom_alert_dialog_message));
        pressDialogButton();
        check(R.id.order_type_pickup, "", "Airport Kiosk");
        assertEquals("Airport Kiosk does not take orders in the app yet.", dialogText(R.id.custom_alert_dialog_message));
        assertEquals("Alert", dialogText(R.id.custom_alert_dialog_title));
        pressDialogButton();
        // None of the three error paths writes a result.
        assertEquals("", result());

        // Any other error is the generic one, whose RETRY checks again.
        check(R.id.order_type_pickup, "", "Harbor Street");
        // The store is removed only after the first check passed, so the next press fails with an
        // error that has no special handling.
        app.server.array("stores").remove(0); // Harbor Street is gone from the server
        screen.findViewById(R.id.order_check_button).performClick();
        // This press goes straight to the button, without check, so the test waits until the
        // dialog's view exists before reading its text.
        waitFor(() -> dialog() != null && dialog().getView() != null);
        assertEquals("Something Went Wrong", dialogText(R.id.custom_alert_dialog_title));
        assertEquals("We could not complete your request. Please try again.", dialogText(R.id.custom_alert_dialog_message));
        // Counts availability requests, not ASAP ones, so the RETRY press must add exactly one.
        long sent = requests(API + "s-100/orderavailability");
        pressDialogButton();
        assertEquals(sent + 1, requests(API + "s-100/orderavailability"));
        // The retry fails again because the store is still missing, so an alert is still shown.
        assertFalse(dialog() == null);
    }
}
