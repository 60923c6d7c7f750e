package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.data.jackson.addresses.AddEditAddressRequest
import com.dravivia.sdk.data.jackson.addresses.AddressListResponse
import com.dravivia.sdk.data.jackson.user.DeleteAccountRequest
import com.dravivia.sdk.data.jackson.user.UpdateUserDetailsRequest
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

/**
 * User Operation repository class which handle all user operation such get user information,
 * get address list, add new address and delete address.
 */
class UserOperationsRepository constructor(
    private val applicationNetworkService: ApiService
) : BaseRepository() {

    /**
     * User information live data holder for holding status of user information
     * when user information get successfully or exception occurs
     */
    val userDetailLiveData = MutableLiveData<Either<UserDetailsResponse, DraviviaException>>()

    /**
     * User information update status live data holder for holding status of update user information
     * when update user information get successfully or exception occurs
     */
    val updateUserDetailsStatusLiveData =
        MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    /**
     * Address list live data holder for holding result of address get request
     * when address list get successfully or exception occurs
     */
    val addressListLiveData =
        MutableLiveData<Either<AddressListResponse, DraviviaException>>()

    /**
     * Add address status live data holder for holding status of add new address
     * when add address successfully or exception occurs
     */
    val addAddressStatusLiveData =
        MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()


    /**
     * Update address status live data holder for holding status of address update
     * when address updated successfully or exception occurs
     */
    val updateAddressStatusLiveData =
        MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()
    /**
     * Delete address status live data holder for holding status of delete address
     * when address deleted successfully or exception occurs
     */
    val deleteAddressStatusLiveData =
        MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    /**
     * Delete account status live data holder for holding status of delete user account
     * when account deleted successfully or exception occurs
     */
    val deleteAccountStatusLiveData =
        MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    /**
     * Get user information details and update the its live data based on the result.
     */
    suspend fun getUserDetails() {
        // runCatching traps any Throwable from the call, so each failure reaches observers as
        // Either.right after handleNetworkExceptions converts it; success always goes in
        // Either.left.
        runCatching {
            applicationNetworkService.getUserDetails()
        }.onSuccess {
            // LiveData.setValue must run on the main thread, so callers must invoke these suspend
            // functions there. If setValue throws, the exception is outside runCatching and
            // propagates to the caller.
            userDetailLiveData.value =
                Either.left(it)
        }.onFailure { e ->
            userDetailLiveData.value =
                Either.right(handleNetworkExceptions(e))
        }
    }

    /**
     * Update user information details and update the its status live data based on the result.
     * @param updateUserDetailsRequest UpdateUserDetailsRequest json data object
     * which contains user information for update
     */
    suspend fun updateUserDetails(updateUserDetailsRequest: UpdateUserDetailsRequest) {
        runCatching {
            applicationNetworkService.updateUserDetails(updateUserDetailsRequest)
        }.onSuccess {
            // The response body is ignored; observers only learn that the update succeeded. The
            // status is wrapped in SingleLiveEvent, unlike the user details.
            updateUserDetailsStatusLiveData.value =
                SingleLiveEvent(Either.left(true))
        }.onFailure { e ->
            updateUserDetailsStatusLiveData.value =
                SingleLiveEvent(Either.right(handleNetworkExceptions(e)))
        }
    }

    /**
     * Get user address list details and update the its live data based on the result.
     * @param clientId Client id used to fetch the address list
     */
    suspend fun getAddressList(clientId: String) {
        runCatching {
            applicationNetworkService.getAddressList(clientId)
        }.onSuccess {
            // This is a plain value rather than a SingleLiveEvent, so the latest address list
            // stays in the holder after it is set.
            addressListLiveData.value =
                Either.left(it)
        }.onFailure { e ->
            addressListLiveData.value =
                Either.right(handleNetworkExceptions(e))
        }
    }

    /**
     * Add address and update the its status live data based on the result.
     */
    suspend fun addAddress(addEditAddressRequest: AddEditAddressRequest) {
        runCatching {
            applicationNetworkService.addAddress(addEditAddressRequest)
        }.onSuccess {
            // Each call sets a new SingleLiveEvent instance, even when the result is the same as
            // before.
            addAddressStatusLiveData.value = SingleLiveEvent<Either<Boolean, DraviviaException>>(
                Either.left(true)
            )
        }.onFailure { e ->
            addAddressStatusLiveData.value = SingleLiveEvent<Either<Boolean, DraviviaException>>(
                Either.right(handleNetworkExceptions(e))
            )
        }
    }

    /**
     * Update address and update the its status live data based on the result.
     */
    suspend fun updateAddress(addEditAddressRequest: AddEditAddressRequest) {
        runCatching {
            applicationNetworkService.updateAddress(addEditAddressRequest)
        }.onSuccess {
            updateAddressStatusLiveData.value = SingleLiveEvent<Either<Boolean, DraviviaException>>(
                Either.left(true)
            )
        }.onFailure { e ->
            updateAddressStatusLiveData.value = SingleLiveEvent<Either<Boolean, DraviviaException>>(
                Either.right(handleNetworkExceptions(e))
            )
        }
    }

    /**
     * Delete address and update the its status live data based on the result.
     * @param deliveryAddressId Delivery Address Id
     * for the address that users want to delete
     */
    suspend fun deleteAddress(deliveryAddressId: String) {
        runCatching {
            // The id is passed through unchanged; an empty or unknown id reaches the failure
            // branch only if the service call throws.
            applicationNetworkService.deleteAddress(deliveryAddressId)
        }.onSuccess {
            deleteAddressStatusLiveData.value =
                SingleLiveEvent<Either<Boolean, DraviviaException>>(
                    Either.left(true)
                )
        }.onFailure { e ->
            deleteAddressStatusLiveData.value =
                SingleLiveEvent<Either<Boolean, DraviviaException>>(
                    Either.right(handleNetworkExceptions(e))
                )
        }
    }

    /**
     * Delete account and update the its status live data based on the result.
     */
    suspend fun deleteAccount() {
        runCatching {
            // The request is built inside runCatching, so a failure while building it is reported
            // through deleteAccountStatusLiveData like a network error.
            val request = DeleteAccountRequest().apply {
                attribute = "isDeleted"
                value = true
            }
            // The body is a one-element list whose single entry sets the "isDeleted" attribute to
            // true.
            applicationNetworkService.deleteAccount(mutableListOf(request))
        }.onSuccess {
            deleteAccountStatusLiveData.value =
                SingleLiveEvent<Either<Boolean, DraviviaException>>(
                    Either.left(true)
                )
        }.onFailure { e ->
            deleteAccountStatusLiveData.value =
                SingleLiveEvent<Either<Boolean, DraviviaException>>(
                    Either.right(handleNetworkExceptions(e))
                )
        }
    }
}
