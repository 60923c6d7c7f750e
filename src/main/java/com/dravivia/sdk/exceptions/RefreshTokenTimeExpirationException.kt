package com.dravivia.sdk.exceptions

import java.io.IOException

/**
 * The server rejected the refresh token (invalid_grant): the session is over and the user has to
 * sign in again. Thrown from the OkHttp authenticator, so it is an IOException.
 */
class RefreshTokenTimeExpirationException : IOException("Refresh token expired")
