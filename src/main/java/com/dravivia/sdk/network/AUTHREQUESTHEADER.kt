package com.dravivia.sdk.network

/**
 * Marks an ApiService call authenticated as the client app (the OAuth token call): NetworkClient
 * adds `Authorization: Basic <client credentials>`.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AUTHREQUESTHEADER
