/*
 * Each suspend method runs one ApiService call inside runCatching. It posts to that method's own
 * LiveData field either Left with the reply or Right with the DraviviaException from
 * BaseRepository.handleNetworkExceptions. The fields are set with value, not postValue, which is
 * why the caller must resume on the main thread. Nothing here throws to the caller: every failure
 * arrives as Right.
 */
package com.dravivia.sdk.repositories

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentRequest
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

/**
 * Message calls. Each posts its outcome to its LiveData, so it must resume on the main thread.
 */
class MessageRepository(private val applicationNetworkService: ApiService) : BaseRepository() {

    /**
     * Holds the last outcome, so an observer that subscribes later receives it as well.
     */
    val messageDetailsLiveData = MutableLiveData<Either<DistributedMessageResponse, DraviviaException>>()

    /**
     * Unlike the other two fields, each outcome here is wrapped in a new SingleLiveEvent.
     */
    val messageStatusUpdateLiveData = MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    val activityBasedContentLiveData = MutableLiveData<Either<ActivityBasedContentResponse, DraviviaException>>()

    suspend fun getMessageDetails(distributedMessageId: String) {
        runCatching {
            // The language code is read from SDKContext at each call, so a change of language
            // applies to the next request.
            applicationNetworkService.getDistributedMessage(distributedMessageId, SDKContext.getContextInstance().languageCode)
        }.onSuccess { resp ->
            messageDetailsLiveData.value = Either.left(resp)
        }.onFailure { error ->
            messageDetailsLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    /**
     * Left(true) when the server accepted the new status.
     */
    suspend fun getMessageStatusUpdate(distributedMessageStatusUpdateRequest: DistributedMessageStatusUpdateRequest) {
        runCatching {
            // A reply that is null or not successful still posts Left(false). Right is posted only
            // when the call throws.
            applicationNetworkService.updateDistributionMessageStatus(distributedMessageStatusUpdateRequest)
        }.onSuccess { resp ->
            messageStatusUpdateLiveData.value = SingleLiveEvent(Either.left(resp?.isSuccessful == true))
        }.onFailure { error ->
            messageStatusUpdateLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * A signed-in user sends the request with the bearer token; a guest sends it without.
     */
    suspend fun getActivityBasedContent(isAuth: Boolean, activityBasedContentRequest: ActivityBasedContentRequest) {
        runCatching {
            // isAuth picks which ApiService method runs. Both take the same request, and either
            // reply goes to the same LiveData.
            if (isAuth) {
                applicationNetworkService.getActivityBasedContents(activityBasedContentRequest)
            } else {
                applicationNetworkService.unAuthGetActivityBasedContents(activityBasedContentRequest)
            }
        }.onSuccess { resp ->
            activityBasedContentLiveData.value = Either.left(resp)
        }.onFailure { error ->
            activityBasedContentLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }
}
