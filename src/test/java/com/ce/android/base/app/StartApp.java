package com.ce.android.base.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ce.android.base.app.activity.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: runs the app under Robolectric against stubs/server on a loopback
 * port (TestApplication sets the "Other" environment to it), opens the launcher screen, prints the
 * text it shows and writes its screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static void printTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        AppTestSupport.waitFor(() -> app.getAppConfigs() != null);
        StringBuilder texts = new StringBuilder();
        printTexts(activity.getWindow().getDecorView(), texts);
        File shot = AppTestSupport.screenshot(activity, "start");
        System.out.println("Server: " + app.server.url() + "\nStarterActivity shows:\n" + texts
                + "Screenshot: " + shot.getAbsolutePath());
    }
}
