package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The menu group an order line came from. groupDisplayName is the name to show; groupName is the
 * catalog's internal name (for example "Lunch - Sandwiches").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group {

    private String groupName;
    private String groupDisplayName;

    public Group() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDisplayName() {
        return groupDisplayName;
    }

    public void setGroupDisplayName(String groupDisplayName) {
        this.groupDisplayName = groupDisplayName;
    }
}
