package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A store location (ApiService.getLocationDetail). A store with external ordering enabled takes
 * its orders elsewhere, so the app runs no order checks against it. Its first display entry, when
 * there is one, gives the title and image the app shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Store {

    private String storeId;
    private String title;
    private boolean externalOrderingEnabled;
    private List<StoreDisplayInfo> displayInfo;

    public Store() {
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExternalOrderingEnabled() {
        return externalOrderingEnabled;
    }

    public void setExternalOrderingEnabled(boolean externalOrderingEnabled) {
        this.externalOrderingEnabled = externalOrderingEnabled;
    }

    public List<StoreDisplayInfo> getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(List<StoreDisplayInfo> displayInfo) {
        this.displayInfo = displayInfo;
    }
}
