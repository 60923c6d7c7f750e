/*
 * Tests the home screen after setUp has loaded the starter's config. The tests cover the menu list
 * and its first item, the guest sign-up banner and the expiring-points banner with their close
 * buttons, switching the app to another server from the starter, and registering and removing the
 * push token across sign-in and sign-out. Several tests first change the stub server's JSON so the
 * screens built afterwards read those values. find walks the content view's tree to locate the
 * banners by their class.
 */
package com.ce.android.base.app.home;

import static com.ce.android.base.app.AppTestSupport.EMAIL;
import static com.ce.android.base.app.AppTestSupport.PASSWORD;
import static com.ce.android.base.app.AppTestSupport.settle;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ce.android.base.app.AppTestSupport;
import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.util.commonsnackbar.CommonSnackBarView;
import com.ce.android.base.app.util.loyaltysnackbar.LoyaltySnackBarView;
import com.ce.sdk.core.services.dynamicenvironment.DynamicEnvironmentIntentService;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The home, its two banners, choosing an environment, the push token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private TestApplication app;

    @Before
    public void setUp() {
        app = (TestApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StarterActivity.class).setup();
        // Running the starter and waiting for the config gives every test the same loaded
        // configuration before any home is built.
        waitFor(() -> app.getAppConfigs() != null);
    }

    /**
     * Searches depth-first in child order, the root included, and returns the first view of the
     * given type. It returns null when the tree has none, which the banner tests use to assert
     * that a banner is gone.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHomeListsTheBrandsScreensAndOpensThem() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.home_menu_list);
        // The list shows one row per drawer item held by the app; row 0 is Scan to Pay, and
        // clicking it starts the scan-to-pay screen.
        assertEquals(app.getDrawerMenuItems().size(), list.getAdapter().getCount());
        assertEquals("Scan to Pay", list.getAdapter().getItem(0));
        list.performItemClick(list, 0, 0);
        assertEquals(ScanToPayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpBannerShowsForGuestsUntilClosed() throws Exception {
        // There is no sign-in here, so the home belongs to a guest and shows the sign-up banner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View content = controller.get().findViewById(android.R.id.content);
        CommonSnackBarView banner = find(content, CommonSnackBarView.class);
        assertNotNull(banner);
        assertEquals("Sign up to earn rewards on every visit.", banner.getMessageTextView().getText().toString());
        AppTestSupport.screenshot(controller.get(), "home");
        // Tapping the banner body starts the starter screen.
        banner.performClick();
        assertEquals(StarterActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The banner is shown again after a pause and resume, so its close button can still be
        // found after the tap.
        controller.pause().resume();
        settle();
        find(content, CommonSnackBarView.class).getCloseImage().performClick();
        // The close is recorded on the app, and after the next resume the banner is no longer
        // shown.
        assertTrue(app.isSignUpModalClosed());
        controller.pause().resume();
        settle();
        assertNull(find(content, CommonSnackBarView.class));
    }

    @Test
    public void pointsExpiringBannerShowsWhenPointsExpireUntilClosed() throws Exception {
        // Adds a batch of 40 points expiring ten days from today to the server user before
        // sign-in, so the home finds it when it loads the user's loyalty data.
        ObjectNode batch = app.server.user("u-1001").withArray("expiringPoints").addObject();
        batch.put("points", 40);
        batch.put("expiryDate", LocalDate.now().plusDays(10).toString());
        AppTestSupport.signIn(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View content = controller.get().findViewById(android.R.id.content);
        // The loyalty banner appears only once its data arrives, hence the wait. The signed-in
        // home shows no sign-up banner.
        waitFor(() -> find(content, LoyaltySnackBarView.class) != null);
        assertNull(find(content, CommonSnackBarView.class));
        assertTrue(find(content, LoyaltySnackBarView.class).getMessageTextView().getText().toString().contains("40"));

        find(content, LoyaltySnackBarView.class).getCloseImage().performClick();
        assertTrue(app.isExpiringLoyaltyNotificationClosedByUser());
        controller.pause().resume();
        settle();
        assertNull(find(content, LoyaltySnackBarView.class));
    }

    @Test
    public void choosingAnEnvironmentRestartsTheAppOnIt() throws Exception {
        // A second stub server on port 0 (a free port chosen by the system) plays the QA
        // environment; adding it under dynamicEnvironments makes it a choice in the environment
        // list.
        stubserver.StubServer qaServer = new stubserver.StubServer(0).start();
        ObjectNode qa = app.server.array("dynamicEnvironments").addObject();
        qa.put("name", "QA");
        qa.put("baseUrl", qaServer.url());
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        starter.findViewById(R.id.starter_environments).performClick();
        Intent service;
        // Other services may be started first, so the loop skips intents until it reaches the
        // environment service's; if the queue runs out first, it ends in a NullPointerException.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(DynamicEnvironmentIntentService.class.getName()));
        // Robolectric does not run intent services by itself, so the test creates this one and
        // delivers the intent.
        Robolectric.buildIntentService(DynamicEnvironmentIntentService.class, service).create().startCommand(0, 0);
        // The service's work ends in a chooser dialog; the test waits until that dialog is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("QA", ((TextView) choices.getAdapter().getView(0, null, choices)).getText().toString());
        shadowOf(choices).performItemClick(0);

        // Choosing a listed server is stored as the environment Other, and the server's URL
        // becomes the app's base URL.
        assertEquals("Other", app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("app_environment", null));
        assertEquals(qaServer.url(), app.getBaseURL());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(StarterActivity.class.getName(), restart.getComponent().getClassName());
        // Both SDK contexts and the network service are on it: the restarted start loads its config there.
        assertEquals(qaServer.url(), com.dravivia.sdk.configs.SDKContext.getContextInstance().getBaseUrl());
        assertEquals(qaServer.url(), com.dravivia.sdk.NewSDKContext.Companion.getBaseUrl());
        // Running the restarted starter shows the new base is in use: the QA server's log receives
        // the config request.
        Robolectric.buildActivity(StarterActivity.class, restart).setup();
        waitFor(() -> qaServer.log.stream().anyMatch(l -> l.endsWith("/webappconfig")));
        qaServer.stop();
    }

    /** The device's push token, as Firebase Messaging keeps it once Google Play services gave it. */
    private String deviceHasPushToken() throws Exception {
        String token = "dK3v-push-token:APA91bH2x7LocalDeviceRegistrationToken";
        // appVersion is read from the installed package, so it matches the running app's version
        // code.
        JSONObject stored = new JSONObject().put("token", token)
                .put("appVersion", String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode))
                .put("timestamp", System.currentTimeMillis());
        // commit writes synchronously, so the token is stored before any screen starts.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|100000000000|*", stored.toString()).commit();
        // Marks the store as this install's own, not restored from a backup.
        new java.io.File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        return token;
    }

    @Test
    public void signInRegistersThePushTokenAndSignOutRemovesIt() throws Exception {
        String token = deviceHasPushToken();
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        ((EditText) starter.findViewById(R.id.sign_in_user)).setText(EMAIL);
        ((EditText) starter.findViewById(R.id.sign_in_password)).setText(PASSWORD);
        // Signing in through the starter's form registers the token on the server user as its one
        // device.
        starter.findViewById(R.id.sign_in_button).performClick();
        waitFor(() -> app.server.user("u-1001").withArray("devices").size() == 1);
        assertEquals(token, app.server.user("u-1001").withArray("devices").get(0).path("token").asText());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a session present, the home's sign button signs out. The server's device list
        // empties and the stored access token is cleared, which the two waits check in turn.
        home.findViewById(R.id.home_sign_button).performClick();
        waitFor(() -> app.server.user("u-1001").withArray("devices").size() == 0);
        waitFor(() -> app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("access_token", null) == null);
        assertFalse(com.ce.android.base.app.util.CommonUtilsKt.INSTANCE.isAuth(app));
    }
}
