package com.dravivia.sdk.data.jackson.appcontent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getActivityBasedContents: the messages and the offers that the activity
 * unlocked. Either part may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityBasedContentResponse {

    private MessageList messageList;
    private OfferList offerList;

    public ActivityBasedContentResponse() {
    }

    public MessageList getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageList messageList) {
        this.messageList = messageList;
    }

    public OfferList getOfferList() {
        return offerList;
    }

    public void setOfferList(OfferList offerList) {
        this.offerList = offerList;
    }
}
