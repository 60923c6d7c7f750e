package com.ce.android.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.ce.android.base.app.activity.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppStartTest {

    @Test
    public void startsAndKeepsTheServerConfig() throws Exception {
        TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        for (int i = 0; i < 50 && app.getAppConfigs() == null; i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(app.getAppConfigs());
        assertEquals(app.server.url(), app.getBaseURL());
    }
}
