package com.dravivia.sdk.exceptions

import java.io.IOException

/**
 * Getting a new access token failed for a reason other than a rejected refresh token. Thrown from
 * the OkHttp authenticator, so it is an IOException.
 */
class TokenRefreshException : IOException("Access token refresh failed")
