package com.ce.android.base.app.util.captcha

import android.app.Application
import android.util.Log

import com.ce.android.base.app.util.CommonUtilsKt
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaException
import com.google.android.recaptcha.RecaptchaTasksClient
import com.dravivia.sdk.data.jackson.appconfig.Recaptcha as RecaptchaConfig

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This object provides utility methods for manage google captcha, such as fetch captcha token
 *
 */
object CaptchaManagerKotlin {

    /**
     * Token callbacks waiting in FIFO order. Each executeTask result serves exactly one of them,
     * via completeTokenRequest.
     */
    private val pendingTokenListeners = CopyOnWriteArrayList<(String) -> Unit>() // Callback for tokens
    /**
     * Callbacks waiting for initCaptcha. All of them are notified once fetchTaskClient succeeds or
     * fails.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>() // Callbacks to be notified
    @Volatile private var recaptchaClient: RecaptchaTasksClient? = null
    @Volatile    private var isInitializing = false // Lock mechanism to prevent multiple initializations
    /**
     * At most one executeTask chain runs at a time. Later callers wait in pendingTokenListeners.
     */
    @Volatile    private var isTokenRequestInProgress = false // To avoid parallel requests
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Callers receive an empty string when no token could be produced.
     */
    @JvmStatic
    fun getCaptchaToken(application: Application, siteKey: String, callback: (String) -> Unit) {
        val client = recaptchaClient
        if (client != null) {
            // Add listener to the queue
            synchronized(this) {
                pendingTokenListeners.add(callback)
                // The check and the set share one lock, so only one caller goes on to start
                // attemptGetToken.
                if (isTokenRequestInProgress) return // Wait for the current request to complete
                isTokenRequestInProgress = true
            }
            attemptGetToken(client, 1)
        } else {
            // recaptchaClient isn't ready, queue this listener and initialize once
            synchronized(this) {
                pendingTokenListeners.add(callback)
            }
            // Only the first caller starts fetchTaskClient. Concurrent callers are queued in
            // pendingCallbacks.
            initCaptcha(application, siteKey) { success ->
                if (success && recaptchaClient != null) {
                    // Once initialized, start processing the token queue, unless another queued
                    // caller already started it
                    synchronized(this) {
                        if (isTokenRequestInProgress) return@initCaptcha
                        isTokenRequestInProgress = true
                    }
                    attemptGetToken(recaptchaClient!!, 1)
                } else {
                    // If client initialization failed or the client is null, provide an empty
                    // token to this listener, which leaves the queue
                    pendingTokenListeners.remove(callback)
                    callback("")
                }
            }
        }
    }

    @JvmStatic
    fun initCaptcha(application: Application, siteKey: String, callback: (Boolean) -> Unit) {
        // Fast path without taking the lock once a client exists.
        if (recaptchaClient != null) {
            callback(true) // If already initialized, return true
            return
        }

        // Adding and checking under one lock means a callback queued during an ongoing
        // initialization is notified by that same completion.
        synchronized(this) {
            // If initialization is already in progress, queue this callback
            pendingCallbacks.add(callback)
            if (isInitializing) return // Wait for the ongoing initialization to finish

            isInitializing = true // Mark initialization as in progress
        }

        Recaptcha.fetchTaskClient(application, siteKey)
            .addOnSuccessListener { client ->
                recaptchaClient = client
                isInitializing = false

                // Notify all pending callbacks that initialization is done
                synchronized(this) {
                    for (pendingCallback in pendingCallbacks) {
                        pendingCallback(true)
                    }
                    pendingCallbacks.clear() // Clear the list after notifying all callbacks
                }
            }
            .addOnFailureListener { e ->
                CommonUtilsKt.setCustomCrashlyticsException(e, "Failed to initialize recapture", null)
                isInitializing = false

                // Notify all pending callbacks of failure
                synchronized(this) {
                    for (pendingCallback in pendingCallbacks) {
                        pendingCallback(false)
                    }
                    pendingCallbacks.clear()
                }
            }
    }

