/*
 * Exercises authentication in the app's TestApplication, whose stub server records each request in
 * server.log. It covers sign-in from the start screen, the three triggers that refresh an access
 * token, a 401 retried after a refresh, sessions the server ended, a long client secret, error
 * mapping on both HTTP stacks, and restarts after logout or a locale change. Each test reads
 * access_token and userId from the myPreference shared preferences to see whether a session
 * exists. Tests that point the app at another server write dynamic_environment_base_url and then
 * call setUpEnvironment, which must follow the write for the new address to be used.
 */
package com.ce.android.base.app.signin;

import static com.ce.android.base.app.AppTestSupport.EMAIL;
import static com.ce.android.base.app.AppTestSupport.PASSWORD;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.android.base.app.AppTestSupport;
import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.util.brand.AppBrandProperties;
import com.ce.sdk.services.oauth.AuthenticationService;
import com.ce.sdk.services.oauth.AuthenticationServiceListener;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.sun.net.httpserver.HttpServer;
import com.dravivia.sdk.network.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StubServer;

/** Sign in, the three refresh paths, a 401 refreshed, forced logout, language change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    /**
     * Both fields are set anew before each test; prefs is the file the app stores its tokens in.
     */
    private TestApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (TestApplication) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    }

    /**
     * Fills both fields and taps sign in, then settles queued work before it reads the message, so
     * an error reply has already arrived.
     */
    private String submit(StarterActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.sign_in_user)).setText(user);
        ((EditText) activity.findViewById(R.id.sign_in_password)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        AppTestSupport.settle();
        return ((TextView) activity.findViewById(R.id.sign_in_message)).getText().toString();
    }

    @Test
    public void signInFromTheStartScreen() throws Exception {
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        AppTestSupport.screenshot(activity, "sign-in");
        // One space counts as no user at all, so whitespace alone is refused before any request.
        assertEquals("Please enter your email or loyalty ID.", submit(activity, " ", PASSWORD));
        assertEquals("Please enter your password.", submit(activity, EMAIL, ""));
        // A wrong password does reach the server, and the following check shows that no token was
        // stored.
        assertEquals("The email or password is incorrect.", submit(activity, EMAIL, "wrong"));
        assertNull(prefs.getString("access_token", null));

        submit(activity, EMAIL, PASSWORD);
        // The token is saved after an asynchronous reply, so the test polls for it instead of
        // reading it at once.
        waitFor(() -> prefs.getString("access_token", null) != null);
        assertEquals("u-1001", prefs.getString("userId", null));
        assertNotNull(app.getAuthenticationSession());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refresh alarm is armed for 90% of the token's 3600 s.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // 90% of 3600 s is 3240 s from now; the check only needs more than 3200 s, which leaves 40
        // s of slack for time that has passed.
        assertTrue(alarm.getTriggerAtMs() - android.os.SystemClock.elapsedRealtime() > 3200 * 1000L);
    }

    /** Each way the Application starts a refresh ends with a new access token. */
    @Test
    public void eachRefreshPathGivesANewToken() throws Exception {
        AppTestSupport.signIn(app);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // A one-element array lets the anonymous receiver set a flag that the test reads
        // afterwards.
        boolean[] mainRefreshed = {false};
        broadcasts.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mainRefreshed[0] = true;
            }
        }, new android.content.IntentFilter("com.ce.android.base.app.activity.broadcast_refresh_main_activity_content"));

        // Each path is checked by capturing the token before it and then waiting until the stored
        // token differs.
        String token = prefs.getString("access_token", null);
        // First path: the local request-new-token broadcast, which must also make the home screen
        // refresh its content.
        broadcasts.sendBroadcast(new Intent("com.ce.android.base.app.activity.broadcast_request_new_access_token"));
        waitFor(() -> !token.equals(prefs.getString("access_token", null)));
        assertTrue(mainRefreshed[0]);

        String second = prefs.getString("access_token", null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Second path: the scheduled alarm's PendingIntent is sent directly, standing in for the
        // alarm going off.
        alarms.peekNextScheduledAlarm().operation.send();
        waitFor(() -> !second.equals(prefs.getString("access_token", null)));

        String third = prefs.getString("access_token", null);
        // Third path: the auth-error broadcast.
        broadcasts.sendBroadcast(new Intent("boradcast_key_auth_error"));
        waitFor(() -> !third.equals(prefs.getString("access_token", null)));
        // Subtracting one discounts a token request made before the three paths, leaving exactly
        // one refresh per path.
        assertEquals(3, app.server.log.stream().filter(l -> l.endsWith("/oauth/token")).count() - 1);
    }

    /** A Retrofit call answered 401 is refreshed once and retried with the new token. */
    @Test
    public void expiredTokenIsRefreshedAndRetried() throws Exception {
        AppTestSupport.signIn(app);
        String token = prefs.getString("access_token", null);
        // From here the server rejects current access tokens, so the next API call is answered
        // 401.
        app.server.expireAccessTokens();
        ApiService api = com.ce.android.base.app.DraviviaAplication.getApplicationNetworkService();
        // runBlocking lets Java call the suspending API method; the lambda hands the coroutine
        // continuation to it as the last argument.
        Object reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getNextExpiringPoints(30, c));
        assertNotNull(reply);
        assertTrue(!token.equals(prefs.getString("access_token", null)));
        // The last three requests must be the failed call, one refresh and the retry, so the 401
        // led to exactly one refresh.
        assertEquals(java.util.Arrays.asList("GET /dravivia-mobile-api/loyaltyaccounts/next-expiring-points",
                        "POST /dravivia-mobile-api/oauth/token", "GET /dravivia-mobile-api/loyaltyaccounts/next-expiring-points"),
                app.server.log.subList(app.server.log.size() - 3, app.server.log.size()));

        // The refresh alarm then sends the refresh token that this refresh stored, and the session goes on.
        String refreshed = prefs.getString("access_token", null);
        // Firing the alarm now shows that the refresh token stored by the 401 refresh is still
        // accepted.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        waitFor(() -> !refreshed.equals(prefs.getString("access_token", null)));
        assertNotNull(prefs.getString("access_token", null));
        assertNotNull(app.getAuthenticationSession());
    }

    /**
     * A session the server ended, found by the home's Loyalty Milestones: signed out, back at the
     * start; after a new sign-in an expired token is refreshed again.
     */
    @Test
    public void aDeadSessionSignsOutAndTheNextSignInRefreshesAgain() throws Exception {
        AppTestSupport.signIn(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Revoking the user ends the session on the server, so the next authenticated call fails.
        app.server.revokeUser("u-1001");
        // Opening Loyalty Milestones triggers such a call from the home screen.
        home.open(com.ce.android.base.app.model.DrawerMenuItem.MenuItemType.LOYALTY_MILESTONES);
        waitFor(() -> prefs.getString("access_token", null) == null);
        AppTestSupport.settle();
        // The forced logout restarts the app at the start screen.
        assertEquals(StarterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.signIn(app);
        app.server.expireAccessTokens();
        ApiService api = com.ce.android.base.app.DraviviaAplication.getApplicationNetworkService();
        // A non-null reply shows that refresh and retry work again in the new session.
        assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getNextExpiringPoints(30, c)));
    }

    /** A refresh that failed on the way (the server out of reach) is tried again on the next 401. */
    @Test
    public void aRefreshThatFailedOnTheWayIsTriedAgain() throws Exception {
        AppTestSupport.signIn(app);
        app.server.expireAccessTokens();
        ApiService api = com.ce.android.base.app.DraviviaAplication.getApplicationNetworkService();
        // Starting and then stopping a stub server gives a local address with nothing listening,
        // so the refresh cannot connect.
        StubServer gone = new StubServer(0).start();
        String goneUrl = gone.url();
        gone.stop();
        prefs.edit().putString("dynamic_environment_base_url", goneUrl).commit();
        app.setUpEnvironment();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getNextExpiringPoints(30, c));
            fail("the refresh could not be sent");
        } catch (Exception expected) {
            // A refresh that could not be sent surfaces as TokenRefreshException, not as a plain
            // network error.
            assertTrue(expected instanceof com.dravivia.sdk.exceptions.TokenRefreshException);
        }
        // With the real address restored, the same call succeeds, and the log shows that a token
        // request was sent this time.
        prefs.edit().putString("dynamic_environment_base_url", app.server.url()).commit();
        app.setUpEnvironment();
        assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getNextExpiringPoints(30, c)));
        assertTrue(app.server.log.contains("POST /dravivia-mobile-api/oauth/token"));
    }

    /** A client secret too long for one line of Base64 still makes a valid client header. */
    @Test
    public void aLongClientSecretSignsIn() throws Exception {
        // The secret is 20 + 50 = 70 characters, 96 in Base64, which is more than the 76
        // characters a MIME-style encoder puts on one line, so the header must be built without
        // line breaks.
        String secret = "dravivia-app-secret-" + "0123456789".repeat(5);
        // The server and the brand must hold the same secret, or the sign-in would be refused for
        // a reason other than encoding.
        app.server.data.put("clientSecret", secret);
        app.setBrand(new AppBrandProperties() {
            @Override
            public String getClientSecret() {
                return secret;
            }
        });
        // setUpEnvironment comes after setBrand so the client is built with the new secret.
        app.setUpEnvironment();
        AppTestSupport.signIn(app);
        assertNotNull(prefs.getString("access_token", null));
    }

    /**
     * Error replies become the client exception on both stacks, a 401 whose challenge has one
     * parameter too, and each frees its connection for the next call.
     */
    @Test
    public void errorRepliesBecomeClientErrorsAndFreeTheirConnection() throws Exception {
        // Binding to loopback on port 0 lets the system choose a free port for this one test.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Handler threads add to the set, so it must be thread-safe.
        Set<Integer> connections = ConcurrentHashMap.newKeySet();
        AtomicInteger calls = new AtomicInteger();
        server.createContext("/", exchange -> {
            // The client's port identifies its connection, so one distinct port means the
            // connection was reused.
            connections.add(exchange.getRemoteAddress().getPort());
            // The request body is read in full before replying, so the exchange ends cleanly on
            // this connection.
            exchange.getRequestBody().readAllBytes();
            // The first reply is 400 with a dravivia-code header; each later one is 401 with a
            // Bearer challenge that has a single realm parameter.
            boolean first = calls.getAndIncrement() == 0;
            exchange.getResponseHeaders().add(first ? "dravivia-code" : "WWW-Authenticate", first ? "BAD_REQUEST" : "Bearer realm=\"dravivia\"");
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(first ? 400 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            prefs.edit().putString("dynamic_environment_base_url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()).commit();
            app.setUpEnvironment();
            ApiService api = com.ce.android.base.app.DraviviaAplication.getApplicationNetworkService();
            // The expected codes follow the handler's order: one 400, then two 401s.
            for (int status : new int[] {400, 401, 401}) {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getNextExpiringPoints(30, c));
                    fail("an error reply");
                } catch (Exception e) {
                    // The cast fails the test if any other exception type comes out.
                    assertEquals(status, ((com.dravivia.sdk.exceptions.DraviviaRestClientException) e).getHttpCode());
                }
            }
            // All three calls arrive from one client port, so each error reply released its
            // connection for the next call.
            assertEquals(1, connections.size());

            // The sign-in's stack gives the same 401.
            AuthenticationService service = (AuthenticationService) app.services.get(AuthenticationService.class);
            // The listener is called back asynchronously, so the error is passed out through an
            // AtomicReference.
            AtomicReference<DraviviaException> error = new AtomicReference<>();
            service.setAuthenticationServiceListener(new AuthenticationServiceListener() {
                @Override
                public void onAuthenticationServiceSuccess(AuthenticationResponse response) {
                }

                @Override
                public void onAuthenticationServiceError(DraviviaException e) {
                    error.set(e);
                }
            });
            // The sign-in uses the same stub server and gets the 401 that every reply after the
            // first returns.
            service.signIn(EMAIL, PASSWORD, null);
            waitFor(() -> error.get() != null);
            assertEquals(401, error.get().getStatusCode());
        } finally {
            // The server is stopped with no delay, even when an assertion failed.
            server.stop(0);
        }
    }

    /** A refresh token the server no longer knows ends the session: login cleared, start screen. */
    @Test
    public void invalidGrantSignsOut() throws Exception {
        AppTestSupport.signIn(app);
        // Revoking the user makes the stored refresh token unknown to the server, so the broadcast
        // refresh is refused.
        app.server.revokeUser("u-1001");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.ce.android.base.app.activity.broadcast_request_new_access_token"));
        waitFor(() -> prefs.getString("access_token", null) == null);
        // The refused refresh clears both the stored token and the in-memory session.
        assertNull(app.getAuthenticationSession());
        assertEquals(StarterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutBroadcastAndLanguageChangeRestartAtTheStart() throws Exception {
        // Sent without signing in first, this broadcast alone must restart at the start screen.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.insentivio.untappd.CUSTOM_LOGOUT_INTENT"));
        AppTestSupport.settle();
        assertEquals(StarterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The device turns to Spanish, one of the brand's languages: the content comes in it.
        AppTestSupport.signIn(app);
        // The device locale is saved here and restored in finally, because Locale.setDefault
        // changes it for the whole JVM.
        java.util.Locale device = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("es", "ES"));
        try {
            // The locale change goes through the application's system broadcast, not
            // LocalBroadcastManager.
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            AppTestSupport.settle();
            Intent restart = shadowOf(app).getNextStartedActivity();
            assertEquals(StarterActivity.class.getName(), restart.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TOP must be set so activities above the start screen are
            // cleared.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // The SDK picks up "es" as its language code, so later requests carry it.
            assertEquals("es", com.dravivia.sdk.configs.SDKContext.getContextInstance().getLanguageCode());
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.open(com.ce.android.base.app.model.DrawerMenuItem.MenuItemType.OFFERS_AND_MESSAGES);
            String content = "GET /dravivia-mobile-api/appcontent";
            waitFor(() -> app.server.log.contains(content));
            // The log is locked while reading so that server threads cannot add entries between
            // indexOf and the matching queries lookup; queries is read at the same index as log.
            synchronized (app.server.log) {
                assertTrue(app.server.queries.get(app.server.log.indexOf(content)).contains("languagecode=es"));
            }
        } finally {
            java.util.Locale.setDefault(device);
        }
    }
}
