/*
 * Requests app content and app offers from its own OfferRepository as soon as it is built, and
 * exposes each result as Either LiveData. It also holds message and offer lists that callers build
 * up page by page through addMessages and addOffers, along with the paging of the last page added.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravivia.sdk.data.jackson.Paging
import com.dravivia.sdk.data.jackson.appcontent.AppContentResponse
import com.dravivia.sdk.data.jackson.appcontent.AppOffersResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.OfferRepository
import com.dravivia.sdk.utility.Either
import kotlinx.coroutines.launch

/**
 * The page argument is only read by init, for the two first requests.
 */
class MessageAndOffersViewModel(applicationNetworkService: ApiService, page: Paging) : ViewModel() {
    var messagePaging: Paging? = null
    var offerPaging: Paging? = null

    private val _messagesList = mutableListOf<Any>()
    /**
     * Returns the backing list itself, so a caller holding it sees later clears and appends.
     */
    val messagesList: List<Any>
        get() = _messagesList

    private val _offersList = mutableListOf<Any>()
    val offersList: List<Any>
        get() = _offersList

    private val offerRepository = OfferRepository(applicationNetworkService)

    fun getAppContent(page: Paging) {
        viewModelScope.launch {
            offerRepository.getAppContent(page)
        }
    }

    fun getAppOffers(page: Paging) {
        viewModelScope.launch {
            offerRepository.getAppOffers(page, true)
        }
    }

    val appContentLiveData: LiveData<Either<AppContentResponse, DraviviaException>> =
        offerRepository.appContentLiveData.map {
            it!!
        }

    val appOfferLiveData: LiveData<Either<AppOffersResponse, DraviviaException>> =
        offerRepository.appOfferLiveData.map {
            it!!
        }

    /**
     * Kotlin runs initialisers in declaration order, so this block sees offerRepository and both
     * LiveData fields already set; placed above them, it would call a null repository.
     */
    init {
        getAppContent(page)
        getAppOffers(page)
    }

    fun addMessages(messages: List<Any>, paging: Paging?) {
        // the first page replaces whatever was loaded before
        if (paging != null && paging.currentPage <= 1) {
            _messagesList.clear()
        }
        // With a null paging nothing is cleared and messagePaging becomes null; currentPage 2
        // appends, while 0 or 1 clears first.
        _messagesList.addAll(messages)
        messagePaging = paging
    }

    fun addOffers(offers: List<Any>, paging: Paging?) {
        // the first page replaces whatever was loaded before
        if (paging != null && paging.currentPage <= 1) {
            _offersList.clear()
        }
        // Uses the same clear-or-append rule as addMessages, tracked separately in offerPaging.
        _offersList.addAll(offers)
        offerPaging = paging
    }

}
