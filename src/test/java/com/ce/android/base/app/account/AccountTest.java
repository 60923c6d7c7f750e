/*
 * Exercises the signed-in user's account against the test application's stub server. The first
 * test checks that the home caches the user's details. It then drives a user repository directly
 * through a details update and an address add, update and delete, reading each outcome from the
 * repository's LiveData and cross-checking the server's stored JSON for user u-1001. The second
 * test confirms deletion from the account menu, then checks that the session ends, the home
 * finishes and the starter screen is started, and that the same credentials are then refused. Both
 * tests call signIn first, because their checks read that user's record.
 */
package com.ce.android.base.app.account;

import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.ce.android.base.app.AppTestSupport;
import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.activity.MainActivity;
import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.util.CommonUtilsKt;
import com.ce.sdk.services.oauth.AuthenticationService;
import com.ce.sdk.services.oauth.AuthenticationServiceListener;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.addresses.AddEditAddressRequest;
import com.dravivia.sdk.data.jackson.addresses.AddressListResponse;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.data.jackson.user.UpdateUserDetailsRequest;
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.repositories.common.UserOperationsRepository;
import com.dravivia.sdk.utility.Either;
import com.dravivia.sdk.utility.SingleLiveEvent;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/** The account calls against the server, and deleting the account from the home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AccountTest {

    private final TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();

    private ObjectNode user() {
        // Called afresh for each assertion, so every check reads the record as it stands after the
        // latest call.
        return app.server.user("u-1001");
    }

    /** Runs one repository call to its end; its result is then on the repository's LiveData. */
    private static void run(Function1<Continuation<? super kotlin.Unit>, Object> call) throws InterruptedException {
        // runBlocking supplies the Continuation that the suspend repository method expects and
        // returns only when that method has finished, so the LiveData can be read on the next
        // line.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    /** The one-time result of a status LiveData: true, or the error's code. */
    private static Object status(LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> live) {
        // getValue() must already hold an event, otherwise this line throws a
        // NullPointerException; each test reads a call's status once, right after that call.
        Either<Boolean, DraviviaException> result = live.getValue().getContentIfNotHandled();
        // Left carries the success Boolean and Right the failure. For a failure the error message
        // is returned, so an assertion compares against either true or a code such as
        // ADDRESS_NOT_FOUND.
        return result instanceof Either.Left ? ((Either.Left<Boolean, DraviviaException>) result).getValue()
                : ((Either.Right<Boolean, DraviviaException>) result).getValue().getErrorMessage();
    }

    /**
     * With a null id (the add) the request names no address and the id is later read back from the
     * list; with an existing id it targets that address for the update.
     */
    private static AddEditAddressRequest address(String id, String street) {
        Address address = new Address();
        address.setStreet1(street);
        address.setCity("Springfield");
        AddEditAddressRequest request = new AddEditAddressRequest();
        request.setDeliveryAddressId(id);
        request.setAddress(address);
        return request;
    }

    @Test
    public void theDetailsReachTheCacheAndEachCallChangesTheServer() throws Exception {
        // Signing in before the home is built lets the home's setup fetch the user's details;
        // waitFor polls until they appear under the cache key.
        signIn(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> app.getSimpleCacheManager().get("user_details_cache") != null);
        UserDetailsResponse cached = (UserDetailsResponse) app.getSimpleCacheManager().get("user_details_cache");
        // Joining the three fields with spaces keeps first name, last name and external id in one
        // assertion.
        assertEquals("Ada Lovelace 700100200300", cached.getFirstName() + " " + cached.getLastName() + " " + cached.getExternalId());

        // A fresh repository on the app's network service, so its LiveData hold only the results
        // of this test's calls.
        UserOperationsRepository users = new UserOperationsRepository(DraviviaAplication.getApplicationNetworkService());
        UpdateUserDetailsRequest update = new UpdateUserDetailsRequest();
        // Only the last name is set; the firstName check below shows that the server leaves unset
        // fields as they were.
        update.setLastName("King");
        run(c -> users.updateUserDetails(update, c));
        assertEquals(true, status(users.getUpdateUserDetailsStatusLiveData()));
        assertEquals("King", user().path("lastName").asText());
        assertEquals("Ada", user().path("firstName").asText());
        // Fetching the details again shows that the change comes back from the server, not only
        // that the update reported success.
        run(users::getUserDetails);
        assertEquals("King", ((Either.Left<UserDetailsResponse, DraviviaException>) users.getUserDetailLiveData().getValue()).getValue().getLastName());

        run(c -> users.addAddress(address(null, "1 Main St"), c));
        assertEquals(true, status(users.getAddAddressStatusLiveData()));
        // Index 0 is the address just added: after the delete the list has size 0, so the user
        // starts with no other address.
        run(c -> users.getAddressList("dravivia-app-dev", c));
        AddEditAddressRequest saved = ((Either.Left<AddressListResponse, DraviviaException>)
                users.getAddressListLiveData().getValue()).getValue().getDeliveryAddresses().get(0);
        assertEquals("1 Main St", saved.getAddress().getStreet1());
        // The id the server assigned drives the update and both deletes below.
        String id = saved.getDeliveryAddressId();

        run(c -> users.updateAddress(address(id, "2 High St"), c));
        assertEquals(true, status(users.getUpdateAddressStatusLiveData()));
        // Checked on the server record rather than through the repository.
        assertEquals("2 High St", user().path("deliveryAddresses").get(0).path("address").path("street1").asText());

        run(c -> users.deleteAddress(id, c));
        assertEquals(true, status(users.getDeleteAddressStatusLiveData()));
        assertEquals(0, user().path("deliveryAddresses").size());
        // An address that is gone comes back as the server's error.
        run(c -> users.deleteAddress(id, c));
        // The second delete of the same id fails, so status returns the error message instead of
        // true.
        assertEquals("ADDRESS_NOT_FOUND", status(users.getDeleteAddressStatusLiveData()));
    }

    @Test
    public void deletingTheAccountSignsOutAndTheUserCannotSignInAgain() throws Exception {
        signIn(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the account item shows a confirmation dialog fragment tagged delete_account.
        // Idling the main looper lets the fragment transaction commit, so the lookup finds it.
        home.open(DrawerMenuItem.MenuItemType.ACCOUNT);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("delete_account")).requireDialog();
        // Tapping the positive button starts the deletion, which finishes asynchronously; the wait
        // below holds until the app no longer reports a session.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> !CommonUtilsKt.INSTANCE.isAuth(app));
        // The server keeps the record and flags it with isDeleted, so user() still finds it after
        // the deletion.
        assertTrue(user().path("isDeleted").asBoolean());
        assertTrue(home.isFinishing());
        // After the sign-out, the starter screen is the next activity the app starts.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StarterActivity.class.getName(), start.getComponent().getClassName());

        AtomicReference<String> refused = new AtomicReference<>();
        // Takes the app's own authentication service from its service map. The listener records
        // whichever outcome arrives.
        AuthenticationService service = (AuthenticationService) app.services.get(AuthenticationService.class);
        service.setAuthenticationServiceListener(new AuthenticationServiceListener() {
            @Override
            public void onAuthenticationServiceSuccess(AuthenticationResponse response) {
                // A success is stored as a string that is not an error code, so it fails the
                // assertion below instead of leaving waitFor to hang.
                refused.set("signed in");
            }

            @Override
            public void onAuthenticationServiceError(DraviviaException e) {
                refused.set(e.getErrorMessage());
            }
        });
        // The same credentials the test signed in with; the third argument is passed as null.
        service.signIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD, null);
        waitFor(() -> refused.get() != null);
        // The deleted account is refused with INVALID_CREDENTIALS, and the app still holds no
        // session afterwards.
        assertEquals("INVALID_CREDENTIALS", refused.get());
        assertFalse(CommonUtilsKt.INSTANCE.isAuth(app));
    }
}
