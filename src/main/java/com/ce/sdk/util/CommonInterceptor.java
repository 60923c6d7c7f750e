/*
 * Adds device and app identification headers to every request on a Spring RestTemplate. Before
 * each request it also records the URL in RequestContextHolder on the calling thread, where
 * CustomResponseErrorHandler reads it back. The user agent is computed once per instance, while
 * the client id and device id are read from SDKContext on each request.
 */
package com.ce.sdk.util;

import android.os.Build;

import com.dravivia.sdk.configs.SDKContext;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class CommonInterceptor implements ClientHttpRequestInterceptor {

    private String applicationVersion;
    /**
     * Built once, so a later change to the app name in SDKContext is not reflected until a new
     * interceptor is made. For example, app name "Shop" and version "1.2" give
     * "Shop/1.2(Android)".
     */
    private String overrideUserAgentValue;

    public CommonInterceptor(String applicationVersion) {
        this.applicationVersion = applicationVersion;
        this.overrideUserAgentValue = SDKContext.getContextInstance().getAppName()+"/"+applicationVersion+"(Android)";
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // Stored per thread before execution, so an error handler running on the same thread can
        // report which URL failed.
        RequestContextHolder.setUrl(request.getURI().toString());
        // set replaces any value already present for the header instead of adding a second one.
        request.getHeaders().set("inc-device", "Android");
        request.getHeaders().set("inc-device-osversion", String.valueOf(Build.VERSION.SDK_INT));
        request.getHeaders().set("inc-app-version", this.applicationVersion);
        request.getHeaders().set("CLIENTID", SDKContext.getContextInstance().getClientId());
        request.getHeaders().set("inc-device-model", Build.MODEL);
        request.getHeaders().set("inc-device-id", SDKContext.getContextInstance().getDeviceId());
        request.getHeaders().set("user-agent",overrideUserAgentValue);
        // Removed so requests carry no Accept-Charset header, whatever the message converters
        // added.
        request.getHeaders().remove("accept-charset");
        return execution.execute(request, body);
    }
}
