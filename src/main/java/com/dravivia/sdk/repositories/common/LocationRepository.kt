/*
 * Both methods call one ApiService endpoint each and post the reply or the handleNetworkExceptions
 * error, wrapped in a new SingleLiveEvent, to their own LiveData. getLocationDetails adds the
 * SDK's language code, and getLocations first flattens its request object into a parameter map.
 */
package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.data.jackson.stores.Store
import com.dravivia.sdk.data.jackson.stores.StoresRequest
import com.dravivia.sdk.data.jackson.stores.StoresResponse
import com.dravivia.sdk.database.DatabaseHelper
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Store (location) calls. Each posts its outcome to its LiveData, so it must resume on the main
 * thread.
 */
class LocationRepository(
    private val applicationNetworkService: ApiService,
    @Suppress("UNUSED_PARAMETER") databaseHelper: DatabaseHelper
) : BaseRepository() {

    val orderLocationDetailLiveData = MutableLiveData<SingleLiveEvent<Either<Store, DraviviaException>>>()

    val locationsLiveData = MutableLiveData<SingleLiveEvent<Either<StoresResponse, DraviviaException>>>()

    suspend fun getLocationDetails(storeId: String) {
        runCatching {
            // storeId goes out unchanged, and the language code is read inside runCatching, so a
            // context failure also posts Right.
            applicationNetworkService.getLocationDetail(storeId, SDKContext.getContextInstance().languageCode)
        }.onSuccess { resp ->
            orderLocationDetailLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            orderLocationDetailLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * The request's properties go out as query parameters; unset ones are left out, since
     * Retrofit rejects a null query value.
     */
    suspend fun getLocations(storesRequest: StoresRequest) {
        runCatching {
            // Jackson turns the request's serializable properties into a name-to-value map.
            // Because this runs inside runCatching, a conversion error posts Right just like a
            // network error.
            val params = ObjectMapper().convertValue(storesRequest, object : TypeReference<MutableMap<String, Any?>>() {})
            // Removing from the values view removes the whole entry, so {a=1, b=null} leaves
            // {a=1}.
            params.values.removeAll { it == null }
            applicationNetworkService.getLocations(params)
        }.onSuccess { resp ->
            locationsLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            locationsLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }
}
