package com.ce.android.base.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.ce.sdk.services.oauth.AuthenticationService;
import com.ce.sdk.services.oauth.AuthenticationServiceListener;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.exceptions.DraviviaException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's background work, signing in, screenshots. */
public final class AppTestSupport {

    public static final String EMAIL = "ada@dravivia.example";
    public static final String PASSWORD = "Secret#123";

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds; the app's network calls end on it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets queued background work finish and its results reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs the seeded user in the way the sign-in screen does: AuthenticationService, then the
     * Application's processAuthenticationSuccess. For tests whose job starts after sign-in.
     */
    public static void signIn(TestApplication app) throws DraviviaException {
        AuthenticationService service = (AuthenticationService) app.services.get(AuthenticationService.class);
        AtomicBoolean done = new AtomicBoolean();
        service.setAuthenticationServiceListener(new AuthenticationServiceListener() {
            @Override
            public void onAuthenticationServiceSuccess(AuthenticationResponse response) {
                app.processAuthenticationSuccess(response);
                done.set(true);
            }

            @Override
            public void onAuthenticationServiceError(DraviviaException e) {
                throw new AssertionError("sign-in failed: " + e.getErrorMessage());
            }
        });
        service.signIn(EMAIL, PASSWORD, null);
        waitFor(done::get);
    }

    /** Writes what the activity shows to target/screenshots/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** The same for one window's root, such as a dialog's or a bottom sheet's. */
    public static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
