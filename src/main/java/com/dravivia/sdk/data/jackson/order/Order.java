package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.createAnOrder and reply of getOrderDetails. The app reads and writes none of
 * its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {
}
