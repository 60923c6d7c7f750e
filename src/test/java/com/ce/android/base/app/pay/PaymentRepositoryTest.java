package com.ce.android.base.app.pay;

import static com.ce.android.base.app.AppTestSupport.signIn;
import static com.ce.android.base.app.pay.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.TestApplication;
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendRequest;
import com.dravivia.sdk.data.jackson.payment.CreditCard;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.repositories.common.PaymentRepository;
import com.dravivia.sdk.utility.Either;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/** Job P6: each PaymentRepository call reaches the server, changes its state and comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PaymentRepositoryTest {

    /** Runs one suspending repository call on this (the main) thread until it has posted. */
    @SuppressWarnings("unchecked")
    private static void call(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    @SuppressWarnings("unchecked")
    private static <T> T left(Object either) {
        return ((Either.Left<T, ?>) either).getValue();
    }

    @Test
    public void cardsAreListedAddedEditedDeletedAndGiftCardsPaid() throws Exception {
        TestApplication app = app();
        signIn(app);
        PaymentRepository repository = new PaymentRepository(DraviviaAplication.getApplicationNetworkService());

        call(repository::getCreditCardList);
        assertEquals(2, PaymentRepositoryTest.<com.dravivia.sdk.data.jackson.payment.CardListResponse>left(
                repository.getCreditCardListLiveData().getValue()).getPaymentInstruments().size());

        CreditCard card = new CreditCard();
        card.setPaymentToken("tok-visa-0005");
        card.setCardNumber("************0005");
        card.setNickname("Travel");
        call(c -> repository.addCreditCard("", card, c));
        assertTrue(PaymentRepositoryTest.<Boolean>left(repository.getAddCreditCardStatusLiveData().getValue().getContentIfNotHandled()));
        String id = user().withArray("paymentInstruments").get(2).path("paymentInstrumentId").asText();
        assertEquals("0005", card(id).path("lastFourDigits").asText());

        CreditCard rename = new CreditCard();
        rename.setPaymentInstrumentId(id);
        rename.setNickname("Holidays");
        call(c -> repository.editCard(rename, c));
        assertTrue(PaymentRepositoryTest.<Boolean>left(repository.getEditCardStatusLiveData().getValue().getContentIfNotHandled()));
        assertEquals("Holidays", card(id).path("nickname").asText());

        call(c -> repository.deleteCard(id, c));
        assertTrue(PaymentRepositoryTest.<Boolean>left(repository.getDeleteCardStatusLiveData().getValue().getContentIfNotHandled()));
        assertNull(card(id));
        // Deleting it again: the server's error comes back as the error side.
        call(c -> repository.deleteCard(id, c));
        DraviviaException error = ((Either.Right<?, DraviviaException>) repository.getDeleteCardStatusLiveData().getValue()
                .getContentIfNotHandled()).getValue();
        assertEquals(404, error.getStatusCode());
        assertEquals("CARD_NOT_FOUND", error.getErrorMessage());

        call(c -> repository.performThePaymentForGiftCard("", new PurchaseGiftCardToSendRequest(), c));
        assertTrue(repository.getPaymentStatusLiveData().getValue() instanceof Either.Left);
        assertEquals(1, user().withArray("giftCardOrders").size());
    }
}
