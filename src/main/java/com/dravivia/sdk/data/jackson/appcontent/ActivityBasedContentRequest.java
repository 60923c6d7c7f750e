package com.dravivia.sdk.data.jackson.appcontent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Body of ApiService.getActivityBasedContents: asks for the messages and offers that an activity
 * unlocks. contentTypes maps an activity kind (for example "check-in") to its codes. latitude and
 * longitude are the user's position as decimal strings, dateTime the device's local time.
 * clientId is sent only on the unauthenticated call, which has no user token to name the client.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActivityBasedContentRequest {

    private String languageCode;
    private String latitude;
    private String longitude;
    private String dateTime;
    private HashMap<String, ArrayList<String>> contentTypes;
    private String clientId;

    public ActivityBasedContentRequest() {
    }

    public ActivityBasedContentRequest(String languageCode, String latitude, String longitude, String dateTime, HashMap<String, ArrayList<String>> contentTypes) {
        this.languageCode = languageCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateTime = dateTime;
        this.contentTypes = contentTypes;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public HashMap<String, ArrayList<String>> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(HashMap<String, ArrayList<String>> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
