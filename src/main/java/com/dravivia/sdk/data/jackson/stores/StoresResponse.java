package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of ApiService.getLocations: the stores, in the order the request's sort asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoresResponse {

    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }
}
