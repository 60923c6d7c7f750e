package com.dravivia.sdk.data.jackson.push;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ApiService.sendPushNotification. The app sets none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TriggerPushRequest {
}
