package com.dravivia.sdk.repositories

import com.dravivia.sdk.exceptions.DraviviaException
import com.dravivia.sdk.exceptions.DraviviaRestClientException
import com.dravivia.sdk.exceptions.RefreshTokenTimeExpirationException
import com.dravivia.sdk.exceptions.TokenRefreshException
import retrofit2.HttpException

/**
 * Turns whatever a Retrofit call threw into the DraviviaException the app's screens read.
 */
open class BaseRepository {

    protected fun handleNetworkExceptions(throwable: Throwable): DraviviaException {
        return when (throwable) {
            // An error reply with the server's error headers
            is DraviviaRestClientException -> DraviviaException(
                throwable.httpCode, throwable.draviviaCode, throwable.draviviaMessage, throwable.traceId
            )
            // The session could not be refreshed: the user has to sign in again
            is RefreshTokenTimeExpirationException, is TokenRefreshException ->
                DraviviaException(1008, "invalid_grant", throwable.message)
            // An error reply without the server's error headers
            is HttpException -> DraviviaException(throwable.code(), throwable.message(), throwable.message())
            // No reply at all (no network, timeout) or an unreadable one
            else -> DraviviaException(1003, throwable.localizedMessage, throwable.message)
        }
    }
}
