package com.dravivia.sdk.data.jackson.stores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How a store is shown: its display title and its small image (a path or URL that the app turns
 * into an image URI).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreDisplayInfo {

    private String title;
    private String smallImage;

    public StoreDisplayInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
