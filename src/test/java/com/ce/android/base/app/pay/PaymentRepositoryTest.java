/*
 * Calls PaymentRepository's suspend functions directly from Java through runBlocking. Each check
 * covers both what the call posts to its LiveData and the stub server's stored state afterwards.
 * value unwraps a SingleLiveEvent and then an Either, returning either side's payload, so an
 * assertion can compare a result or a DraviviaException. The steps share state within one test:
 * the added card's id is read back from the server, then edited and deleted, so their order
 * matters.
 */
package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.*;

import com.ce.android.base.app.*;
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendRequest;
import com.dravivia.sdk.data.jackson.payment.*;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.repositories.common.PaymentRepository;
import com.dravivia.sdk.utility.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.*;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/** Each PaymentRepository call reaches the server, changes its state and comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PaymentRepositoryTest {

    /** Runs one repository call on this (the main) thread until it has posted. */
    @SuppressWarnings("unchecked")
    private static void call(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        // runBlocking runs on the calling thread until the call completes. The lambda hands the
        // coroutine's continuation to the suspend function as its last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    /** What a call posted: the value or the error. */
    private static Object value(Object posted) {
        // Values that are not wrapped in a SingleLiveEvent are taken as the Either itself.
        Object either = posted instanceof SingleLiveEvent ? ((SingleLiveEvent<?>) posted).getContentIfNotHandled() : posted;
        // Here Left carries a success and Right the error, as the assertions on the add and delete
        // results show.
        return either instanceof Either.Left ? ((Either.Left<?, ?>) either).getValue() : ((Either.Right<?, ?>) either).getValue();
    }

    @Test
    public void cardsAreListedAddedEditedDeletedAndGiftCardsPaid() throws Exception {
        signIn(app());
        // The repository is built only after sign-in, on the app's network service.
        PaymentRepository repository = new PaymentRepository(DraviviaAplication.getApplicationNetworkService());

        call(repository::getCreditCardList);
        // The signed-in user starts with two payment instruments.
        assertEquals(2, ((CardListResponse) value(repository.getCreditCardListLiveData().getValue())).getPaymentInstruments().size());

        CreditCard card = new CreditCard();
        card.setPaymentToken("tok-visa-0005");
        card.setCardNumber("************0005");
        call(c -> repository.addCreditCard("", card, c));
        assertEquals(true, value(repository.getAddCreditCardStatusLiveData().getValue()));
        // The added card is appended to the server's list at index 2, and its generated id is read
        // from there.
        String id = user().withArray("paymentInstruments").get(2).path("paymentInstrumentId").asText();
        // The server stores 0005 as the last four digits of the new card.
        assertEquals("0005", card(id).path("lastFourDigits").asText());

        CreditCard rename = new CreditCard();
        rename.setPaymentInstrumentId(id);
        rename.setNickname("Holidays");
        // The edit request carries only the id and the new nickname.
        call(c -> repository.editCard(rename, c));
        assertEquals(true, value(repository.getEditCardStatusLiveData().getValue()));
        assertEquals("Holidays", card(id).path("nickname").asText());

        call(c -> repository.deleteCard(id, c));
        assertEquals(true, value(repository.getDeleteCardStatusLiveData().getValue()));
        assertNull(card(id));
        // Deleting it again: the server's error comes back as the error side.
        call(c -> repository.deleteCard(id, c));
        DraviviaException error = (DraviviaException) value(repository.getDeleteCardStatusLiveData().getValue());
        assertEquals(404, error.getStatusCode());
        assertEquals("CARD_NOT_FOUND", error.getErrorMessage());

        // Even an empty purchase request records one gift card order for the user.
        call(c -> repository.performThePaymentForGiftCard("", new PurchaseGiftCardToSendRequest(), c));
        assertTrue(repository.getPaymentStatusLiveData().getValue() instanceof Either.Left);
        assertEquals(1, user().withArray("giftCardOrders").size());

        // With Stripe, the server prepares a payment intent; the app's provider pays it.
        call(c -> repository.performTheStripePaymentForGiftCard("", new PurchaseGiftCardToSendRequest(), c));
        assertTrue(repository.getStripePaymentStatusLiveData().getValue() instanceof Either.Left);
        // The stored payment intent still has status requires_confirmation after the call.
        assertEquals("requires_confirmation", user().withArray("paymentIntents").get(0).path("status").asText());
    }
}
