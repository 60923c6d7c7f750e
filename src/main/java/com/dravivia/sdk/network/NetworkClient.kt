package com.dravivia.sdk.network

import android.content.SharedPreferences
import android.os.Build
import com.ce.sdk.util.CommonUtils
import com.dravivia.sdk.NewSDKContext
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Builds the Retrofit ApiService of the new stack.
 */
object NetworkClient {

    private val baseClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Calls marked @AUTHREQUESTHEADER (the token call) go through a client without the error
     * interceptor and without the authenticator: AccessTokenAuthenticatorNew reads the token
     * reply's status and headers itself, and a 401 on the token call cannot come back into the
     * authenticator that is waiting for it under its lock. Every other call goes through the client
     * with DraviviaExceptionInterceptor and AccessTokenAuthenticatorNew.
     */
    fun getService(sharedPreferences: SharedPreferences): ApiService {
        val plainClient = baseClient.newBuilder()
            .addInterceptor(headerInterceptor(sharedPreferences))
            .build()
        val authClient = plainClient.newBuilder()
            .addInterceptor(DraviviaExceptionInterceptor())
            .authenticator(AccessTokenAuthenticatorNew(sharedPreferences))
            .build()
        val callFactory = Call.Factory { request ->
            val method = request.tag(Invocation::class.java)?.method()
            if (method?.isAnnotationPresent(AUTHREQUESTHEADER::class.java) == true) {
                plainClient.newCall(request)
            } else {
                authClient.newCall(request)
            }
        }
        val baseUrl = NewSDKContext.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(callFactory)
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Adds the device and app headers the old stack's CommonInterceptor sends, and the
     * Authorization header the call's annotation asks for.
     */
    private fun headerInterceptor(sharedPreferences: SharedPreferences) = Interceptor { chain ->
        val request = chain.request()
        val version = NewSDKContext.getApplicationVersion()
        val builder = request.newBuilder()
            .header("inc-device", "Android")
            .header("inc-device-osversion", Build.VERSION.SDK_INT.toString())
            .header("inc-app-version", version)
            .header("CLIENTID", NewSDKContext.getClientId())
            .header("inc-device-model", Build.MODEL)
            .header("inc-device-id", NewSDKContext.getDeviceID())
            .header("user-agent", NewSDKContext.getAppName() + "/" + version + "(Android)")
        val method = request.tag(Invocation::class.java)?.method()
        if (method?.isAnnotationPresent(AUTHHEADER::class.java) == true) {
            builder.header("Authorization", "Bearer " + sharedPreferences.getString("access_token", ""))
        } else if (method?.isAnnotationPresent(AUTHREQUESTHEADER::class.java) == true) {
            builder.header("Authorization", CommonUtils.getBase64EncodedClient())
        }
        chain.proceed(builder.build())
    }
}
