/*
 * Carries one claim-review record between JSON and code. Gson fills each field from the key named
 * in its @SerializedName, and the getters and setters only read and overwrite fields, with no
 * checks or conversions. Keys are matched by exact spelling and case, so the annotation strings,
 * not the Java names, must follow the server payload. A field whose key is missing from the JSON
 * keeps its Java default: null for the strings and 0 for the three int fields.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class ClaimReviewInfo {
    @SerializedName("brand")
    private String brand;
    @SerializedName("color")
    private String color;
    @SerializedName("cover")
    private String cover;
    @SerializedName("detailContent")
    private String detailContent; // 详情
    @SerializedName("note")
    private String note;
    @SerializedName("operator")
    private int operator;
    @SerializedName("productName")
    private String productName;
    @SerializedName("purchaseReceipt")
    private String purchaseReceipt;
    @SerializedName("serialNumber")
    private String serialNumber;     // 序列号
    /**
     * This key begins with an upper-case S, unlike the other keys here. A payload that sends
     * "showSerialNumber" would not bind, and the field would stay 0. ConfirmOrderInfo types its
     * lower-case "showSerialNumber" as a String instead.
     */
    @SerializedName("ShowSerialNumber")
    private int ShowSerialNumber;    // 是否展示序列号
    @SerializedName("size")  // 尺码
    private String size;
    /**
     * Kept as text, so a JSON number or string passes through as its literal text. Numeric use
     * needs parsing first.
     */
    @SerializedName("totalSupply")
    private String totalSupply;
    @SerializedName("triggerType")
    private int triggerType;
    @SerializedName("triggerUserOwerId")
    private String triggerUserOwerId;

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public String getNote() {
        return note;
    }

    public int getOperator() {
        return operator;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseReceipt() {
        return purchaseReceipt;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getShowSerialNumber() {
        return ShowSerialNumber;
    }

    public String getSize() {
        return size;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public String getTriggerUserOwerId() {
        return triggerUserOwerId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseReceipt(String purchaseReceipt) {
        this.purchaseReceipt = purchaseReceipt;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * The parameter differs from the field only in case, so this plain assignment already targets
     * the field without a this prefix.
     */
    public void setShowSerialNumber(int showSerialNumber) {
        ShowSerialNumber = showSerialNumber;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setTriggerUserOwerId(String triggerUserOwerId) {
        this.triggerUserOwerId = triggerUserOwerId;
    }
}
