package com.dravivia.sdk.network

import android.util.Log
import com.dravivia.sdk.NewSDKContext
import com.dravivia.sdk.exceptions.DraviviaRestClientException
import com.dravivia.sdk.utility.SDKUtil
import com.microsoft.clarity.Clarity
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns any non-2xx response that carries an error header into an DraviviaRestClientException,
 * so the caller never receives that response.
 */
class DraviviaExceptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val url = request.url.toString()
        val errorStatusCode = response.code
        val errorCode = response.headers["dravivia-code"]
        val errorMessage = response.headers["dravivia-message"]
        val traceId = response.headers["trace-id"]

        // The dravivia-code header is checked first, so it wins when WWW-Authenticate is also
        // present.
        if (!response.isSuccessful && response.headers["dravivia-code"] != null) {
            when (response.headers["dravivia-code"]) {
                "RECAPTCHA_TOKEN_INVALID",
                "RECAPTCHA_SCORE_ERROR",
                "RECAPTCHA_VALIDATION_ERROR",
                "RECAPTCHA_INC_DEVICE_ERROR",
                "RECAPTCHA_TOKEN_NOT_FOUND" -> {
                    // Prepare the custom message and keys for Crashlytics
                    val customMessage = buildString {
                        append("🔥 Error Logged 🔥").append('\n')
                        append("Error Code : ${errorCode ?: "N/A"}").append('\n')
                        append("Error Message : ${errorMessage ?: "N/A"}").append('\n')
                        append("Request URL : $url").append('\n')
                        append("Trace ID : ${traceId ?: "N/A"}").append('\n')
                    }
                    val customKeys = hashMapOf<String, Any?>(
                        "Error Code" to errorCode,
                        "Error Message" to errorMessage,
                        "traceId" to traceId,
                        "url" to url,
                        "status Code" to errorStatusCode
                    )
                    // Only the reCAPTCHA codes are reported to Crashlytics, but every code in this
                    // branch still throws below.
                    SDKUtil.setCustomCrashlyticsException(Exception("Recapture Failed Response"), customMessage, customKeys)
                }

                else -> Log.d("DraviviaExceptionInterceptor", response.headers["dravivia-code"].toString())
            }
            // The caller never sees this response, so it is closed here to free its connection.
            response.close()
            throw DraviviaRestClientException(
                response.code,
                errorCode,
                errorMessage,
                traceId
            )
        } else if (!response.isSuccessful && response.headers["WWW-Authenticate"] != null) {
            // Expects a value such as error="invalid_token", error_description="expired", with
            // comma-separated key=value parts. The quotes are stripped, giving invalid_token and
            // expired; a missing part or value stays null.
            val error = response.headers["WWW-Authenticate"].toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val errorCode = error[0].split("=").dropLastWhile { it.isEmpty() }.getOrNull(1)?.replace("^\"|\"$".toRegex(), "")
            val errorMessage = error.getOrNull(1)?.split("=")?.dropLastWhile { it.isEmpty() }?.getOrNull(1)?.replace("^\"|\"$".toRegex(), "")
            response.close()
            throw DraviviaRestClientException(response.code, errorCode, errorMessage, null)
        }

        // Tag the Clarity session with the trace id
        response.headers["trace-id"]?.let {
            if (NewSDKContext.isClarityEnabled()) {
                Clarity.setCustomTag("trace-id", it)
            }
        }

        return response
    }

}
