package com.dravivia.sdk.data.jackson.appcontent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.getAppContent and getAppOffers: the user's messages and offers, each part
 * with its own paging. Either part may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppContentResponse {

    private MessageList messageList;
    private AppOffersResponse offerList;

    public AppContentResponse() {
    }

    public MessageList getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageList messageList) {
        this.messageList = messageList;
    }

    public AppOffersResponse getOfferList() {
        return offerList;
    }

    public void setOfferList(AppOffersResponse offerList) {
        this.offerList = offerList;
    }
}
