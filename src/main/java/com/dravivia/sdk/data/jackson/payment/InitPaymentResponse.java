package com.dravivia.sdk.data.jackson.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * Reply of ApiService.initializeOrder: the payment connector's session values by name (for example
 * hostedPaymentPageHtml, hostedPaymentUrl, clientSecret, PaymentConnector).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitPaymentResponse {

    private Map<String, Object> attributes;

    public InitPaymentResponse() {
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
