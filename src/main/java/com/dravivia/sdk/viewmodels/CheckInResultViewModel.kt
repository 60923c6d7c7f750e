/*
 * Each request method starts a coroutine in viewModelScope, which is cancelled when the view model
 * is cleared, and calls one repository method. Results reach the screen only through the three
 * mapped LiveData fields, which pass each repository value on unchanged. Check-in content and
 * message status come from MessageRepository, and offer status updates come from OfferRepository.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferStatusUpdateRequest
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentRequest
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.MessageRepository
import com.dravivia.sdk.repositories.OfferRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * Check-in (promo code) content and the deletion of its messages and offers. Requests run in
 * viewModelScope; each result arrives on its LiveData.
 */
class CheckInResultViewModel(applicationNetworkService: ApiService) : BaseViewModel() {

    /**
     * Each view model gets new repositories, so their LiveData values are not seen by other view
     * models built on the same service.
     */
    private val messageRepository = MessageRepository(applicationNetworkService)
    private val offerRepository = OfferRepository(applicationNetworkService)

    /**
     * Guests (isAuthorized false) send the request without a bearer token.
     */
    fun getActivityBasedContent(isAuthorized: Boolean, activityBasedContentRequest: ActivityBasedContentRequest) {
        viewModelScope.launch {
            messageRepository.getActivityBasedContent(isAuthorized, activityBasedContentRequest)
        }
    }

    fun getMessageStatusUpdate(distributedMessageStatusUpdateRequest: DistributedMessageStatusUpdateRequest) {
        viewModelScope.launch {
            messageRepository.getMessageStatusUpdate(distributedMessageStatusUpdateRequest)
        }
    }

    fun updateDistributedOfferStatus(distributedOfferStatusUpdateRequest: DistributedOfferStatusUpdateRequest) {
        // Launches and returns at once; the outcome shows up on offerStatusUpdateLiveData.
        viewModelScope.launch {
            offerRepository.updateDistributedOfferStatus(distributedOfferStatusUpdateRequest)
        }
    }

    /**
     * The repositories post only non-null values, so the !! never throws.
     */
    val activityBasedContentLiveData: LiveData<Either<ActivityBasedContentResponse, DraviviaException>> =
        messageRepository.activityBasedContentLiveData.map {
            // map observes the repository LiveData only while this LiveData has an active
            // observer, and then delivers the repository's latest value.
            it!!
        }

    val messageStatusUpdateLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        messageRepository.messageStatusUpdateLiveData.map {
            // The same SingleLiveEvent object passes through, so its handled flag is shared with
            // anyone observing the repository field directly.
            it!!
        }

    val offerStatusUpdateLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        offerRepository.offerStatusUpdateLiveData.map {
            it!!
        }
}
