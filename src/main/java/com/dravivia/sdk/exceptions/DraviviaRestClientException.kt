package com.dravivia.sdk.exceptions

import java.io.IOException

/**
 * An error reply of the new (OkHttp) stack, thrown by DraviviaExceptionInterceptor. It is an
 * IOException so that OkHttp hands it to the failed call instead of rethrowing it on its
 * dispatcher thread.
 */
class DraviviaRestClientException(
    val httpCode: Int,
    val draviviaCode: String?,
    val draviviaMessage: String?,
    val traceId: String?
) : IOException("$httpCode $draviviaCode: $draviviaMessage")
