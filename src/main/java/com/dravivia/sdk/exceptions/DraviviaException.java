package com.dravivia.sdk.exceptions;

import android.content.Context;

/**
 * An error reported to the app by the SDK. statusCode is the HTTP status of a server reply, or one
 * of the SDK's own codes: 1002 a required listener is missing, 1003 the request failed without a
 * server reply (no network, unreadable body...), 1004 a server error code passed on by a broadcast,
 * 1008 the session can no longer be refreshed and the user has to sign in again. errorMessage is
 * the server's error code (for example "invalid_grant") and errorDescription its message.
 */
public class DraviviaException extends Exception {

    private final int statusCode;
    private final String errorMessage;
    private final String errorDescription;
    private final String traceId;

    public DraviviaException(int statusCode, String errorMessage, String errorDescription) {
        this(statusCode, errorMessage, errorDescription, null);
    }

    public DraviviaException(int statusCode, String errorMessage, String errorDescription, String traceId) {
        super(errorMessage);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.errorDescription = errorDescription;
        this.traceId = traceId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * The text to show the user: the server's message, or else the app's string resource named
     * after the error code (if the app defines one), or else null.
     */
    public String getErrorDescription(Context context) {
        if (errorDescription != null || context == null || errorMessage == null) {
            return errorDescription;
        }
        int resId = context.getResources().getIdentifier(errorMessage, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : null;
    }

    public String getTraceId() {
        return traceId;
    }
}
