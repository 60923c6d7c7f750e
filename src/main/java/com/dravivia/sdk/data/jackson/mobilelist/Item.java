/*
 * Jackson fills the four fields through the setters and skips unknown keys.
 */
package com.dravivia.sdk.data.jackson.mobilelist;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A menu item (ApiService.getItemDetails, recommendations). groupId names its menu group. price is
 * in thousandths of the currency unit (12500 is 12.50).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Item {

    private String itemId;
    private String groupId;
    /**
     * Null when the JSON lacks the key, so check it before reading the first entry.
     */
    private List<DisplayInfo> displayInfo;
    /**
     * A long holds thousandths exactly, and dividing by 1000.0 gives units, so 4990 becomes 4.99.
     * An absent price reads as 0, not null.
     */
    private long price;

    public Item() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<DisplayInfo> getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(List<DisplayInfo> displayInfo) {
        this.displayInfo = displayInfo;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
