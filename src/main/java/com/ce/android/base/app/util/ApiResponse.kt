package com.ce.android.base.app.util

/**
 * The outcome of a call whose caller only needs to know whether it worked: Success with the
 * reply's body, or Error with the HTTP status (null when no reply came) and a message.
 */
sealed class ApiResponse<out T> {

    data class Success<out T>(val data: T) : ApiResponse<T>()

    data class Error<out T>(val code: Int?, val message: String?) : ApiResponse<T>()
}
