/*
 * Plain Jackson bean of an address, read and written field by field through its getters and
 * setters. Unknown JSON properties are ignored when reading, and null fields are left out when
 * writing, so an address holding only coordinates serializes as just lat and lon.
 */
package com.dravivia.sdk.data.jackson;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * A postal address with its coordinates. It is Serializable because OrderAvailabilityCheckService
 * hands it to OrderAvailabilityIntentService as the "address" intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Address implements Serializable {

    /**
     * Kept fixed, so the intent extra still deserializes after compatible field changes; changing
     * it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Double, so a missing coordinate stays null and is omitted under NON_NULL rather than
     * sent as 0.0.
     */
    private Double lat;
    private Double lon;
    private String street1;
    private String street2;
    private String aptSuite;
    private String city;
    private String state;
    private String region;
    private String postalCode;
    private String country;

    /**
     * No-argument constructor that Jackson uses to create the object before it calls the setters.
     */
    public Address() {
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getAptSuite() {
        return aptSuite;
    }

    public void setAptSuite(String aptSuite) {
        this.aptSuite = aptSuite;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
