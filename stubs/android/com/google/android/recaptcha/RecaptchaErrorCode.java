// Stand-in for the reCAPTCHA Enterprise Android client (com.google.android.recaptcha:recaptcha),
// which is not served here: the error codes the app tells apart.
package com.google.android.recaptcha;

public enum RecaptchaErrorCode {
    NETWORK_ERROR,
    NO_NETWORK_FOUND,
    INVALID_SITEKEY
}
