/*
 * Holds the data of an order being confirmed. Gson fills it from the keys in each @SerializedName,
 * and plain getters and setters read it back. Besides flat text fields, it nests a single Address,
 * a list of PayWay entries and a ShopRedeemInfoEntity, and Gson deserializes each of these with
 * its own mappings. Every scalar is a String, so numbers such as the shipment fee arrive as their
 * JSON text and need parsing before arithmetic. Missing keys leave fields null, including the list
 * and the nested objects, so readers must check for null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmOrderInfo {
    @SerializedName("color")
    private String color;
    @SerializedName("cover")
    private String cover;
    @SerializedName("id")
    private String id;
    @SerializedName("nftUid")
    private String nftUid;
    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("orderNumberFlowNo")
    private String orderNumberFlowNo;
    @SerializedName("productName")
    private String productName;
    @SerializedName("redeemType")
    private String redeemType;
    @SerializedName("shipmentFee")
    private String shipmentFee;
    /**
     * Typed String here, whereas ClaimReviewInfo maps a capitalised "ShowSerialNumber" key to an
     * int. Code that reads both must convert one side before comparing.
     */
    @SerializedName("showSerialNumber")
    private String showSerialNumber;
    @SerializedName("size")
    private String size;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("styleCode")
    private String styleCode;
    @SerializedName("verifyServiceStr")
    private String verifyServiceStr;
    @SerializedName("serialNumber")
    private String serialNumber;
    /**
     * Bound as a whole nested object. A JSON null or an absent key leaves it null rather than
     * holding an empty Address.
     */
    @SerializedName("userAddress")
    private Address userAddress;
    /**
     * The JSON key is "items", not "payWays". Renaming the Java field leaves the binding intact,
     * but editing the annotation breaks it. The list keeps the element order of the JSON array.
     */
    @SerializedName("items")
    private List<PayWay> payWays;
    /**
     * Filled from the key "snkrActivityRedeemInfo", so the Java name differs from the key in the
     * same way as payWays.
     */
    @SerializedName("snkrActivityRedeemInfo")
    private ShopRedeemInfoEntity shopRedeemInfo;

    public String getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getNftUid() {
        return nftUid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderNumberFlowNo() {
        return orderNumberFlowNo;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it shows up in
     * this object.
     */
    public List<PayWay> getPayWays() {
        return payWays;
    }

    public String getProductName() {
        return productName;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShipmentFee() {
        return shipmentFee;
    }

    public ShopRedeemInfoEntity getShopRedeemInfo() {
        return shopRedeemInfo;
    }

    public String getShowSerialNumber() {
        return showSerialNumber;
    }

    public String getSize() {
        return size;
    }

    public String getSkcCode() {
        return skcCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public Address getUserAddress() {
        return userAddress;
    }

    public String getVerifyServiceStr() {
        return verifyServiceStr;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNftUid(String nftUid) {
        this.nftUid = nftUid;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderNumberFlowNo(String orderNumberFlowNo) {
        this.orderNumberFlowNo = orderNumberFlowNo;
    }

    public void setPayWays(List<PayWay> payWays) {
        this.payWays = payWays;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShipmentFee(String shipmentFee) {
        this.shipmentFee = shipmentFee;
    }

    public void setShopRedeemInfo(ShopRedeemInfoEntity shopRedeemInfo) {
        this.shopRedeemInfo = shopRedeemInfo;
    }

    public void setShowSerialNumber(String showSerialNumber) {
        this.showSerialNumber = showSerialNumber;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkcCode(String skcCode) {
        this.skcCode = skcCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setUserAddress(Address userAddress) {
        this.userAddress = userAddress;
    }

    public void setVerifyServiceStr(String verifyServiceStr) {
        this.verifyServiceStr = verifyServiceStr;
    }
}
