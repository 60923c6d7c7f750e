/*
 * Per-thread storage for the current request URL, written by CommonInterceptor and read then
 * cleared by CustomResponseErrorHandler.
 */
package com.ce.sdk.util;

public class RequestContextHolder {
    /**
     * ThreadLocal lets concurrent requests on different threads keep separate URLs, as long as
     * each request's interceptor and error handler run on one thread.
     */
    private static final ThreadLocal<String> currentRequestUrl = new ThreadLocal<>();

    public static void setUrl(String url) {
        currentRequestUrl.set(url);
    }

    public static String getUrl() {
        return currentRequestUrl.get();
    }

    public static void clear() {
        currentRequestUrl.remove();
    }
}
