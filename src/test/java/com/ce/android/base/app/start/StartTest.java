/*
 * Checks how the application picks its API base URL and client id from an environment name. Three
 * nested TestApplication subclasses override environment(), and each test names one through
 * @Config, so Robolectric builds that application before the test body runs. assertEnvironment
 * checks that SDKContext and NewSDKContext were both given the same values. The other tests cover
 * the app config fetched at start and kept in storage, and the captcha helper's failure path.
 */
package com.ce.android.base.app.start;

import static com.ce.android.base.app.AppTestSupport.settle;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin;
import com.dravivia.sdk.NewSDKContext;
import com.dravivia.sdk.configs.SDKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** The start picks the environment, fetches the app config and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A public static nested class, so Robolectric can create it as the test's application.
     */
    public static class Production extends TestApplication {
        @Override
        protected String environment() {
            return "Production";
        }
    }

    public static class Staging extends TestApplication {
        @Override
        protected String environment() {
            return "Staging";
        }
    }

    public static class Dev extends TestApplication {
        @Override
        protected String environment() {
            return "Dev";
        }
    }

    /**
     * Both SDK context objects must hold the same base URL and client id.
     */
    private static void assertEnvironment(String baseUrl, String clientId) {
        assertEquals(baseUrl, SDKContext.getContextInstance().getBaseUrl());
        assertEquals(clientId, SDKContext.getContextInstance().getClientId());
        assertEquals(baseUrl, NewSDKContext.Companion.getBaseUrl());
        assertEquals(clientId, NewSDKContext.Companion.getClientId());
    }

    @Test
    @Config(application = Production.class)
    public void productionUsesTheProductionUrlAndClient() {
        assertEnvironment("https://api.dravivia.example", "dravivia-app");
    }

    @Test
    @Config(application = Staging.class)
    public void stagingUsesTheStageUrlWithTheProductionClient() {
        // Staging takes the stage address but keeps the production client id.
        assertEnvironment("https://stage-api.dravivia.example", "dravivia-app");
    }

    @Test
    @Config(application = Dev.class)
    public void anyOtherNameIsDev() {
        // "Dev" falls to the same branch as any name other than Production or Staging and gets the
        // dev address and client.
        assertEnvironment("https://dev-api.dravivia.example", "dravivia-app-dev");
    }

    @Test
    @Config(application = TestApplication.class)
    public void otherUsesTheChosenUrlAndTheConfigIsKeptAcrossARestart() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        // The default TestApplication points the SDK at its stub server's own address.
        assertEnvironment(app.server.url(), "dravivia-app-dev");
        assertNull(app.getAppConfigs());
        // Before any config is fetched, the brand's own default of 10 applies.
        assertEquals(10, app.getBrand().refillPromptAmount());

        // Only creating the start screen starts the config fetch, which the test then polls for.
        Robolectric.buildActivity(StarterActivity.class).setup();
        waitFor(() -> app.getAppConfigs() != null);
        // The server's config is laid over the brand for every screen that asks getBrand().
        assertEquals(20, app.getBrand().refillPromptAmount());

        // A restart loses what the process held; the kept config comes back from storage.
        Field held = DraviviaAplication.class.getDeclaredField("appConfigResponse");
        // Reflection clears the in-memory copy, just as a process restart would.
        held.setAccessible(true);
        held.set(app, null);
        // The config is read back from storage, and its value of 20 still overrides the brand.
        assertNotNull(app.getAppConfigs());
        assertEquals(20, app.getBrand().refillPromptAmount());
    }

    /** A reCAPTCHA set-up that fails answers its caller once, empty; a later caller gets one token. */
    @Test
    @Config(application = TestApplication.class)
    public void aFailedCaptchaSetUpAnswersItsCallerOnce() {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        // Resetting the helper's state first keeps results from earlier tests out of this one.
        CaptchaManagerKotlin.reset();
        List<String> failed = new ArrayList<>();
        List<String> later = new ArrayList<>();
        // The empty site key makes the set-up fail, and the caller must still be answered exactly
        // once, with an empty token.
        CaptchaManagerKotlin.getCaptchaToken(app, "", token -> {
            failed.add(token);
            return Unit.INSTANCE;
        });
        waitFor(() -> failed.size() == 1);
        // A later caller with a site key must get a token, even after the failed set-up.
        CaptchaManagerKotlin.getCaptchaToken(app, "site-key", token -> {
            later.add(token);
            return Unit.INSTANCE;
        });
        waitFor(() -> later.size() == 1);
        // settle lets any extra callbacks run before the counts are checked, so a second answer to
        // either caller would be caught.
        settle();
        assertEquals(Collections.singletonList(""), failed);
        assertEquals(1, later.size());
        assertFalse(later.get(0).isEmpty());
    }
}
