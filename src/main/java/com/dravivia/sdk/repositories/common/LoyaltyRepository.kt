package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.data.jackson.point.NextExpiringPointsResponse
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either

/**
 * Loyalty calls. Each posts its outcome to its LiveData, so it must resume on the main thread.
 */
class LoyaltyRepository(private val applicationNetworkService: ApiService) : BaseRepository() {

    val pointBalanceLiveData = MutableLiveData<Either<PointBalanceResponse, DraviviaException>>()

    /**
     * includeLoyaltyTier also asks for the name of the user's loyalty tier.
     */
    suspend fun getPointBalance(includeLoyaltyTier: Boolean? = null) {
        runCatching {
            applicationNetworkService.getPointBalance(includeLoyaltyTier)
        }.onSuccess { resp ->
            pointBalanceLiveData.value = Either.left(resp)
        }.onFailure { error ->
            pointBalanceLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }

    val nextExpiringPointsLiveData = MutableLiveData<Either<NextExpiringPointsResponse, DraviviaException>>()

    /**
     * The user's points that expire next within the given number of days.
     */
    suspend fun getNextExpiringPoints(days: Int) {
        runCatching {
            applicationNetworkService.getNextExpiringPoints(days)
        }.onSuccess { resp ->
            nextExpiringPointsLiveData.value = Either.left(resp)
        }.onFailure { error ->
            nextExpiringPointsLiveData.value = Either.right(handleNetworkExceptions(error))
        }
    }
}
