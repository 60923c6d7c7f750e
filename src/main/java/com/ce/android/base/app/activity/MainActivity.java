/*
 * Builds the home list from the application's menu items and routes each tap through open, which
 * starts that item's screen or dialog. refresh runs on every resume and on the local refresh
 * broadcast. It sets the greeting and the sign button, fetches user details when signed in, and
 * lets showBanner choose which banner to show. A single banner field holds whichever snackbar is
 * up. The points-expiring banner is built in the observer set up in onCreate, after showBanner has
 * asked the loyalty view model for expiring points.
 */
package com.ce.android.base.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.R;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.util.CommonUtilsKt;
import com.ce.android.base.app.fragment.MilestoneFragment;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.CustomAlertDialog;
import com.ce.android.base.app.util.FCMUtil;
import com.ce.android.base.app.util.commonsnackbar.CommonSnackBar;
import com.ce.android.base.app.util.loyaltysnackbar.LoyaltySnackBar;
import com.dravivia.sdk.data.jackson.point.NextExpiringPointsResponse;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Unit;
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.viewmodels.LoyaltyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: the brand's menu items (DraviviaAplication.getDrawerMenuItems), each opening its
 * screen, and the way to sign in or out.
 */
public class MainActivity extends RootActivity {

    /**
     * Kept in the same order as the list rows, so a row's position picks its item.
     */
    private List<DrawerMenuItem> menuItems;
    /**
     * Created directly with the activity, so its LiveData lives and dies with this instance.
     */
    private final LoyaltyViewModel loyalty = new LoyaltyViewModel();
    /**
     * The snackbar currently up, or null when none is showing; only one is kept at a time.
     */
    private BaseTransientBottomBar<?> banner;
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
    /**
     * Built in a field initializer, so its result launcher is registered while the activity is
     * being constructed.
     */
    private final EGiftCardPurchase eGiftCardPurchase = new EGiftCardPurchase(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The titles below are added in this list's order, which lets a row position index
        // menuItems.
        menuItems = DraviviaAplication.getDraviviaAplicationInstance().getDrawerMenuItems();
        List<String> titles = new ArrayList<>();
        for (DrawerMenuItem item : menuItems) {
            titles.add(getString(item.getTitleResId()));
        }
        ListView list = findViewById(R.id.home_menu_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> open(menuItems.get(position).getType()));
        // Registered here and unregistered in onDestroy. A refresh broadcast sent while another
        // screen is on top therefore still updates this one.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("com.ce.android.base.app.activity.broadcast_refresh_main_activity_content"));
        loyalty.getNextExpiringPointsLiveData().observe(this, result -> {
            if (result instanceof Either.Left) {
                NextExpiringPointsResponse points = ((Either.Left<NextExpiringPointsResponse, DraviviaException>) result).getValue();
                // Shows the banner only for a positive count and when no banner is up. A zero
                // count, or a banner already showing, leaves the screen unchanged.
                if (points.getNextExpiringPoints() > 0 && banner == null) {
                    // Tapping the banner opens the milestones, as the menu item would.
                    banner = LoyaltySnackBar.Companion.make(findViewById(R.id.home_root), points.getNextExpiringPoints(), points.getExpiryDate(), () -> {
                        open(DrawerMenuItem.MenuItemType.LOYALTY_MILESTONES);
                        return null;
                    });
                    banner.show();
                }
            }
        });
    }