    /**
     * NETWORK_ERROR retries after attempts 1 and 2, giving three tries with delays of 1 s and 2 s.
     * NO_NETWORK_FOUND gives up at once. Any other error retries after attempts 1 to 3, giving
     * four tries with delays of 1 s, 2 s and 3 s.
     */
    private fun attemptGetToken(client: RecaptchaTasksClient, attemptCount: Int) {
        client.executeTask(RecaptchaAction.LOGIN)
            .addOnSuccessListener { token ->
                completeTokenRequest(token)
            }
            .addOnFailureListener { e ->
                val exception = e as RecaptchaException
                val errorCode = exception.errorCode.name
                val isNetworkError = errorCode == "NETWORK_ERROR"
                val isNoNetworkFound = errorCode == "NO_NETWORK_FOUND"
                if (isNetworkError) {
                    if (attemptCount <= 2) {
                        // Log error and retry
                        ioScope.launch {
                            // The delay grows linearly with the attempt count: attempt 2 waits
                            // 2000 ms.
                            delay((1000 * attemptCount).toLong()) // Linear backoff
                            Log.d("CaptchaManagerKotlin", "attempts: $attemptCount")
                            attemptGetToken(client, attemptCount + 1) // Retry
                        }
                    } else {
                        // Max retries exceeded, give up and return empty token
                        CommonUtilsKt.setCustomCrashlyticsException(e, "Failed to generate recapture token", mapOf("attempt" to attemptCount))
                        completeTokenRequest("")
                    }
                } else if (isNoNetworkFound) {
                    CommonUtilsKt.setCustomCrashlyticsException(e, "No network found to generate recapture token", null)
                    completeTokenRequest("")
                } else if (attemptCount <= 3) {
                    // Log error and retry
                    ioScope.launch {
                        delay((1000 * attemptCount).toLong()) // Linear backoff
                        Log.d("CaptchaManagerKotlin", "attempts: $attemptCount")
                        attemptGetToken(client, attemptCount + 1) // Retry
                    }
                } else {
                    // Max retries exceeded, give up and return empty token
                    CommonUtilsKt.setCustomCrashlyticsException(e, "Failed to generate recapture token", mapOf("attempt" to attemptCount))
                    completeTokenRequest("")
                }
            }
    }

    /**
     * This uses the same monitor as the synchronized(this) blocks. It serves one listener per
     * result, then starts the next request if more listeners are waiting, so the queue drains one
     * at a time.
     */
    @Synchronized
    private fun completeTokenRequest(token: String) {
        isTokenRequestInProgress = false

        // Call the FIRST listener in the queue
        if (pendingTokenListeners.isNotEmpty()) {
            val listener = pendingTokenListeners.removeAt(0) // Get and remove the first listener
            // The listener always runs on the main thread, whatever thread delivered the result.
            CoroutineScope(Dispatchers.Main).launch {
                listener(token)
            }

            // Proceed to the next request in the queue if there are more listeners
            if (pendingTokenListeners.isNotEmpty() && recaptchaClient != null) {
                isTokenRequestInProgress = true
                attemptGetToken(recaptchaClient!!, 1)
            }
        }
    }

    @JvmStatic
    fun getRecaptchaClient(): RecaptchaTasksClient? = recaptchaClient

    @JvmStatic
    fun reset() {
        // Queued callbacks are dropped without being called.
        recaptchaClient = null
        isInitializing = false
        isTokenRequestInProgress = false
        pendingCallbacks.clear()
        pendingTokenListeners.clear()
    }

    @JvmStatic
    fun isRecaptureEnableForLogin(recaptchaConfig: RecaptchaConfig): Boolean {
        // The feature counts as enabled only when the config is active, keyId is non-empty, and
        // the login flag in enableFor is set. The sibling checks differ only in which flag they
        // read.
        if (recaptchaConfig.isActive && recaptchaConfig.keyId != null && recaptchaConfig.keyId.isNotEmpty() && recaptchaConfig.enableFor != null && recaptchaConfig.enableFor.isLogin) {
            return true
        }
        return false
    }


    @JvmStatic
    fun isRecaptureEnableForCreateAccount(recaptchaConfig: RecaptchaConfig): Boolean {
        if (recaptchaConfig.isActive && recaptchaConfig.keyId != null && recaptchaConfig.keyId.isNotEmpty() && recaptchaConfig.enableFor != null && recaptchaConfig.enableFor.isCreateAccount) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isRecaptureEnableForPayment(recaptchaConfig: RecaptchaConfig): Boolean {
        if (recaptchaConfig.isActive && recaptchaConfig.keyId != null && recaptchaConfig.keyId.isNotEmpty() && recaptchaConfig.enableFor != null && recaptchaConfig.enableFor.isPayment) {
            return true
        }
        return false
    }


    @JvmStatic
    fun isRecaptureEnableForAddGiftCards(recaptchaConfig: RecaptchaConfig): Boolean {
        if (recaptchaConfig.isActive && recaptchaConfig.keyId != null && recaptchaConfig.keyId.isNotEmpty() && recaptchaConfig.enableFor != null && recaptchaConfig.enableFor.isAddGiftCard) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isRecaptureEnable(recaptchaConfig: RecaptchaConfig): Boolean {
        // Unlike the per-feature checks, this one ignores enableFor.
        if (recaptchaConfig.isActive && recaptchaConfig.keyId != null && recaptchaConfig.keyId.isNotEmpty()) {
            return true
        }
        return false
    }

}
