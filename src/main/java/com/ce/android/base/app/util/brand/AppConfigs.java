package com.ce.android.base.app.util.brand;

import com.ce.android.base.app.DraviviaAplication;
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse;
import com.dravivia.sdk.data.jackson.appconfig.Recaptcha;

/**
 * Static access to parts of the app config kept by the application (DraviviaAplication
 * getAppConfigs: the last config fetched from the server, restored from storage after a restart).
 */
public class AppConfigs {

    /**
     * The reCAPTCHA settings of the kept app config, or null when no config is kept or it has no
     * reCAPTCHA section.
     */
    public static Recaptcha getRecaptcha() {
        AppConfigResponse appConfigResponse = DraviviaAplication.getDraviviaAplicationInstance().getAppConfigs();
        return appConfigResponse != null ? appConfigResponse.getRecaptcha() : null;
    }
}
