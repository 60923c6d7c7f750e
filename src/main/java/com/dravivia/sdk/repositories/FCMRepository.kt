/*
 * Both public methods pass their request to call. call runs the Retrofit request and maps the
 * result to an ApiResponse: a success carries the body, an error reply carries its code and
 * message, and anything thrown is caught and turned into an Error.
 */
package com.dravivia.sdk.repositories

import com.ce.android.base.app.util.ApiResponse
import com.dravivia.sdk.data.jackson.devicemanager.DeviceRegisterRequest
import com.dravivia.sdk.exceptions.DraviviaRestClientException
import com.dravivia.sdk.network.ApiService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Registers this device's push token with the server and removes it again. Failures come back as
 * ApiResponse.Error, never as an exception, because the callers run on GlobalScope.
 */
class FCMRepository(private val applicationNetworkService: ApiService) {

    suspend fun registerWithNotificationServer(token: String?, deviceRegisterRequest: DeviceRegisterRequest): ApiResponse<*> {
        return call {
            // requireNotNull throws inside the call block. A null token therefore becomes
            // ApiResponse.Error with the message "No push token", and no request is sent.
            applicationNetworkService.registerFCM(requireNotNull(token) { "No push token" }, deviceRegisterRequest)
        }
    }

    suspend fun unregisterWithNotification(deviceId: String): ApiResponse<*> {
        return call { applicationNetworkService.unregisterFCM(deviceId) }
    }

    private suspend fun call(request: suspend () -> Response<ResponseBody>?): ApiResponse<*> {
        return try {
            val response = request()
            when {
                // A null Response has no HTTP code, so the Error carries null for it.
                response == null -> ApiResponse.Error<Unit>(null, "No response")
                response.isSuccessful -> ApiResponse.Success(response.body())
                else -> ApiResponse.Error<Unit>(response.code(), response.message())
            }
        } catch (e: DraviviaRestClientException) {
            // An error reply raised by the interceptor. The server's message is used, and its
            // error code is used instead when the message is null.
            ApiResponse.Error<Unit>(e.httpCode, e.draviviaMessage ?: e.draviviaCode)
        } catch (e: Exception) {
            // Any other failure, such as one with no reply at all, carries no HTTP code.
            ApiResponse.Error<Unit>(null, e.message)
        }
    }
}
