/*
 * Wraps the payment-related ApiService calls so that each network result is published as
 * observable state instead of being returned. Every suspend function runs one service call inside
 * runCatching. It then writes either the response or the exception mapped by
 * handleNetworkExceptions into the LiveData kept for that call, so callers start a call and
 * observe the matching field. Card list, order and payment results stay as plain values that a new
 * observer receives again. Add, delete, edit, scan-to-pay and gratuity results are wrapped in
 * SingleLiveEvent, and no state is shared between methods beyond these fields.
 */
package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendRequest
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendResponse
import com.dravivia.sdk.data.jackson.payment.CardListResponse
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.data.jackson.payment.GiftCardPreparePaymentResponse
import com.dravivia.sdk.data.jackson.payment.InitPaymentRequest
import com.dravivia.sdk.data.jackson.payment.InitPaymentResponse
import com.dravivia.sdk.data.jackson.scantopay.GratuityRequest
import com.dravivia.sdk.data.jackson.scantopay.ScanToPayCardListResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

/**
 * Each call posts its outcome to its own LiveData: Either.left carries the success value and
 * Either.right the DraviviaException from handleNetworkExceptions. Assigning value is only
 * allowed on the main thread, so these suspend functions must resume there.
 */
class PaymentRepository constructor(private val applicationNetworkService: ApiService) : BaseRepository() {

    /**
     * Holds only the latest card list result, so a later call overwrites it whether the earlier
     * one succeeded or failed.
     */
    val creditCardListLiveData: MutableLiveData<Either<CardListResponse, DraviviaException>> = MutableLiveData()

    val initializeOrderLiveData: MutableLiveData<Either<InitPaymentResponse, DraviviaException>> = MutableLiveData()

    val paymentStatusLiveData: MutableLiveData<Either<PurchaseGiftCardToSendResponse, DraviviaException>> = MutableLiveData()

    val stripePaymentStatusLiveData: MutableLiveData<Either<GiftCardPreparePaymentResponse, DraviviaException>> = MutableLiveData()

    /**
     * This field and the other Boolean status fields carry a flag derived from the HTTP status
     * code rather than a response body, each wrapped in SingleLiveEvent.
     */
    val addCreditCardStatusLiveData: MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> = MutableLiveData()

    val deleteCardStatusLiveData: MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> = MutableLiveData()

    val editCardStatusLiveData: MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> = MutableLiveData()

    val getScanToPayListLiveData: MutableLiveData<SingleLiveEvent<Either<ScanToPayCardListResponse, DraviviaException>>> = MutableLiveData()

    val updateGratuityStatusLiveData: MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> = MutableLiveData()

    /**
     * Any throwable raised by the service call, not only an HTTP error, reaches onFailure and is
     * posted as Either.right.
     */
    suspend fun getCreditCardList() {
        runCatching {
            applicationNetworkService.getPaymentInstruments()
        }.onSuccess { resp ->
            creditCardListLiveData.value = Either.left(resp)
        }.onFailure { error ->
            creditCardListLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    /**
     * The response is posted as it is, and none of its fields are checked here.
     */
    suspend fun initializeOrder(initPaymentRequest:InitPaymentRequest) {
        runCatching {
            applicationNetworkService.initializeOrder(initPaymentRequest)
        }.onSuccess { resp ->
            initializeOrderLiveData.value = Either.left(resp)
        }.onFailure { error ->
            initializeOrderLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    /**
     * The reCaptureToken goes to the service unchanged. This method and the Stripe variant take
     * the same request type but call different endpoints, expect different response types and post
     * to different fields.
     */
    suspend fun performThePaymentForGiftCard(reCaptureToken: String, purchaseGiftCardToSendRequest: PurchaseGiftCardToSendRequest) {
        runCatching {
            applicationNetworkService.purchaseGiftCardToSend(reCaptureToken, purchaseGiftCardToSendRequest)
        }.onSuccess { resp ->
            paymentStatusLiveData.value = Either.left(resp)
        }.onFailure { error ->
            paymentStatusLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    suspend fun performTheStripePaymentForGiftCard(reCaptureToken: String, purchaseGiftCardToSendRequest: PurchaseGiftCardToSendRequest) {
        runCatching {
            applicationNetworkService.purchaseGiftCardToSendFromStripe(reCaptureToken, purchaseGiftCardToSendRequest)
        }.onSuccess { resp ->
            stripePaymentStatusLiveData.value = Either.left(resp)
        }.onFailure { error ->
            stripePaymentStatusLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    /**
     * Success is true only for status exactly 200. For example, a 201 or 204 reply still reaches
     * onSuccess but posts Either.left(false), so left(false) means the call completed without a
     * 200.
     */
    suspend fun addCreditCard(reCaptureToken: String, creditCard: CreditCard) {
        runCatching {
            applicationNetworkService.addCreditCard(reCaptureToken, creditCard)
        }.onSuccess { resp ->
            addCreditCardStatusLiveData.value = SingleLiveEvent(Either.left(resp.raw().code == 200))
        }.onFailure { error ->
            addCreditCardStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * Builds its Boolean the same way as addCreditCard, so only a 200 reply posts
     * Either.left(true).
     */
    suspend fun deleteCard(cardId: String) {
        runCatching {
            applicationNetworkService.deleteCard(cardId)
        }.onSuccess { resp ->
            deleteCardStatusLiveData.value = SingleLiveEvent(Either.left(resp.raw().code == 200))
        }.onFailure { error ->
            deleteCardStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * The card's own paymentInstrumentId selects which card to change, so it must be set on the
     * passed object, and the whole card is also sent as the body.
     */
    suspend fun editCard(creditCard: CreditCard) {
        runCatching {
            applicationNetworkService.editCard(creditCard.paymentInstrumentId, creditCard)
        }.onSuccess { resp ->
            editCardStatusLiveData.value = SingleLiveEvent(Either.left(resp.raw().code == 200))
        }.onFailure { error ->
            editCardStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * tipAmount is passed through to the service without any range check in this method.
     */
    suspend fun getScanToPayList(tipAmount: Int) {
        runCatching {
            applicationNetworkService.getScanToPayList(tipAmount)
        }.onSuccess { resp ->
            getScanToPayListLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            getScanToPayListLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * The safe calls turn a null response into null == 200, which is false. That case therefore
     * posts Either.left(false) instead of throwing and landing in onFailure.
     */
    suspend fun updateGratuity(gratuityRequest: GratuityRequest) {
        runCatching {
            applicationNetworkService.updateGratuity(gratuityRequest)
        }.onSuccess { resp ->
            updateGratuityStatusLiveData.value = SingleLiveEvent(Either.left(resp?.raw()?.code == 200))
        }.onFailure { error ->
            updateGratuityStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }
}
