package com.dravivia.sdk.data.jackson.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the body of ApiService.deleteAccount, a patch of the user account: sets attribute
 * (for example "isDeleted") to value (for example true). Final, so that ApiService's
 * List<DeleteAccountRequest> body has no wildcard type, which Retrofit refuses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class DeleteAccountRequest {

    private String attribute;
    private Object value;

    public DeleteAccountRequest() {
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
