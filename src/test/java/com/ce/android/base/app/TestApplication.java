package com.ce.android.base.app;

import android.content.Context;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * The app as it starts itself, with one step before: a fresh stubs/server on a loopback port, and
 * the app's own environment setting ("Other" with its base URL) pointed at it, as a tester would
 * pick it on the device. Everything after that is BrandApplication.onCreate.
 */
public class TestApplication extends BrandApplication implements TestLifecycleApplication {

    public StubServer server;

    @Override
    public void onCreate() {
        try {
            server = new StubServer(0).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putString("app_environment", environment())
                .putString("dynamic_environment_base_url", server.url())
                .commit();
        super.onCreate();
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
