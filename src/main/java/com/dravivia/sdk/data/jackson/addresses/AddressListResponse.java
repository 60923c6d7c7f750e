package com.dravivia.sdk.data.jackson.addresses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getAddressList. The app reads none of its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressListResponse {
}
