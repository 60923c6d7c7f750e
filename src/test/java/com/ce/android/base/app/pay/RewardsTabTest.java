/*
 * Checks the rewards tab of the Scan to Pay screen. rewardsCode writes a code type into the stub
 * server's app config, opens the screen and selects the second tab, then returns the drawn code
 * bitmap's width and height, so each test can tell a QR code from a barcode by its shape.
 */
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

/** The rewards tab shows the loyalty id as the config's code type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsTabTest {

    /** Opens the rewards tab with this code type in the config; returns the code's size. */
    private static String rewardsCode(String codeType, String screenshotName) throws Exception {
        // This is written before the screen opens, so the config the screen later reads already
        // holds this code type.
        app().server.data.with("appConfigs").with("dravivia-app-dev").put("loyaltyCardCodeType", codeType);
        ScanToPayActivity activity = openScanToPay().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The code is drawn only after the tab switch, so the test polls for its image view
        // instead of reading it at once.
        waitFor(() -> activity.findViewById(R.id.qrImageView) != null);
        assertEquals("700100200300", text(activity.findViewById(R.id.cardNumberTextView)));
        if (screenshotName != null) screenshot(activity, screenshotName);
        // The cast assumes the code was set as a bitmap; its dimensions are the only thing the
        // tests compare.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        return code.getWidth() + "x" + code.getHeight();
    }

    @Test
    public void drawsTheLoyaltyIdAsAQrCode() throws Exception {
        // A square 400x400 bitmap marks a QR code, and this run also saves a screenshot.
        assertEquals("400x400", rewardsCode("QRCODE", "scan-to-pay-rewards-tab"));
    }

    @Test
    public void drawsABarcodeForAnyOtherType() throws Exception {
        // Any type other than QRCODE gives a 500x250 barcode, twice as wide as tall; a null name
        // skips the screenshot.
        assertEquals("500x250", rewardsCode("CODE128", null));
    }
}
