// Stand-in for the reCAPTCHA Enterprise Android client (com.google.android.recaptcha:recaptcha),
// which is not served here: the failure of a client or token request.
package com.google.android.recaptcha;

public class RecaptchaException extends Exception {

    private final RecaptchaErrorCode errorCode;

    public RecaptchaException(RecaptchaErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RecaptchaErrorCode getErrorCode() {
        return errorCode;
    }
}
