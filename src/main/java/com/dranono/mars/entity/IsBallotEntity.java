/*
 * Holds one record read from JSON by Gson, each field bound to the key named in its SerializedName
 * annotation, with plain getters and setters and no checks or derived values. Four fields are int
 * and the other seven are String, so text values such as purchaseTime and purchantOrderNumber
 * reach callers exactly as received, unparsed.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Has no declared constructor, so the implicit no-argument one is available to Gson and every
 * field keeps its Java default until a matching key fills it.
 */
public class IsBallotEntity {
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("brand")
    private String brand;
    /**
     * drawFlag, id, notificationFlag and payReminderTime are primitive int, so a key absent from
     * the JSON leaves the value at 0, and callers cannot tell that apart from a 0 that was
     * actually sent.
     */
    @SerializedName("drawFlag")
    private int drawFlag;
    @SerializedName("id")
    private int id;
    @SerializedName("notificationFlag")
    private int notificationFlag;
    @SerializedName("payReminderTime")
    private int payReminderTime;
    @SerializedName("photo")
    private String photo;
    @SerializedName("productName")
    private String productName;
    /**
     * Renaming this field does not affect parsing while the annotation keeps the key
     * purchantOrderNumber; changing the annotation changes which JSON key is read.
     */
    @SerializedName("purchantOrderNumber")
    private String purchantOrderNumber;
    @SerializedName("purchaseTime")
    private String purchaseTime;
    @SerializedName("skuCodeLogo")
    private String skuCodeLogo;

    public String getActivityType() {
        return this.activityType;
    }

    public String getBrand() {
        return this.brand;
    }

    public int getDrawFlag() {
        return this.drawFlag;
    }

    public int getId() {
        return this.id;
    }

    public int getNotificationFlag() {
        return this.notificationFlag;
    }

    public int getPayReminderTime() {
        return this.payReminderTime;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getPurchantOrderNumber() {
        return this.purchantOrderNumber;
    }

    public String getPurchaseTime() {
        return this.purchaseTime;
    }

    public String getSkuCodeLogo() {
        return this.skuCodeLogo;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDrawFlag(int drawFlag) {
        this.drawFlag = drawFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotificationFlag(int notificationFlag) {
        this.notificationFlag = notificationFlag;
    }

    public void setPayReminderTime(int payReminderTime) {
        this.payReminderTime = payReminderTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchantOrderNumber(String purchantOrderNumber) {
        this.purchantOrderNumber = purchantOrderNumber;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSkuCodeLogo(String skuCodeLogo) {
        this.skuCodeLogo = skuCodeLogo;
    }
}
