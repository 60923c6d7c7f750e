package com.dravivia.sdk.data.jackson.addresses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.addAddress and updateAddress. The app sets none of its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddEditAddressRequest {
}
