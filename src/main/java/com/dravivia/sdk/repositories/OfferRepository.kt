/*
 * Each suspend method makes one ApiService call inside runCatching and reports only through its
 * own MutableLiveData. On success it stores Left with the reply. On anything thrown it stores
 * Right with the DraviviaException that handleNetworkExceptions returns. The methods return Unit
 * and share no state but these fields, each writing just one of them, so calls may run in any
 * order and overlap. The first three fields hold plain values that LiveData hands again to every
 * observer that attaches later. The last three wrap each value in a new SingleLiveEvent, so its
 * content is taken once by whichever observer reads it first.
 */
package com.dravivia.sdk.repositories

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferStatusUpdateRequest
import com.dravivia.sdk.data.jackson.Paging
import com.dravivia.sdk.data.jackson.appcontent.AppContentResponse
import com.dravivia.sdk.data.jackson.appcontent.AppOffersResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyRequest
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferRequest
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

/**
 * Message, offer and order-offer calls. Each posts its outcome to its LiveData, so it must resume
 * on the main thread.
 */
class OfferRepository(private val applicationNetworkService: ApiService) : BaseRepository() {

    /**
     * Written only by getAppContent; it keeps the last page until the next call replaces it.
     */
    val appContentLiveData = MutableLiveData<Either<AppContentResponse, DraviviaException>>()

    val appOfferLiveData = MutableLiveData<Either<AppOffersResponse, DraviviaException>>()

    val getOrderOffersLiveData = MutableLiveData<Either<OrderOffersResponse, DraviviaException>>()

    /**
     * Each result gets a new SingleLiveEvent, so a later apply starts unhandled even when its
     * reply equals the previous one.
     */
    val applyOrderOffersScanToPayLiveData = MutableLiveData<SingleLiveEvent<Either<OrderOfferApplyResponse, DraviviaException>>>()

    val removeOrderOffersScanToPayLiveData = MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    val offerStatusUpdateLiveData = MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    /**
     * One page of the user's messages and offers, in the user's language.
     */
    suspend fun getAppContent(page: Paging) {
        // The language code is read inside runCatching, so a failure to get the SDK context
        // arrives as Right rather than at the caller.
        runCatching {
            applicationNetworkService.getAppContent(page.currentPage, page.count, SDKContext.getContextInstance().languageCode)
        }.onSuccess { resp ->
            appContentLiveData.value = Either.left(resp)
        }.onFailure { error ->
            appContentLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    /**
     * One page of the user's offers; loyaltyOffers asks for the loyalty (reward) offers. The reply
     * carries the offers in its offer part.
     */
    suspend fun getAppOffers(page: Paging, loyaltyOffers: Boolean) {
        // Built before runCatching, so an exception from SDKContext here reaches the calling
        // coroutine instead of appOfferLiveData.
        val params = mapOf<String, Any>(
            "page" to page.currentPage,
            "count" to page.count,
            "languagecode" to SDKContext.getContextInstance().languageCode,
            "isloyaltyoffer" to loyaltyOffers
        )
        runCatching {
            // When the reply or its offerList is null, Left holds null, because Either.left casts
            // without checking.
            applicationNetworkService.getAppOffers(params)
        }.onSuccess { resp ->
            appOfferLiveData.value = Either.left(resp?.offerList)
        }.onFailure { error ->
            appOfferLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    suspend fun getOrderOffers(orderOfferRequest: OrderOfferRequest) {
        runCatching {
            // The request goes to the service as given, and the reply, even a null one, becomes
            // Left.
            applicationNetworkService.getOrderOffers(orderOfferRequest)
        }.onSuccess { resp ->
            getOrderOffersLiveData.value = Either.left(resp)
        }.onFailure { error ->
            getOrderOffersLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    suspend fun applyOrderOffersScanToPay(orderOfferApplyRequest: OrderOfferApplyRequest) {
        runCatching {
            applicationNetworkService.applyOrderOffersScanToPay(orderOfferApplyRequest)
        }.onSuccess { resp ->
            applyOrderOffersScanToPayLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            applyOrderOffersScanToPayLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * Left(true) when the server removed the offers applied to the next visit.
     */
    suspend fun removeOrderOffersScanToPay() {
        runCatching {
            // Only a thrown exception gives Right. A reply with a non-2xx code, such as 404, or a
            // null reply gives Left(false).
            applicationNetworkService.removeOrderOffersScanToPay()
        }.onSuccess { resp ->
            removeOrderOffersScanToPayLiveData.value = SingleLiveEvent(Either.left(resp?.isSuccessful == true))
        }.onFailure { error ->
            removeOrderOffersScanToPayLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * Left(true) when the server accepted the new status of the distributed offer.
     */
    suspend fun updateDistributedOfferStatus(distributedOfferStatusUpdateRequest: DistributedOfferStatusUpdateRequest) {
        runCatching {
            // Same rule as removeOrderOffersScanToPay: an HTTP error code gives Left(false), and a
            // thrown exception gives Right.
            applicationNetworkService.updateDistributedOfferStatus(distributedOfferStatusUpdateRequest)
        }.onSuccess { resp ->
            offerStatusUpdateLiveData.value = SingleLiveEvent(Either.left(resp?.isSuccessful == true))
        }.onFailure { error ->
            offerStatusUpdateLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }
}
