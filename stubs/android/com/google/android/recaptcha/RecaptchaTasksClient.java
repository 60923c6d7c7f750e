// Stand-in for the reCAPTCHA Enterprise Android client (com.google.android.recaptcha:recaptcha),
// which is not served here: the client interface of the real SDK.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {

    /**
     * Completes with a token for the action, for the app's server to verify.
     */
    Task<String> executeTask(RecaptchaAction action);
}
