package com.dravivia.sdk.data.jackson.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A preset ("easy") order configuration, the one OrderManager holds for an easy order. Its id is
 * sent as presetOrderId when order availability is checked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PresetOrderConfig {

    private String presetOrderConfigId;

    public PresetOrderConfig() {
    }

    public String getPresetOrderConfigId() {
        return presetOrderConfigId;
    }

    public void setPresetOrderConfigId(String presetOrderConfigId) {
        this.presetOrderConfigId = presetOrderConfigId;
    }
}
