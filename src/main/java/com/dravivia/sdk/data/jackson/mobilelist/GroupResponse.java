package com.dravivia.sdk.data.jackson.mobilelist;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A menu group (category) of a catalog. Its display entries give its title and images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupResponse {

    private List<DisplayInfo> displayInfo;

    public GroupResponse() {
    }

    public List<DisplayInfo> getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(List<DisplayInfo> displayInfo) {
        this.displayInfo = displayInfo;
    }
}
