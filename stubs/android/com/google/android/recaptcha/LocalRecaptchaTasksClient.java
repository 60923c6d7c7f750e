// Stand-in for the reCAPTCHA Enterprise Android client (com.google.android.recaptcha:recaptcha),
// which is not served here. Its tokens are made on the device and name the site key and action,
// so a stand-in server can check what they were made for.
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class LocalRecaptchaTasksClient implements RecaptchaTasksClient {

    private final String siteKey;

    LocalRecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public Task<String> executeTask(RecaptchaAction action) {
        String payload = siteKey + ":" + action.getAction() + ":" + System.currentTimeMillis() + ":" + UUID.randomUUID();
        return Tasks.forResult(Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE));
    }
}
