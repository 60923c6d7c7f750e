/*
 * Gives an ordering screen one place to start order, address, store and user-detail requests and
 * to watch their results. Each public function launches one repository call in viewModelScope and
 * returns at once. The outcome arrives later on a LiveData that re-exposes the matching repository
 * LiveData through Transformations.map. Every result is an Either holding either the response or a
 * DraviviaException, and most are wrapped in SingleLiveEvent. A caller observes a LiveData and
 * calls its matching function, and each LiveData is read from the same repository instance that
 * function works on.
 */
package com.dravivia.sdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravivia.sdk.data.jackson.addresses.AddEditAddressRequest
import com.dravivia.sdk.data.jackson.addresses.AddressListResponse
import com.dravivia.sdk.data.jackson.order.AddOrderItemRequest
import com.dravivia.sdk.data.jackson.order.AddOrderItemResponse
import com.dravivia.sdk.data.jackson.order.CreateOrderResponse
import com.dravivia.sdk.data.jackson.order.Order
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapResponse
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse
import com.dravivia.sdk.data.jackson.order.OrderUpdateRequest
import com.dravivia.sdk.data.jackson.stores.Store
import com.dravivia.sdk.data.jackson.stores.StoresRequest
import com.dravivia.sdk.data.jackson.stores.StoresResponse
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse
import com.dravivia.sdk.database.DatabaseHelper
import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.network.ApiService
import com.dravivia.sdk.repositories.common.LocationRepository
import com.dravivia.sdk.repositories.common.OrderRepository
import com.dravivia.sdk.repositories.common.UserOperationsRepository
import com.dravivia.sdk.utility.Either
import com.dravivia.sdk.utility.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * Both dependencies feed the repositories built below, so every request goes through one network
 * service; the database helper goes only to the order and location repositories.
 */
class OrderTypeSelectionViewModel(
    applicationNetworkService: ApiService,
    databaseHelper: DatabaseHelper
) : ViewModel() {

    private val orderRepository = OrderRepository(applicationNetworkService, databaseHelper)
    private val locationRepository = LocationRepository(applicationNetworkService, databaseHelper)
    /**
     * userOperationsRepository and userDetailsRepository are two separate instances, each with its
     * own LiveData. Addresses are read from the first and user details from the second, so a
     * getter and the LiveData it feeds must stay on the same instance.
     */
    private val userOperationsRepository = UserOperationsRepository(applicationNetworkService)

    private val userDetailsRepository = UserOperationsRepository(applicationNetworkService)

    /**
     * Each mapping unwraps a nullable value with !!, so a null emitted by the repository throws
     * NullPointerException inside the map. Transformations.map runs only while the resulting
     * LiveData has an active observer.
     */
    val createOrderStatusLiveData: LiveData<SingleLiveEvent<Either<CreateOrderResponse, DraviviaException>>> =
        Transformations.map(orderRepository.createOrderStatusLiveData) { either -> either!! }

    val updateOrderStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        Transformations.map(orderRepository.updateOrderStatusLiveData) { either -> either!! }

    val orderLocationDetailLiveData: LiveData<SingleLiveEvent<Either<Store, DraviviaException>>> =
        Transformations.map(locationRepository.orderLocationDetailLiveData) { either -> either!! }

    val addOrderItemStatusLiveData: LiveData<SingleLiveEvent<Either<AddOrderItemResponse, DraviviaException>>> =
        Transformations.map(orderRepository.addOrderItemStatusLiveData) { either -> either!! }

    /**
     * Unlike most results here, the address list and user details are a bare Either with no
     * SingleLiveEvent wrapper.
     */
    val addressListLiveData: LiveData<Either<AddressListResponse, DraviviaException>> =
        Transformations.map(userOperationsRepository.addressListLiveData) { either -> either!! }

    val addAddressStatusLiveData: LiveData<SingleLiveEvent<Either<Boolean, DraviviaException>>> =
        Transformations.map(userOperationsRepository.addAddressStatusLiveData) { either -> either!! }

    val locationsLiveData: LiveData<SingleLiveEvent<Either<StoresResponse, DraviviaException>>> =
        Transformations.map(locationRepository.locationsLiveData) { either -> either!! }

    val userDetailsLiveData: LiveData<Either<UserDetailsResponse, DraviviaException>> =
        Transformations.map(userDetailsRepository.userDetailLiveData) { either -> either!! }

    val orderAvailabilityLiveData: LiveData<SingleLiveEvent<Either<OrderAvailabilityResponse, DraviviaException>>> =
        Transformations.map(orderRepository.orderAvailabilityLiveData) { either -> either!! }

    val orderAvailabilityAsapLiveData: LiveData<SingleLiveEvent<Either<OrderAvailabilityAsapResponse, DraviviaException>>> =
        Transformations.map(orderRepository.orderAvailabilityAsapLiveData) { either -> either!! }

    /**
     * The coroutine belongs to viewModelScope, so the request is cancelled if the ViewModel is
     * cleared first. The function returns before the request ends, and the outcome is read from
     * createOrderStatusLiveData.
     */
    fun createAnOrder(createOrderRequest: Order, storeMenuParams: Map<String, String>) {
        viewModelScope.launch {
            orderRepository.createAnOrder(createOrderRequest, storeMenuParams)
        }
    }

    fun updateOrder(orderUpdateRequest: OrderUpdateRequest, orderId: String) {
        viewModelScope.launch {
            orderRepository.updateOrder(orderUpdateRequest, orderId)
        }
    }

    fun getLocationDetails(storeId: String) {
        viewModelScope.launch {
            locationRepository.getLocationDetails(storeId)
        }
    }

    fun addOrderItems(orderId: String, addOrderItemRequest: AddOrderItemRequest) {
        viewModelScope.launch {
            orderRepository.addOrderItems(orderId,addOrderItemRequest)
        }
    }

    fun getAddressList(clientId: String) {
        viewModelScope.launch {
            userOperationsRepository.getAddressList(clientId)
        }
    }

    fun addAddress(addEditAddressRequest: AddEditAddressRequest) {
        viewModelScope.launch {
            userOperationsRepository.addAddress(addEditAddressRequest)
        }
    }

    fun getLocations(storesRequest: StoresRequest) {
        viewModelScope.launch {
            locationRepository.getLocations(storesRequest)
        }
    }

    /**
     * Calls userDetailsRepository, not userOperationsRepository, because that is the instance
     * behind userDetailsLiveData.
     */
    fun getUserDetails() {
        viewModelScope.launch {
            userDetailsRepository.getUserDetails()
        }
    }

    /**
     * locationId and language travel as separate arguments beside the request body. The outcome is
     * read from orderAvailabilityLiveData, while the ASAP variant below reports on
     * orderAvailabilityAsapLiveData.
     */
    fun checkOrderAvailability(
        locationId: String,
        language: String,
        orderAvailabilityRequest: OrderAvailabilityRequest
    ) {
        viewModelScope.launch {
            orderRepository.checkOrderAvailability(locationId, language, orderAvailabilityRequest)
        }
    }

    fun checkOrderAvailabilityAsap(
        locationId: String,
        orderAvailabilityAsapRequest: OrderAvailabilityAsapRequest
    ) {
        viewModelScope.launch {
            orderRepository.checkOrderAvailabilityAsap(locationId, orderAvailabilityAsapRequest)
        }
    }
}
