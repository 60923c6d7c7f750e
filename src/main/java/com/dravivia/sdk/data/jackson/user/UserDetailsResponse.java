/*
 * Jackson fills this bean from the profile reply. The no-argument constructor creates it, and each
 * setter then takes one JSON key. Keys without a matching field are dropped. Every field is an
 * object type, so any key the reply leaves out stays null rather than getting a default.
 */
package com.dravivia.sdk.data.jackson.user;

import com.dravivia.sdk.data.jackson.Address;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

/**
 * Reply of ApiService.getUserDetails: the signed-in user's profile. dateOfBirth is the server's
 * date string; extendedAttributes holds the client's own profile fields by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailsResponse {

    /**
     * The account's identifier as the server sends it. Nothing here checks or parses it, so it may
     * be null like any other field.
     */
    private String userId;
    private String email;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String gender;
    private String dateOfBirth;
    private String userProfileImageUrl;
    private String externalId;
    /**
     * Each key of the reply's extendedAttributes object maps to its value as text. It is null, not
     * an empty map, when the reply has no such object.
     */
    private HashMap<String, String> extendedAttributes;
    /**
     * A nested Address object read by the same Jackson mapper. It is null when the reply has no
     * address.
     */
    private Address address;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public UserDetailsResponse() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getUserProfileImageUrl() {
        return userProfileImageUrl;
    }

    public void setUserProfileImageUrl(String userProfileImageUrl) {
        this.userProfileImageUrl = userProfileImageUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * Returns the map itself, not a copy, so a caller that changes it also changes this response.
     */
    public HashMap<String, String> getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(HashMap<String, String> extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
