package com.dravivia.sdk.data.jackson.devicemanager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.registerFCM: the device that the push token in the path belongs to, and its
 * platform ("android").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRegisterRequest {

    private String platform;
    private String deviceId;

    public DeviceRegisterRequest() {
    }

    public DeviceRegisterRequest(String platform, String deviceId) {
        this.platform = platform;
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
