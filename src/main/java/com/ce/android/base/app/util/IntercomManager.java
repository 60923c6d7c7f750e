package com.ce.android.base.app.util;

import android.app.Application;

import io.intercom.android.sdk.Intercom;

/**
 * Starts the Intercom chat with the brand's workspace keys for the app's environment.
 */
public class IntercomManager {

    /**
     * Chooses the production keys for "Production" and "Staging" (the environments that use the
     * production client id) and the development keys otherwise, then initialises Intercom.
     */
    public static void initIntercomChat(String environmentType, Application application, IntercomData intercomData) {
        boolean production = "Production".equalsIgnoreCase(environmentType) || "Staging".equalsIgnoreCase(environmentType);
        Intercom.initialize(application, production ? intercomData.getApiKeyProd() : intercomData.getApiKeyDev(),
                production ? intercomData.getAppIdProd() : intercomData.getAppIdDev());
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
