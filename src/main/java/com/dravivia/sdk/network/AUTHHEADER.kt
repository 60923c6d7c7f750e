package com.dravivia.sdk.network

/**
 * Marks an ApiService call that needs the user's bearer token: NetworkClient adds
 * `Authorization: Bearer <access token>`.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AUTHHEADER
