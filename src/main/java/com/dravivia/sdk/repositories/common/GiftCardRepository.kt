/*
 * Each method hands the token and request to the matching ApiService call unchanged, then stores
 * the outcome in that method's LiveData. Every outcome goes inside a new SingleLiveEvent, so a
 * top-up or purchase result is acted on only once. A thrown failure becomes Right through
 * handleNetworkExceptions.
 */
package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

/**
 * Gift card calls. Each posts its outcome to its LiveData, so it must resume on the main thread.
 * The reCAPTCHA token, when there is one, goes out as the g-recaptcha-token header.
 */
class GiftCardRepository(private val applicationNetworkService: ApiService) : BaseRepository() {

    val addValueToGiftCardLiveData = MutableLiveData<SingleLiveEvent<Either<GiftCardResponse, DraviviaException>>>()

    val purchaseGiftCardLiveData = MutableLiveData<SingleLiveEvent<Either<GiftCardResponse, DraviviaException>>>()

    /**
     * A null reCaptureToken is passed on as null. Both methods take the same
     * GiftCardPurchaseRequest type and differ only in the endpoint they call.
     */
    suspend fun addValueToGiftCard(reCaptureToken: String?, giftCardPurchaseRequest: GiftCardPurchaseRequest) {
        runCatching {
            applicationNetworkService.addValueToGiftCard(reCaptureToken, giftCardPurchaseRequest)
        }.onSuccess { resp ->
            addValueToGiftCardLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            addValueToGiftCardLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    suspend fun purchaseGiftCard(reCaptureToken: String?, giftCardPurchaseRequest: GiftCardPurchaseRequest) {
        runCatching {
            // The reply goes into Left as returned, without a null check.
            applicationNetworkService.purchaseGiftCard(reCaptureToken, giftCardPurchaseRequest)
        }.onSuccess { resp ->
            purchaseGiftCardLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            purchaseGiftCardLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }
}
