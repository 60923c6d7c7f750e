/*
 * Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk), a customer chat service. The
 * served SDK needs Jetpack Compose, AppCompat 1.4 and Lifecycle 2.5, past the AndroidX set this
 * build's aapt reads. Only the member the app calls: it keeps the workspace the app starts with;
 * no chat runs.
 */
package io.intercom.android.sdk;

import android.app.Application;

public final class Intercom {

    private static String apiKey;
    private static String appId;

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
        Intercom.apiKey = apiKey;
        Intercom.appId = appId;
    }
}
