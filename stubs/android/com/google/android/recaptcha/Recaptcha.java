// Stand-in for the reCAPTCHA Enterprise Android client (com.google.android.recaptcha:recaptcha),
// which is not served here. It gives a client for a site key without contacting Google.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    /**
     * Completes with a client for siteKey; fails with INVALID_SITEKEY when the key is empty.
     */
    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new RecaptchaException(RecaptchaErrorCode.INVALID_SITEKEY, "Empty site key"));
        }
        return Tasks.forResult(new LocalRecaptchaTasksClient(siteKey));
    }
}
