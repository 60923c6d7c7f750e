package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.screenshot;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

/** Job P3: the rewards tab shows the loyalty id as the config's code type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsTabTest {

    /** Opens the rewards tab with the given code type in the config; returns the drawn code. */
    private static Bitmap rewardsCode(String codeType, String screenshotName) throws Exception {
        app().server.data.with("appConfigs").with("dravivia-app-dev").put("loyaltyCardCodeType", codeType);
        ScanToPayActivity activity = openScanToPay().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> activity.findViewById(R.id.qrImageView) != null);
        assertEquals("700100200300", text(activity.findViewById(R.id.cardNumberTextView)));
        if (screenshotName != null) screenshot(activity, screenshotName);
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
    }

    @Test
    public void drawsTheLoyaltyIdAsAQrCode() throws Exception {
        Bitmap code = rewardsCode("QRCODE", "scan-to-pay-rewards-tab");
        assertEquals(400, code.getWidth());
        assertEquals(400, code.getHeight());
    }

    @Test
    public void drawsABarcodeForAnyOtherType() throws Exception {
        Bitmap code = rewardsCode("CODE128", null);
        assertEquals(500, code.getWidth());
        assertEquals(250, code.getHeight());
    }
}
