/*
 * Binds the order availability service through a Robolectric service connection. It first checks
 * that a call made with no listener throws. It then registers a listener and confirms that an open
 * store's response and a closed store's error both reach that listener. Robolectric does not run
 * started IntentServices, so after each check the test finds and runs the started
 * OrderAvailabilityIntentService by hand before waiting on the listener. The heard list is shared
 * by the listener and the assertions, and each wait expects exactly one more entry than before.
 */
package com.ce.android.base.app.orders;

import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ce.android.base.app.TestApplication;
import com.ce.sdk.core.services.order.OrderAvailabilityIntentService;
import com.ce.sdk.services.order.OrderAvailabilityCheckListener;
import com.ce.sdk.services.order.OrderAvailabilityCheckService;
import com.ce.sdk.util.LocalBinder;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;
import com.dravivia.sdk.exceptions.DraviviaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A caller binds OrderAvailabilityCheckService and its listener hears the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class OrderAvailabilityServiceTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theListenerHearsAvailabilityAndErrors() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        // An AtomicReference is used because the connection callback sets it while waitFor polls
        // it from the test's lambda.
        AtomicReference<OrderAvailabilityCheckService> bound = new AtomicReference<>();
        app.bindService(new Intent(app, OrderAvailabilityCheckService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The binder handed over is cast to LocalBinder, whose getService yields the
                // service instance itself, so its methods can be called directly.
                bound.set(((LocalBinder<OrderAvailabilityCheckService>) binder).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Without this wait, bound.get() could still be null when the service is read on the next
        // line.
        waitFor(() -> bound.get() != null);
        OrderAvailabilityCheckService service = bound.get();
        // With no listener set yet, the check is expected to throw synchronously with status 1002.
        assertEquals(1002, assertThrows(DraviviaException.class,
                () -> service.checkOrderAvailability("s-100", "en", null, null, null, null)).getStatusCode());

        // Callbacks of all three kinds go into one list in arrival order, so index 0 belongs to
        // the first check and index 1 to the second.
        List<Object> heard = new ArrayList<>();
        service.setOrderAvailabilityCheckListener(new OrderAvailabilityCheckListener() {
            @Override
            public void orderAvailabilityCheckSuccess(OrderAvailabilityResponse response) {
                heard.add(response);
            }

            @Override
            public void checkWithinDeliveryRadiusSuccess(boolean isWithinDeliveryRadius) {
                heard.add(isWithinDeliveryRadius);
            }

            @Override
            public void orderAvailabilityCheckError(DraviviaException e) {
                heard.add(e);
            }
        });
        // This call only queues work. The listener hears nothing until runStartedIntentService
        // runs the queued service.
        service.checkOrderAvailability("s-100", "en", null, null, null, null);
        runStartedIntentService(app);
        waitFor(() -> heard.size() == 1);
        // The cast holds only if store s-100 answered on the success callback. An error here would
        // fail with a ClassCastException.
        OrderAvailabilityResponse open = (OrderAvailabilityResponse) heard.get(0);
        assertTrue(open.isPickupAsapAvailable() && open.isDeliveryAsapAvailable());

        service.checkOrderAvailability("s-200", "en", null, null, null, null);
        runStartedIntentService(app);
        waitFor(() -> heard.size() == 2);
        // Store s-200 reports its closed state through orderAvailabilityCheckError, not as a
        // thrown exception as in the no-listener case.
        DraviviaException closed = (DraviviaException) heard.get(1);
        assertEquals(1004, closed.getStatusCode());
        assertEquals("ORDER_PREPARATION_STORE_CLOSED", closed.getErrorMessage());
        assertEquals("Old Mill is closed now and cannot prepare orders.", closed.getErrorDescription());
    }

    /** Android would run the started IntentService; Robolectric leaves it to the test. */
    private static void runStartedIntentService(TestApplication app) {
        Intent intent;
        // Each getNextStartedService call removes the intent it returns. Intents for other
        // services are therefore discarded here, and the loop stops at the first intent for
        // OrderAvailabilityIntentService.
        do {
            intent = shadowOf(app).getNextStartedService(); // the app starts other services too
        } while (!intent.getComponent().getClassName().equals(OrderAvailabilityIntentService.class.getName()));
        // The service is created from the found intent, and startCommand delivers that intent with
        // flags 0 and start id 1. The caller still waits on the listener afterwards.
        Robolectric.buildIntentService(OrderAvailabilityIntentService.class, intent).create().startCommand(0, 1);
    }
}