    /**
     * Signed out, the sign-up banner (when the brand turns it on); signed in, the points-expiring
     * banner. Each stays away once the user closes it.
     */
    private void showBanner(boolean signedIn) {
        DraviviaAplication app = DraviviaAplication.getDraviviaAplicationInstance();
        // Any current banner is dismissed first, so each refresh starts with no banner and can
        // show the other kind.
        if (banner != null) {
            banner.dismiss();
            banner = null;
        }
        if (!signedIn && app.getBrand().isSignUpModalEnabled() && !app.isSignUpModalClosed()) {
            // The first action leads to sign-up or sign-in. The second records the close in the
            // application, which the condition above then checks.
            banner = CommonSnackBar.Companion.make(findViewById(R.id.home_root), getString(R.string.home_sign_up_banner), () -> {
                startActivity(new Intent(this, StarterActivity.class));
                return Unit.INSTANCE;
            }, () -> {
                app.setSignUpModalClosed(true);
                return Unit.INSTANCE;
            });
            banner.show();
        } else if (signedIn && !app.isExpiringLoyaltyNotificationClosedByUser()) {
            // Only requests the data; the banner itself is made in the onCreate observer when the
            // reply has points.
            loyalty.getNextExpiringPoints();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on resume updates the screen after returning from sign-in or any other screen.
        refresh();
    }

    /** Shows who is signed in and what the sign button does. */
    private void refresh() {
        boolean signedIn = CommonUtilsKt.INSTANCE.isAuth(this);
        ((TextView) findViewById(R.id.home_greeting)).setText(signedIn ? R.string.home_signed_in : R.string.home_guest);
        Button sign = findViewById(R.id.home_sign_button);
        sign.setText(signedIn ? R.string.home_sign_out : R.string.home_sign_in);
        // User details are fetched only for a signed-in user, on each refresh.
        if (signedIn) com.ce.android.base.app.util.UserDetailsCache.fetch(this);
        showBanner(signedIn);
        // The listener keeps the signedIn value of this refresh. The refresh after sign-out
        // installs a new listener.
        sign.setOnClickListener(v -> {
            if (signedIn) {
                // The device's push registration goes first, while the session still authorizes it.
                FCMUtil.INSTANCE.unregisterWithServer(this).invokeOnCompletion(cause -> {
                    runOnUiThread(() -> {
                        CommonUtils.clearLoginCredentials(this, false);
                        refresh();
                    });
                    return Unit.INSTANCE;
                });
            } else {
                startActivity(new Intent(this, StarterActivity.class));
            }
        });
    }

    /** Opens the screen of one menu item. */
    public void open(DrawerMenuItem.MenuItemType type) {
        switch (type) {
            case SCAN_TO_PAY:
                startActivity(new Intent(this, ScanToPayActivity.class));
                break;
            case LOYALTY_MILESTONES:
                openMilestones();
                break;
            case OFFERS_AND_MESSAGES:
                // Offers open as a bottom sheet over the home.
                new com.ce.android.base.app.fragment.AvailableOffersBottomSheet().show(getSupportFragmentManager(), "available_offers");
                break;
            case CHECK_IN_CODE: {
                android.widget.EditText code = new android.widget.EditText(this);
                new android.app.AlertDialog.Builder(this).setTitle(R.string.check_in_code_title).setView(code)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // The result fragment reads its code from the arguments
                            // FragmentHostActivity builds out of these extras.
                            Intent intent = new Intent(this, FragmentHostActivity.class).putExtra(FragmentHostActivity.EXTRA_FRAGMENT_CLASS_NAME,
                                    com.ce.android.base.app.fragment.CheckInResultFragment.class.getName());
                            // With no code entered the screen gets no "checkInCode", and says so.
                            if (code.length() > 0) intent.putExtra("checkInCode", code.getText().toString().trim());
                            startActivity(intent);
                        }).show();
                break;
            }
            case ORDER:
                startActivity(new Intent(this, FragmentHostActivity.class).putExtra(FragmentHostActivity.EXTRA_FRAGMENT_CLASS_NAME,
                        com.ce.android.base.app.fragment.OrderAvailabilityFragment.class.getName()));
                break;
            case GIFT_CARD:
                // Shows the amount picker. The rest of the purchase runs through the launcher
                // registered at construction.
                eGiftCardPurchase.open();
                break;
            case ACCOUNT:
                // The account item opens the account deletion dialog.
                new com.ce.android.base.app.fragment.DeleteAccountDialogFragment().show(getSupportFragmentManager(), "delete_account");
                break;
            // Menu types without a case here do nothing.
            default:
                break;
        }
    }

    /** The milestone screen opens on the point balance and tier that the server gives now. */
    private void openMilestones() {
        // A fresh view model for each call, so its LiveData carries only this request's reply.
        LoyaltyViewModel loyalty = new LoyaltyViewModel();
        loyalty.getPointBalanceLiveData().observe(this, result -> {
            if (result instanceof Either.Left) {
                PointBalanceResponse balance = ((Either.Left<PointBalanceResponse, DraviviaException>) result).getValue();
                // MilestoneFragment.newInstance is used only for its argument bundle. The bundle
                // travels as extras and FragmentHostActivity turns it back into arguments of a new
                // instance.
                startActivity(new Intent(this, FragmentHostActivity.class)
                        .putExtra(FragmentHostActivity.EXTRA_FRAGMENT_CLASS_NAME, MilestoneFragment.class.getName())
                        .putExtras(MilestoneFragment.newInstance(balance.getConfirmedPoints(), balance.getLoyaltyTier(),
                                DraviviaAplication.getDraviviaAplicationInstance().getBrand().showMilestoneLoyaltyBackground()).requireArguments()));
            } else if (((Either.Right<PointBalanceResponse, DraviviaException>) result).getValue().getStatusCode() == 1008) {
                // The session can no longer be refreshed: signed out, back at the start.
                CommonUtils.clearLoginCredentials(DraviviaAplication.getDraviviaAplicationInstance(), true);
            } else {
                // Any other error gets the generic error dialog, and the screen does not open.
                CommonUtils.displayAlertDialog(getSupportFragmentManager(), null, CustomAlertDialog.CustomAlertDialogType.GENERIC_ERROR, null);
            }
        });
        // The reply arrives in the observer just above.
        loyalty.getPointBalance(true);
    }
}
