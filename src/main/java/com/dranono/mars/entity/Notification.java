/*
 * Holds one notification record bound from JSON by Gson, all ten fields Strings with plain getters
 * and setters. Two fields, avatarUrl and processed, are stored under names other than their JSON
 * keys, so the annotation, not the field name, decides which key fills each one.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("activityNo")
    private String activityNo;
    @SerializedName("photo")
    private String avatarUrl;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("notifyType")
    private String notifyType;
    @SerializedName("orderNumber")
    private String orderNumber;
    /**
     * processed is filled from the JSON key detailShowEnable and is a String, so any check on it
     * is a String comparison done by callers; nothing here converts it to a boolean.
     */
    @SerializedName("detailShowEnable")
    private String processed;
    /**
     * timeShow is stored as received; no date parsing or formatting takes place in this class.
     */
    @SerializedName("timeShow")
    private String timeShow;
    @SerializedName("triggerType")
    private String triggerType;
    /**
     * triggerUserOwerId keeps the same spelling as its JSON key, so renaming the field does not
     * affect parsing as long as the annotation still names triggerUserOwerId.
     */
    @SerializedName("triggerUserOwerId")
    private String triggerUserOwerId;

    public String getActivityNo() {
        return this.activityNo;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getNotifyType() {
        return this.notifyType;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getProcessed() {
        return this.processed;
    }

    public String getTimeShow() {
        return this.timeShow;
    }

    public String getTriggerType() {
        return this.triggerType;
    }

    public String getTriggerUserOwerId() {
        return this.triggerUserOwerId;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public void setTriggerUserOwerId(String triggerUserOwerId) {
        this.triggerUserOwerId = triggerUserOwerId;
    }
}
