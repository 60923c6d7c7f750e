package com.ce.android.base.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ce.sdk.services.imageutil.RetrieveGIFImageService;
import com.ce.sdk.services.oauth.AuthenticationService;
import com.ce.sdk.services.order.OrderAvailabilityCheckService;
import com.ce.sdk.services.payment.AddCardService;
import com.ce.sdk.services.point.PointService;

import org.robolectric.Robolectric;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * The app as it starts itself, with one step before: a fresh stubs/server on a loopback port, and
 * the app's own environment setting ("Other" with its base URL) pointed at it, as a tester would
 * pick it on the device; and the app's bound services registered the way Android would create them
 * for bindService (Robolectric does not). Everything after that is BrandApplication.onCreate.
 */
public class TestApplication extends BrandApplication implements TestLifecycleApplication {

    public StubServer server;
    /** The bound services as Android would have created them, by class. */
    public final java.util.Map<Class<?>, Service> services = new java.util.HashMap<>();

    @Override
    public void onCreate() {
        // Each test is a new process for the app; Robolectric keeps static singletons between
        // tests, so the ones that hold the previous app's receivers, spinner window and push-token
        // store start again.
        try {
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            java.lang.reflect.Field spinner = com.ce.android.base.app.util.CustomProgressDialog.class.getDeclaredField("instance");
            spinner.setAccessible(true);
            spinner.set(null, null);
            java.lang.reflect.Method pushStore = com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredMethod("clearStoreForTest");
            pushStore.setAccessible(true);
            pushStore.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Android's process has a last-resort handler for uncaught exceptions; the test JVM has
        // none, and Crashlytics, which wraps it, would end the JVM instead. Work left running by an
        // earlier test's app may fail on a background thread after that app is gone.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // Android starts Firebase through the manifest's FirebaseInitProvider before the app;
        // Robolectric does not run it.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.google.firebase.FirebaseApp.initializeApp(this);
        try {
            server = new StubServer(0).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putString("app_environment", environment())
                .putString("dynamic_environment_base_url", server.url())
                .putString("dynamic_environments_host", server.url())
                .commit();
        // Android grants the manifest's normal permissions at install.
        shadowOf(this).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        for (Class<? extends Service> type : java.util.Arrays.asList(AuthenticationService.class, PointService.class,
                RetrieveGIFImageService.class, AddCardService.class, OrderAvailabilityCheckService.class)) {
            Service service = Robolectric.setupService(type);
            services.put(type, service);
            Intent intent = new Intent(this, type);
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type),
                    service.onBind(intent));
        }
        super.onCreate();
    }

    /**
     * Android calls onTerminate only in emulated processes; Robolectric calls it after each test.
     * The app's onTerminate ends in Statsig.shutdown(), which blocks the main thread waiting for
     * work queued on that same thread, so the test app does not run it.
     */
    @Override
    public void onTerminate() {
    }

    /** The environment a tester picked; tests of the other environments override it. */
    protected String environment() {
        return "Other";
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        server.stop();
    }
}
