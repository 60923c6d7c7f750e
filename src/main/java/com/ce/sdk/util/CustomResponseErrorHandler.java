/*
 * Error handler for a Spring RestTemplate that turns every error response into a
 * DraviviaRestClientException. hasError tags the trace id for session analytics when that is
 * enabled, then defers to Spring's default status check. handleError reads and clears the URL that
 * CommonInterceptor stored for the current thread. It then takes the code and message from the
 * dravivia headers, from a WWW-Authenticate header, or from whatever dravivia headers exist.
 * Recaptcha failure codes are also reported to Crashlytics with the URL and status.
 */
package com.ce.sdk.util;

import android.util.Log;

import com.dravivia.sdk.configs.SDKContext;
import com.microsoft.clarity.Clarity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Turns every error response into an DraviviaRestClientException, whichever header scheme the
 * server used.
 */
public class CustomResponseErrorHandler implements ResponseErrorHandler {
    /**
     * An empty anonymous subclass of Spring's default handler, used only for its status check,
     * where 4xx and 5xx count as errors.
     */
    private ResponseErrorHandler errorHandler = new DefaultResponseErrorHandler() {};

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        String traceId = response.getHeaders().getFirst("trace-id");
        // Runs for every response, successful or not, as long as Clarity is enabled and a trace-id
        // header is present.
        if (SDKContext.getContextInstance().isClarityEnabled() && traceId != null) {
            Clarity.setCustomTag("trace-id", traceId);
        }
        return errorHandler.hasError(response);
    }

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        HttpHeaders headers = response.getHeaders();
        // Read and cleared before any branch throws, so the thread's stored URL is removed on
        // every error path.
        String url = RequestContextHolder.getUrl();
        RequestContextHolder.clear();
        // Both checks are needed: a present key whose first value is null falls through to the
        // last throw. Because code is non-null here, the equals calls below cannot fail.
        if (headers.containsKey("dravivia-code") && (headers.getFirst("dravivia-code") != null)) {
            String code = headers.getFirst("dravivia-code");
            String message = headers.getFirst("dravivia-message");
            String traceId = headers.getFirst("trace-id");
            if (code.equals("RECAPTCHA_TOKEN_NOT_FOUND")
                    || code.equals("RECAPTCHA_INC_DEVICE_ERROR")
                    || code.equals("RECAPTCHA_VALIDATION_ERROR")
                    || code.equals("RECAPTCHA_TOKEN_INVALID")
                    || code.equals("RECAPTCHA_SCORE_ERROR")
            ) {
                StringBuilder errorLog = new StringBuilder();
                errorLog.append("\ud83d\udd25 Error Logged \ud83d\udd25\n");
                errorLog.append("Error Code : ").append(code).append("\n");
                errorLog.append("Error Message : ").append(message != null ? message : "N/A").append("\n");
                errorLog.append("Request URL : ").append(url != null ? url : "N/A").append("\n");
                errorLog.append("Trace ID : ").append(traceId != null ? traceId : "N/A").append("\n");

                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("Error Code", code);
                errorMap.put("Error Message", message);
                errorMap.put("traceId", traceId);
                errorMap.put("url", url);
                // The HttpStatus object is not a String or a number, so
                // setCustomCrashlyticsException stores it as its text form.
                errorMap.put("status Code",response.getStatusCode());
                CommonUtils.setCustomCrashlyticsException(new Exception("Recapture Failed Response"), errorLog.toString(), errorMap);
            } else {
                Log.d("ResponseErrorHandler", code);
            }
            throw new DraviviaRestClientException(response.getStatusCode(), code, message, traceId);
        }else if (headers.containsKey("WWW-Authenticate")) {
            // Header holds key="value" pairs: first is the error code, second the message
            String[] values = headers.getFirst("WWW-Authenticate").split(",");
            // For example, error="invalid_token", error_description="expired" gives code
            // "invalid_token" and message "expired". A missing pair or value stays null, and a
            // comma inside the first value shifts the pairs.
            String[] codePair = values[0].split("=");
            String[] messagePair = values.length > 1 ? values[1].split("=") : new String[0];
            String code = codePair.length > 1 ? codePair[1].replaceAll("^\"|\"$", "") : null;
            String message = messagePair.length > 1 ? messagePair[1].replaceAll("^\"|\"$", "") : null;
            // No trace id is passed on this path, even if the response carried one.
            throw new DraviviaRestClientException(response.getStatusCode(), code, message, null);
        }
        // Reached when neither header scheme applies. Any missing header becomes a null argument,
        // so the exception may carry only the status code.
        throw new DraviviaRestClientException(response.getStatusCode(), headers.getFirst("dravivia-code"), headers.getFirst("dravivia-message"), headers.getFirst("trace-id"));
    }
}
