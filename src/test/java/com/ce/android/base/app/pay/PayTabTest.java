package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.waitFor;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.ce.android.base.app.*;
import com.ce.android.base.app.activity.ScanToPayActivity;
import com.ce.android.base.app.adapters.QRCardAdapter;
import com.ce.android.base.app.fragment.AddFundBottomSheet;
import com.ce.android.base.app.fragment.ScanAndPayFragment;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The pay tab: cards as QR codes, refreshed; the tip; the refill prompt; managing a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PayTabTest {

    @Test
    public void cardsAreQrCodesOfFreshTokensAndTheTipChangesTheNextOnes() throws Exception {
        ActivityController<ScanToPayActivity> controller = openScanToPay();
        ScanToPayActivity activity = controller.get();

        // The default gift card, then the default bank card, each drawing its server token.
        QRCardAdapter first = cards(activity);
        assertEquals("gc-1001", first.getData().get(0).getPaymentInstrumentId());
        assertEquals("pi-1001", first.getData().get(1).getPaymentInstrumentId());
        JsonNode issued = app().server.array("scanToPayTokens").get(0);
        assertEquals(issued.path("token").asText(), first.getData().get(0).getPaymentToken());
        assertEquals(0, issued.path("tipAmount").asInt());
        assertNotNull(((ImageView) currentCard(activity).findViewById(R.id.qrCodeImageView)).getDrawable());

        // The gift card's 4.50 is below the prompt amount: the refill prompt opened.
        AddFundBottomSheet refill = (AddFundBottomSheet) fragment(activity, "AddFundBottomSheet");
        assertEquals("Running low", text(refill.requireView().findViewById(R.id.titleTextView)));
        refill.dismiss();

        // A $2 tip goes to the server, and the tokens of the next refresh carry it.
        clickText(activity.findViewById(R.id.customAmountSelection), "$2.00");
        waitFor(() -> user().path("gratuity").asInt() == 2000);
        controller.pause().resume();
        waitFor(() -> cards(activity) != first);
        issued = app().server.array("scanToPayTokens").get(0);
        assertEquals(2000, issued.path("tipAmount").asInt());
        assertEquals(issued.path("token").asText(), cards(activity).getData().get(0).getPaymentToken());
        assertNotEquals(first.getData().get(0).getPaymentToken(), cards(activity).getData().get(0).getPaymentToken());

        // "Manage" opens the card's sheet; a new name is saved and the list reloads with it.
        currentCard(activity).findViewById(R.id.manageCardTextView).performClick();
        waitFor(() -> fragment(activity, "ManageGiftCardBottomSheet") != null);
        View sheet = fragment(activity, "ManageGiftCardBottomSheet").requireView();
        ((EditText) sheet.findViewById(R.id.manageCardNicknameEditText)).setText("Lunch Card");
        QRCardAdapter before = cards(activity);
        sheet.findViewById(R.id.manageCardSaveButton).performClick();
        waitFor(() -> cards(activity) != before);
        assertEquals("Lunch Card", cards(activity).getData().get(0).getNickname());

        // The tab's view made again, as on a return from the back stack, offers the same tips:
        // none, $1, $2, $3 and a custom one.
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment tab = fragments.getFragments().stream().filter(f -> f instanceof ScanAndPayFragment).findFirst().get();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        waitFor(() -> ((androidx.viewpager2.widget.ViewPager2) tab.requireView().findViewById(R.id.viewpagerQrCards)).getAdapter() != null);
        ViewGroup tips = (ViewGroup) ((ViewGroup) tab.requireView().findViewById(R.id.customAmountSelection)).getChildAt(1);
        assertEquals(5, tips.getChildCount());
        assertEquals("$0.00", text(tips.getChildAt(0)));
    }
}
