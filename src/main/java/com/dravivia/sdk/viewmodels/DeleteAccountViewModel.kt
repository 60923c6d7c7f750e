/*
 * Starts an account deletion through its own UserOperationsRepository and relays the outcome to
 * observers as a SingleLiveEvent holding either a Boolean or a DraviviaException.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.common.UserOperationsRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import kotlinx.coroutines.launch

class DeleteAccountViewModel(applicationNetworkService: ApiService) : ViewModel() {

    private val userOperationsRepository = UserOperationsRepository(applicationNetworkService)

    /**
     * The !! means a null emitted by the repository throws a NullPointerException when mapped
     * instead of reaching observers.
     */
    val deleteAccountStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        userOperationsRepository.deleteAccountStatusLiveData.map {
            it!!
        }

    fun deleteAccount()
    {
        // Each call launches a new coroutine, cancelled when the ViewModel is cleared; repeated
        // calls are not merged.
        viewModelScope.launch {
            userOperationsRepository.deleteAccount()
        }
    }
}
