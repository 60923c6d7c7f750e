/*
 * Each method makes its ApiService calls inside runCatching and stores, in its own LiveData, Left
 * with the result or Right with the handleNetworkExceptions error, every value in a new
 * SingleLiveEvent. Only createAnOrder makes more than one call. It creates the order, fetches the
 * store menu, writes the menu as JSON into DatabaseHelper on the IO dispatcher, and only then
 * posts the create reply. No method reads another's field, so the calls need no set order.
 */
package com.dravivia.sdk.repositories.common

import androidx.lifecycle.MutableLiveData
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.data.jackson.order.AddOrderItemRequest
import com.dravivia.sdk.data.jackson.order.AddOrderItemResponse
import com.dravivia.sdk.data.jackson.order.CreateOrderResponse
import com.dravivia.sdk.data.jackson.order.Order
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapResponse
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse
import com.dravivia.sdk.data.jackson.order.OrderUpdateRequest
import com.dravivia.sdk.database.DatabaseHelper
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.BaseRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Order calls. Each posts its outcome to its LiveData, so it must resume on the main thread.
 */
class OrderRepository(
    private val applicationNetworkService: ApiService,
    private val databaseHelper: DatabaseHelper
) : BaseRepository() {

    val createOrderStatusLiveData = MutableLiveData<SingleLiveEvent<Either<CreateOrderResponse, DraviviaException>>>()

    val updateOrderStatusLiveData = MutableLiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>>()

    val addOrderItemStatusLiveData = MutableLiveData<SingleLiveEvent<Either<AddOrderItemResponse, DraviviaException>>>()

    val orderAvailabilityLiveData = MutableLiveData<SingleLiveEvent<Either<OrderAvailabilityResponse, DraviviaException>>>()

    val orderAvailabilityAsapLiveData = MutableLiveData<SingleLiveEvent<Either<OrderAvailabilityAsapResponse, DraviviaException>>>()

    /**
     * Creates the order, then loads the store's menu with storeMenuParams and keeps it in the
     * database under those parameters. The order counts as created only when both worked.
     */
    suspend fun createAnOrder(createOrderRequest: Order, storeMenuParams: Map<String, String>) {
        runCatching {
            // Runs first; if it throws, the menu is never requested and nothing is saved.
            val createOrderResponse = applicationNetworkService.createAnOrder(createOrderRequest)
            // toMutableMap gives the service a new map, so the caller's map is neither shared nor
            // changed.
            val storeMenu = applicationNetworkService.getStoreMenu(storeMenuParams.toMutableMap())
            // A null Response skips the check. A non-2xx one is thrown as HttpException, so
            // runCatching turns it into Right and the menu is not saved.
            if (storeMenu != null && !storeMenu.isSuccessful) {
                throw HttpException(storeMenu)
            }
            // Sorting makes the key independent of the map's order: {storeId=12, lang=en} gives
            // lang=en&storeId=12. Values are joined as they are, without URL encoding.
            val menuKey = storeMenuParams.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
            // A null menu Response serializes to the JSON text null, and that text is what gets
            // saved.
            val menuJson = ObjectMapper().writeValueAsString(storeMenu?.body())
            // The database write leaves the main thread. withContext then returns to the caller's
            // dispatcher, so the LiveData is still set there.
            withContext(Dispatchers.IO) {
                databaseHelper.saveStoreMenu(menuKey, menuJson)
            }
            // The create reply is the result; the menu only reaches the database.
            createOrderResponse
        }.onSuccess { resp ->
            createOrderStatusLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            createOrderStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * Left(true) when the server accepted the changes.
     */
    suspend fun updateOrder(orderUpdateRequest: OrderUpdateRequest, orderId: String) {
        runCatching {
            // A null item list goes out as an empty list. The result is Left(true) only for a 2xx
            // reply: an HTTP error code gives Left(false), and a thrown exception gives Right.
            applicationNetworkService.updateOrder(orderId, orderUpdateRequest.orderUpdateItems.orEmpty())
        }.onSuccess { resp ->
            updateOrderStatusLiveData.value = SingleLiveEvent(Either.left(resp?.isSuccessful == true))
        }.onFailure { error ->
            updateOrderStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    suspend fun addOrderItems(orderId: String, addOrderItemRequest: AddOrderItemRequest) {
        runCatching {
            applicationNetworkService.addOrderItems(orderId, SDKContext.getContextInstance().languageCode, addOrderItemRequest)
        }.onSuccess { resp ->
            addOrderItemStatusLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            addOrderItemStatusLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    /**
     * Here the language comes from the caller, whereas addOrderItems reads it from SDKContext.
     */
    suspend fun checkOrderAvailability(locationId: String, language: String, orderAvailabilityRequest: OrderAvailabilityRequest) {
        runCatching {
            applicationNetworkService.checkOrderAvailability(locationId, language, orderAvailabilityRequest)
        }.onSuccess { resp ->
            orderAvailabilityLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            orderAvailabilityLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }

    suspend fun checkOrderAvailabilityAsap(locationId: String, orderAvailabilityAsapRequest: OrderAvailabilityAsapRequest) {
        runCatching {
            applicationNetworkService.checkOrderAvailabilityAsap(locationId, orderAvailabilityAsapRequest)
        }.onSuccess { resp ->
            orderAvailabilityAsapLiveData.value = SingleLiveEvent(Either.left(resp))
        }.onFailure { error ->
            orderAvailabilityAsapLiveData.value = SingleLiveEvent(Either.right(handleNetworkExceptions(error)))
        }
    }
}
