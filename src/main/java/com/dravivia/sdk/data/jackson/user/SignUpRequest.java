/*
 * Jackson writes this bean as a request body. With NON_NULL inclusion, a field left null is left
 * out of the JSON rather than sent as null, and unknown keys are ignored when it is read.
 */
package com.dravivia.sdk.data.jackson.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A new account's details as entered on sign-up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignUpRequest {

    /**
     * Nothing here checks the values, so an empty string is still written and sent.
     */
    private String firstName;
    private String lastName;
    private String email;

    public SignUpRequest() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
