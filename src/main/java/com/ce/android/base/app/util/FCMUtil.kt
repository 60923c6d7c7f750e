/*
 * Fetches the Firebase messaging token and registers it with the app's notification server, and
 * unregisters the device by its ID. register asks Firebase for the token asynchronously and, given
 * a non-empty token, hands it to registerWithServer, which builds a request from the device ID and
 * sends it in a GlobalScope coroutine. Failures at each step are reported to Crashlytics rather
 * than thrown, and successful responses are ignored.
 */
package com.ce.android.base.app.util

import android.content.Context
import android.util.Log

import com.ce.android.base.app.DraviviaAplication
import com.google.firebase.messaging.FirebaseMessaging
import com.dravivia.sdk.data.jackson.devicemanager.DeviceRegisterRequest
import com.dravivia.sdk.repositories.FCMRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FCMUtil {
    private const val TAG = "FCMUtil"

    fun getTAG(): String {
        return TAG
    }

    fun register(context: Context) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    CommonUtilsKt.setCustomCrashlyticsException(it, "Failed to fetch FCM token", null)
                    Log.d(
                        getTAG(), "Fetching FCM token failed", it
                    )
                }
                // A failed task carries no usable result, so the listener stops here before
                // reading task.result.
                return@addOnCompleteListener
            }
            val token = task.result
            // A null or empty token is dropped silently, with no report, so nothing is registered.
            if (token.isNullOrEmpty()) {
                return@addOnCompleteListener
            }

            registerWithServer(context, token)
        }
    }

    private fun registerWithServer(context: Context, token: String?) {
        val deviceID = CommonUtils.getUniqueDeviceID(context)
        val request = DeviceRegisterRequest("android", deviceID)
        val repository = FCMRepository(DraviviaAplication.getApplicationNetworkService())
        // The launched job is not returned, so callers cannot wait for registration to finish or
        // learn its outcome.
        GlobalScope.launch {
            when (val apiResponse = repository.registerWithNotificationServer(token, request)) {
                is ApiResponse.Success<*> -> {
                }
                is ApiResponse.Error<*> -> CommonUtilsKt.setCustomCrashlyticsException(
                    Exception(apiResponse.message.toString() + " " + apiResponse.code),
                    "Failed to register token with server",
                    null
                )
            }
        }
    }

    /**
     * Unregistering needs only the device ID, not a token, so it does not depend on a token fetch
     * succeeding. The returned job lets a sign-out clear the login only once the call is done,
     * since the call needs the session.
     */
    fun unregisterWithServer(context: Context): Job {
        val deviceID = CommonUtils.getUniqueDeviceID(context)
        val repository = FCMRepository(DraviviaAplication.getApplicationNetworkService())
        return GlobalScope.launch {
            when (val apiResponse = repository.unregisterWithNotification(deviceID)) {
                is ApiResponse.Success<*> -> {
                }
                is ApiResponse.Error<*> -> {
                    // An Error response is only reported here, so the job still completes
                    // normally, and a caller joining it cannot tell success from failure.
                    CommonUtilsKt.setCustomCrashlyticsException(
                        Exception(apiResponse.message.toString() + " " + apiResponse.code),
                        "Failed to unregister token with server",
                        null
                    )
                }
            }
        }
    }
}
