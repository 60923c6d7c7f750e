package com.dravivia.sdk.data.jackson.appcontent;

import com.dravivia.sdk.data.jackson.Paging;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The message part of app content and of activity-based content: one page of distributed
 * messages and where that page sits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageList {

    private List<DistributedMessageResponse> messages;
    private Paging paging;

    public MessageList() {
    }

    public List<DistributedMessageResponse> getMessages() {
        return messages;
    }

    public void setMessages(List<DistributedMessageResponse> messages) {
        this.messages = messages;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
