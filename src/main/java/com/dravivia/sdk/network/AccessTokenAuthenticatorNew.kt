package com.dravivia.sdk.network

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dravivia.sdk.configs.SDKContext
import com.dravivia.sdk.exceptions.RefreshTokenTimeExpirationException
import com.dravivia.sdk.exceptions.TokenRefreshException
import com.dravivia.sdk.utility.SDKUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp calls this on a 401. It returns the request retried with a fresh bearer token, returns
 * null to hand the 401 back to the caller, or throws to stop retrying once the refresh token is
 * rejected.
 */
class AccessTokenAuthenticatorNew(val sharedPreferences: SharedPreferences) : Authenticator {

    private val mutex = Mutex()

    @Volatile
    private var refreshTokenDeferred: Deferred<String>? = null

    @Volatile
    private var refreshFailed = false

    /** The refresh token the server rejected; a new sign-in stores another, which may refresh again. */
    @Volatile
    private var failedRefreshToken: String? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        val errorCode = response.headers.get("dravivia-code")
        val errorMessage = response.headers.get("dravivia-message")
        val traceId = response.headers.get("trace-id")
        val clientId = response.request.headers.get("clientid")

        // The server rejected the refresh token: report it and force a logout
        if (response.headers("dravivia-code").contains("invalid_grant")) {
            // Every later 401 throws without trying to refresh until a new sign-in stores another
            // refresh token. The header value must equal "invalid_grant" exactly.
            refreshFailed = true
            failedRefreshToken = sharedPreferences.getString("refresh_token", "")
            refreshTokenDeferred = null // Clear any leftover deferred tasks

            val customMessage = buildString {
                append("🔥 Error Logged 🔥").append('\n')
                append("Error Code : ${errorCode ?: "N/A"}").append('\n')
                append("Error Message : ${errorMessage ?: "N/A"}").append('\n')
                append("Client ID: $clientId").append('\n')
                append("Trace ID : ${traceId ?: "N/A"}").append('\n')
            }
            val customKeys = hashMapOf<String, Any?>(
                "Error Code" to errorCode,
                "Error Message" to errorMessage,
                "traceId" to traceId,
                "status Code" to response.code
            )

            SDKUtil.setCustomCrashlyticsException(Exception("Logout by Invalid Grant"), customMessage, customKeys)

            // Throw exception to cancel any pending or subsequent attempts
            throw RefreshTokenTimeExpirationException()
        }

        val currentRefreshToken = sharedPreferences.getString("refresh_token", "") ?: return null
        // Only requests that already carried an Authorization header are retried. With no stored
        // refresh token there is nothing to refresh.
        if (response.request.header("Authorization") == null || currentRefreshToken.isBlank()) {
            return null
        }

        // A previous refresh already failed for this refresh token
        if (refreshFailed && currentRefreshToken != failedRefreshToken) refreshFailed = false
        if (refreshFailed) throw RefreshTokenTimeExpirationException()

        // Synchronize access to the token refresh process
        return runBlocking {
            // authenticate runs synchronously on OkHttp's thread, so runBlocking holds that thread
            // while the mutex lets one caller at a time check or refresh.
            mutex.withLock {
                // Double-checked locking pattern
                if (refreshFailed) throw RefreshTokenTimeExpirationException()

                val currentAccessToken = sharedPreferences.getString("access_token", "")
                val oldAccessToken = response.request.header("Authorization")
                val newHeaderToken = "Bearer $currentAccessToken"

                // If the access token has already been updated by another thread,
                // simply retry with the new token.
                if (oldAccessToken != newHeaderToken) {
                    // The stored token differs from the one this request sent, which means another
                    // call has already refreshed it. Retry with the stored token instead of
                    // refreshing again.
                    return@withLock response.request.newBuilder()
                        .header("Authorization", newHeaderToken)
                        .build()
                }

                // Start or reuse the token refresh process
                if (refreshTokenDeferred == null) {
                    // The refresh runs in its own IO scope rather than the caller's, so it is not
                    // tied to the blocked caller.
                    refreshTokenDeferred = CoroutineScope(Dispatchers.IO).async {
                        performTokenRefresh(currentRefreshToken)
                    }
                }

                val refreshedToken = try {
                    refreshTokenDeferred!!.await()
                } catch (e: Exception) {
                    refreshTokenDeferred = null

                    // An invalid grant marks this refresh token as failed and is rethrown as is.
                    // Any other failure, such as a timeout, becomes a TokenRefreshException, and
                    // the next 401 tries the refresh again.
                    if (e is RefreshTokenTimeExpirationException) {
                        refreshFailed = true
                        failedRefreshToken = currentRefreshToken
                        throw e // Re-throw to propagate the specific error
                    }
                    throw TokenRefreshException()
                }

                // Reset deferred so future 401s trigger a fresh check or success
                refreshTokenDeferred = null

                response.request.newBuilder()
                    .header("Authorization", "Bearer $refreshedToken")
                    .build()
            }
        }
    }

    /**
     * This is a blocking call made through execute(). An invalid_grant substring in the error code
     * means the refresh token is gone; any other non-2xx response or an empty body is a generic
     * refresh failure.
     */
    private fun performTokenRefresh(currentRefreshToken: String): String {
        val service = NetworkClient.getService(sharedPreferences)
        val response = service.getNewAccessToken(
            sharedPreferences.getString("userId", "")!!,
            currentRefreshToken,
            "refresh_token",
            "read write"
        ).execute()

        if (!response.isSuccessful) {
            // Check for specific InvalidGrant code
            val errorCode = response.headers()["dravivia-code"]
            if (errorCode?.contains("invalid_grant") == true) {
                throw RefreshTokenTimeExpirationException()
            }
            throw TokenRefreshException()
        }

        val body = response.body() ?: throw TokenRefreshException()

        // Update SDK Context
        SDKContext.getContextInstance().setAccessToken(body.accessToken)
        SDKContext.getContextInstance().setAccountID(body.accountId)

        // Expiry is stored in epoch seconds. For example, a current time of 1000 s with expiresIn
        // 3600 gives 4600.
        val expirationTime = System.currentTimeMillis() / 1000 + body.expiresIn
        sharedPreferences.edit {
            putString("refresh_token", body.refreshToken)
            putString("access_token", body.accessToken)
            putLong("access_token_expiration_time", expirationTime)
        }

        return body.accessToken
    }
}
