/*
 * Starts network calls through four repositories that share one ApiService, and republishes each
 * repository's LiveData result for the UI. Each action method launches its repository call in
 * viewModelScope and returns at once. The outcome arrives later on the paired field below as an
 * Either of the response or a DraviviaException. Some fields wrap that Either in SingleLiveEvent
 * and others expose it plain. Constructing the view model already requests the point balance.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyRequest
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferRequest
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.data.jackson.payment.InitPaymentRequest
import com.dravivia.sdk.data.jackson.payment.InitPaymentResponse
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse
import com.dravivia.sdk.data.jackson.scantopay.GratuityRequest
import com.dravivia.sdk.data.jackson.scantopay.ScanToPayCardListResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.OfferRepository
import com.dravivia.sdk.repositories.common.GiftCardRepository
import com.dravivia.sdk.repositories.common.LoyaltyRepository
import com.dravivia.sdk.repositories.common.PaymentRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import kotlinx.coroutines.launch

class ScanToPayViewModel(applicationNetworkService: ApiService) : BaseViewModel() {

    /**
     * Each repository keeps its own source LiveData, which the mapped fields below read from, so
     * the repository and its field must stay paired.
     */
    private val loyaltyRepository = LoyaltyRepository(applicationNetworkService)
    private val paymentRepository = PaymentRepository(applicationNetworkService)
    private val offerRepository = OfferRepository(applicationNetworkService)
    private val giftCardRepository = GiftCardRepository(applicationNetworkService)

    /**
     * The map only turns the repository's nullable value into a non-null one; a posted null would
     * throw NullPointerException inside the mapping. Mapped LiveData observes its source only
     * while it has an active observer.
     */
    val pointBalanceLiveData: LiveData<Either<PointBalanceResponse, DraviviaException>> =
        loyaltyRepository.pointBalanceLiveData.map { response ->
            response!!
        }

    /**
     * Unlike pointBalanceLiveData, orderOffersLiveData and initializeOrderLiveData, this Either
     * arrives wrapped in SingleLiveEvent.
     */
    val getScanToPayListLiveData: LiveData<SingleLiveEvent<Either<ScanToPayCardListResponse, DraviviaException>>> =
        paymentRepository.getScanToPayListLiveData.map { response ->
            response!!
        }

    val updateGratuityStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        paymentRepository.updateGratuityStatusLiveData.map { response ->
            response!!
        }

    val orderOffersLiveData: LiveData<Either<OrderOffersResponse, DraviviaException>> =
        offerRepository.getOrderOffersLiveData.map { response ->
            response!!
        }


    val initializeOrderLiveData: LiveData<Either<InitPaymentResponse, DraviviaException>> =
        paymentRepository.initializeOrderLiveData.map { response ->
            response!!
        }

    /**
     * Apply and remove report on separate fields, so a screen that tracks applied offers has to
     * observe both.
     */
    val applyOrderOffersScanToPayLiveData: LiveData<SingleLiveEvent<Either<OrderOfferApplyResponse, DraviviaException>>> =
        offerRepository.applyOrderOffersScanToPayLiveData.map { response ->
            response!!
        }

    val removeOrderOffersScanToPayLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        offerRepository.removeOrderOffersScanToPayLiveData.map { response ->
            response!!
        }

    val deleteCardStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        paymentRepository.deleteCardStatusLiveData.map { response ->
            response!!
        }

    val editCreditCardStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        paymentRepository.editCardStatusLiveData.map { response ->
            response!!
        }

    val addValueToGiftCardLiveData: LiveData<SingleLiveEvent<Either<GiftCardResponse, DraviviaException>>> =
        giftCardRepository.addValueToGiftCardLiveData.map { response ->
            response!!
        }

    val purchaseGiftCardLiveData: LiveData<SingleLiveEvent<Either<GiftCardResponse, DraviviaException>>> =
        giftCardRepository.purchaseGiftCardLiveData.map { response ->
            response!!
        }

    /**
     * The balance request starts at construction, and a later observer of pointBalanceLiveData
     * still receives the last value, because LiveData keeps it.
     */
    init {
        getPointBalance()
    }

    /**
     * The coroutine is cancelled when the view model is cleared, so a request still in flight may
     * never post a result; nothing here catches exceptions from the repository.
     */
    fun getPointBalance() {
        viewModelScope.launch {
            loyaltyRepository.getPointBalance()
        }
    }

    /**
     * The tipAmount is forwarded unchanged, and the card list is delivered on
     * getScanToPayListLiveData.
     */
    fun getScanToPayList(tipAmount: Int) {
        viewModelScope.launch {
            paymentRepository.getScanToPayList(tipAmount)
        }
    }

    fun updateGratuity(gratuityRequest: GratuityRequest) {
        viewModelScope.launch {
            paymentRepository.updateGratuity(gratuityRequest)
        }
    }

    fun getOrderOffers(orderOfferRequest: OrderOfferRequest) {
        viewModelScope.launch {
            offerRepository.getOrderOffers(orderOfferRequest)
        }
    }

    /**
     * Unlike the card and offer calls, the result lands on a plain LiveData, so observers that
     * attach later still see the last initialized order.
     */
    fun initializeOrder(initPaymentRequest: InitPaymentRequest) {
        viewModelScope.launch {
            paymentRepository.initializeOrder(initPaymentRequest)
        }
    }

    fun applyOrderOffersScanToPay(orderOfferApplyRequest: OrderOfferApplyRequest) {
        viewModelScope.launch {
            offerRepository.applyOrderOffersScanToPay(orderOfferApplyRequest)
        }
    }

    /**
     * No argument is passed, so the repository alone decides which applied offers are removed.
     */
    fun removeOrderOffersScanToPay() {
        viewModelScope.launch {
            offerRepository.removeOrderOffersScanToPay()
        }
    }

    /**
     * Success or failure comes back as a Boolean Either on deleteCardStatusLiveData, not as a
     * return value.
     */
    fun deleteCard(cardId: String) {
        viewModelScope.launch {
            paymentRepository.deleteCard(cardId)
        }
    }

    fun editCard(creditCard: CreditCard) {
        viewModelScope.launch {
            paymentRepository.editCard(creditCard)
        }
    }

    /**
     * Maps onto addValueToGiftCard, and the result is posted to addValueToGiftCardLiveData; the
     * nullable reCaptureToken is passed through without a check.
     */
    fun topUpGiftCard(reCaptureToken: String?, purchaseRequest: GiftCardPurchaseRequest) {
        viewModelScope.launch {
            giftCardRepository.addValueToGiftCard(reCaptureToken, purchaseRequest)
        }
    }

    /**
     * Takes the same arguments as topUpGiftCard but reports on purchaseGiftCardLiveData, so the
     * two flows never share a result stream.
     */
    fun purchaseGiftCard(reCaptureToken: String?, purchaseRequest: GiftCardPurchaseRequest) {
        viewModelScope.launch {
            giftCardRepository.purchaseGiftCard(reCaptureToken, purchaseRequest)
        }
    }
}
