package com.ce.sdk.util;

import android.content.Context;

import com.dravivia.sdk.configs.SDKContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Builds the RestTemplates of the old stack: JSON through Jackson 2, form bodies, the common
 * device headers (CommonInterceptor) and dravivia error replies turned into
 * DraviviaRestClientException (CustomResponseErrorHandler).
 */
public class RestTemplateFactory {

    private static Context context;

    public static void setContext(Context context) {
        RestTemplateFactory.context = context.getApplicationContext();
    }

    /**
     * For calls that carry no user token; a caller adds any Authorization header itself.
     */
    public static RestTemplate getRestTemplateForUnAuthEndPoints() {
        RestTemplate restTemplate = new RestTemplate();
        List<HttpMessageConverter<?>> converters = new ArrayList<>();
        converters.add(new FormHttpMessageConverter());
        converters.add(new StringHttpMessageConverter());
        converters.add(new MappingJackson2HttpMessageConverter());
        restTemplate.setMessageConverters(converters);
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(
                new CommonInterceptor(SDKContext.getContextInstance().getApplicationVersion())));
        restTemplate.setErrorHandler(new CustomResponseErrorHandler());
        return restTemplate;
    }
}
