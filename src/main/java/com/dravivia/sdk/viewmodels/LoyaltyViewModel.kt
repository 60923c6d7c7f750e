package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ce.android.base.app.DraviviaAplication
import com.dravivia.sdk.data.jackson.Paging
import com.dravivia.sdk.data.jackson.appcontent.AppOffersResponse
import com.dravivia.sdk.data.jackson.point.NextExpiringPointsResponse
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.OfferRepository
import com.dravivia.sdk.repositories.common.LoyaltyRepository
import com.dravivia.sdk.utility.Either
import kotlinx.coroutines.launch

/**
 * The loyalty screen's point balance (with the tier) and rewards: pages of the user's offers.
 * Without an argument it uses the application's network service.
 */
class LoyaltyViewModel(
    applicationNetworkService: ApiService = DraviviaAplication.getApplicationNetworkService()
) : BaseViewModel() {

    private val offerRepository = OfferRepository(applicationNetworkService)
    private val loyaltyRepository = LoyaltyRepository(applicationNetworkService)

    /**
     * The balance arrives on pointBalanceLiveData; includeLoyaltyTier also asks for the tier.
     */
    fun getPointBalance(includeLoyaltyTier: Boolean) {
        viewModelScope.launch {
            loyaltyRepository.getPointBalance(includeLoyaltyTier)
        }
    }

    val pointBalanceLiveData: LiveData<Either<PointBalanceResponse, DraviviaException>> =
        loyaltyRepository.pointBalanceLiveData

    /**
     * loyaltyOffers asks for the loyalty (reward) offers only. The page arrives on appOfferLiveData.
     */
    fun getAppOffers(page: Paging, loyaltyOffers: Boolean) {
        viewModelScope.launch {
            offerRepository.getAppOffers(page, loyaltyOffers)
        }
    }

    /**
     * Left carries the page, which is null when the reply had no offer part.
     */
    val appOfferLiveData: LiveData<Either<AppOffersResponse?, DraviviaException>> =
        offerRepository.appOfferLiveData.map {
            it!!
        }

    /**
     * The home's points-expiring banner: the points that expire next within 30 days.
     */
    fun getNextExpiringPoints() {
        viewModelScope.launch {
            loyaltyRepository.getNextExpiringPoints(30)
        }
    }

    val nextExpiringPointsLiveData: LiveData<Either<NextExpiringPointsResponse, DraviviaException>> =
        loyaltyRepository.nextExpiringPointsLiveData
}
