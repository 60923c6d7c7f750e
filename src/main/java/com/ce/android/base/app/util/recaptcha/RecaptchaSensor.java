package com.ce.android.base.app.util.recaptcha;

import com.dravivia.sdk.data.jackson.appconfig.Recaptcha;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that need it (sign-in) which reCAPTCHA configuration the app config carries,
 * now and whenever a new app config arrives. null means the config has no reCAPTCHA.
 */
public class RecaptchaSensor {

    /**
     * A screen that follows the reCAPTCHA configuration.
     */
    public interface RecaptchaObserver {
        void onRecaptureChanged(Recaptcha recaptcha);
    }

    private final List<RecaptchaObserver> observers = new CopyOnWriteArrayList<>();

    public void attach(RecaptchaObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(RecaptchaObserver observer) {
        observers.remove(observer);
    }

    public void setRecapture(Recaptcha recaptcha) {
        for (RecaptchaObserver observer : observers) {
            observer.onRecaptureChanged(recaptcha);
        }
    }
}
