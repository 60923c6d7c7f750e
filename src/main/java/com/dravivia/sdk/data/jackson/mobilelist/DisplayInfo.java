package com.dravivia.sdk.data.jackson.mobilelist;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * How a menu group or item is shown: its title and its medium-size image URLs (the first one is
 * the one shown).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayInfo {

    private String title;
    private List<String> mediumImage;

    public DisplayInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(List<String> mediumImage) {
        this.mediumImage = mediumImage;
    }
}
