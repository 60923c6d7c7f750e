/*
 * Lets a screen fetch one distributed message's details, send a distributed-message status-update
 * request, and fetch activity-based content, each through its own MessageRepository. Each request
 * method only launches the repository call, and results arrive later on the matching LiveData
 * rather than being returned. The three flows share no state here and can run in any order.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentRequest
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.MessageRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import kotlinx.coroutines.launch

class MessageDetailViewModel(applicationNetworkService: ApiService) : ViewModel() {

    private val messageRepository = MessageRepository(applicationNetworkService)

    fun getMessageDetails(distributedMessageId: String) {
        // Each call launches a new coroutine in viewModelScope, cancelled when the ViewModel is
        // cleared; overlapping calls are not merged.
        viewModelScope.launch {
            messageRepository.getMessageDetails(distributedMessageId)
        }
    }

    fun getMessageStatusUpdate(distributedMessageStatusUpdateRequest: DistributedMessageStatusUpdateRequest) {
        viewModelScope.launch {
            messageRepository.getMessageStatusUpdate(distributedMessageStatusUpdateRequest)
        }
    }

    fun getActivityBasedContent(isAuth: Boolean, activityBasedContentRequest: ActivityBasedContentRequest) {
        viewModelScope.launch {
            messageRepository.getActivityBasedContent(isAuth, activityBasedContentRequest)
        }
    }

    val messageDetailLiveData: LiveData<Either<DistributedMessageResponse, DraviviaException>> =
        messageRepository.messageDetailsLiveData.map {
            it!!
        }

    /**
     * Only the status result is wrapped in SingleLiveEvent; the details and content results are
     * not.
     */
    val messageStatusUpdateLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        messageRepository.messageStatusUpdateLiveData.map {
            it!!
        }

    val activityBasedContentLiveData: LiveData<Either<ActivityBasedContentResponse, DraviviaException>> =
        messageRepository.activityBasedContentLiveData.map {
            it!!
        }
}
