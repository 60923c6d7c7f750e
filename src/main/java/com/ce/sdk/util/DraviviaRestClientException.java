package com.ce.sdk.util;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.RestClientException;

/**
 * An error reply of the old (RestTemplate) stack, thrown by CustomResponseErrorHandler. It is a
 * RestClientException (unchecked) so that RestTemplate passes it to the caller unwrapped.
 */
public class DraviviaRestClientException extends RestClientException {

    private final HttpStatus statusCode;
    private final String draviviaCode;
    private final String draviviaMessage;
    private final String traceId;

    public DraviviaRestClientException(HttpStatus statusCode, String draviviaCode, String draviviaMessage, String traceId) {
        super(statusCode + " " + draviviaCode + ": " + draviviaMessage);
        this.statusCode = statusCode;
        this.draviviaCode = draviviaCode;
        this.draviviaMessage = draviviaMessage;
        this.traceId = traceId;
    }

    public HttpStatus getStatusCode() {
        return statusCode;
    }

    public String getDraviviaCode() {
        return draviviaCode;
    }

    public String getDraviviaMessage() {
        return draviviaMessage;
    }

    public String getTraceId() {
        return traceId;
    }
}
