package com.dravivia.sdk.data.jackson.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A message handed out to the user (ApiService.getDistributedMessage, and the message list of
 * activity-based content). distributedMessageId names this copy of the message; messageId names the
 * message itself. messageType "SURVEY" marks a survey, whose survey is surveyId.
 * distributedEndDate is the server's date-time string after which the message expires.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributedMessageResponse {

    private String distributedMessageId;
    private String messageId;
    private String messageType;
    private String surveyId;
    private String title;
    private String shortDescription;
    private String longDescription;
    private String status;
    private String distributedEndDate;

    public DistributedMessageResponse() {
    }

    public String getDistributedMessageId() {
        return distributedMessageId;
    }

    public void setDistributedMessageId(String distributedMessageId) {
        this.distributedMessageId = distributedMessageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistributedEndDate() {
        return distributedEndDate;
    }

    public void setDistributedEndDate(String distributedEndDate) {
        this.distributedEndDate = distributedEndDate;
    }
}
