package com.dravivia.sdk.data.jackson.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The reCAPTCHA section of the app config: the site key, whether reCAPTCHA is on, and the flows
 * that must send a token. CaptchaManagerKotlin counts a flow as protected only when active is
 * true, keyId is non-empty and that flow's flag in enableFor is set. JSON keys: keyId, active,
 * enableFor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recaptcha {

    private String keyId;
    private boolean active;
    private EnableFor enableFor;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public EnableFor getEnableFor() {
        return enableFor;
    }

    public void setEnableFor(EnableFor enableFor) {
        this.enableFor = enableFor;
    }
}
