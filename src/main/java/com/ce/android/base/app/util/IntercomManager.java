package com.ce.android.base.app.util;

import android.app.Application;
import android.util.Log;

/**
 * Starts the Intercom chat with the brand's workspace keys for the app's environment.
 */
public class IntercomManager {

    private static final String TAG = "IntercomManager";

    /**
     * Chooses the production keys for "Production" and "Staging" (the environments that use the
     * production client id) and the development keys otherwise, then initialises the Intercom SDK
     * (io.intercom.android.sdk.Intercom.initialize(Application, apiKey, appId)). The SDK is looked
     * up at run time: when the app is built without it, nothing is started and this is logged.
     */
    public static void initIntercomChat(String environmentType, Application application, IntercomData intercomData) {
        boolean production = "Production".equalsIgnoreCase(environmentType) || "Staging".equalsIgnoreCase(environmentType);
        String apiKey = production ? intercomData.getApiKeyProd() : intercomData.getApiKeyDev();
        String appId = production ? intercomData.getAppIdProd() : intercomData.getAppIdDev();
        if (apiKey == null || apiKey.isEmpty() || appId == null || appId.isEmpty()) {
            Log.d(TAG, "No Intercom keys for environment " + environmentType);
            return;
        }
        try {
            Class.forName("io.intercom.android.sdk.Intercom")
                    .getMethod("initialize", Application.class, String.class, String.class)
                    .invoke(null, application, apiKey, appId);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "The Intercom SDK is not part of this build; chat is not started");
        } catch (ReflectiveOperationException e) {
            Log.d(TAG, "Intercom could not be initialised", e);
        }
    }

    /**
     * The brand's Intercom workspace: an Android API key and an app id for production and for
     * development.
     */
    public static class IntercomData {
        private final String apiKeyProd;
        private final String appIdProd;
        private final String apiKeyDev;
        private final String appIdDev;

        public IntercomData(String apiKeyProd, String appIdProd, String apiKeyDev, String appIdDev) {
            this.apiKeyProd = apiKeyProd;
            this.appIdProd = appIdProd;
            this.apiKeyDev = apiKeyDev;
            this.appIdDev = appIdDev;
        }

        public String getApiKeyProd() {
            return apiKeyProd;
        }

        public String getAppIdProd() {
            return appIdProd;
        }

        public String getApiKeyDev() {
            return apiKeyDev;
        }

        public String getAppIdDev() {
            return appIdDev;
        }
    }
}
