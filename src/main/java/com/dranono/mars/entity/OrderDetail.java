/*
 * Holds one order's details as Gson fills them from a JSON object, each field from the key named
 * in its @SerializedName annotation, with two nested objects, a ShopRedeemInfoEntity and an
 * Address, built from their own sub-objects. There is no logic: the getters and setters only read
 * and write the fields, so callers get back exactly what the payload carried. A key missing from
 * the JSON leaves its String or object field null and the single long field at 0, so readers must
 * handle both.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit public no-argument one is used by Gson and by
 * callers alike, and every field stays at its default until parsing or a setter fills it.
 */
public class OrderDetail {

    @SerializedName("address")
    private String address;
    /**
     * The JSON key remaindRecvTime differs from the Java name; Gson matches on the annotation
     * string, so the field and its accessors can be renamed freely, but the string must stay
     * exactly as the payload spells it or the value will silently stay null.
     */
    @SerializedName("remaindRecvTime")
    private String autoReceiptTime;
    @SerializedName("brand")
    private String brand;
    /**
     * Like every time field here, closeTime is kept as the raw text of the payload; nothing in
     * this class parses or checks it, so its format is whatever the server sends and it is null
     * when the key is absent.
     */
    @SerializedName("closeTime")
    private String closeTime;
    @SerializedName("color")
    private String color;
    @SerializedName("contact")
    private String contact;
    @SerializedName("cover")
    private String cover;
    @SerializedName("createTime")
    private String createTime;
    /**
     * currency here and payCurrency below come from two separate keys; nothing in this class
     * relates or converts one to the other.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("express")
    private String express;
    @SerializedName("expressNumber")
    private String expressNumber;
    @SerializedName("id")
    private String id;
    @SerializedName("logisticsStatus")
    private String logisticsStatus;
    @SerializedName("logisticsStatusValue")
    private String logisticsStatusValue;
    @SerializedName("nftTransHash")
    private String nftTransHash;
    @SerializedName("nftUid")
    private String nftUid;
    @SerializedName("orderNotes")
    private String orderNotes;
    @SerializedName("orderNumber")
    private String orderNumber;
    /**
     * orderStatus and orderStatusStr are likewise two separate keys with no link enforced here.
     */
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("orderStatusStr")
    private String orderStatusStr;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("payCurrency")
    private String payCurrency;
    @SerializedName("payFeeShow")
    private String payFeeShow;
    /**
     * Amounts such as payPrice, sellerPrice and shipmentFee are Strings; Gson's String adapter
     * also accepts a JSON number and keeps its text, so 12.50 in the payload arrives as "12.50"
     * and any arithmetic must parse it first.
     */
    @SerializedName("payPrice")
    private String payPrice;
    @SerializedName("payType")
    private String payType;
    @SerializedName("paymentNumber")
    private String paymentNumber;
    @SerializedName("paymentTime")
    private String paymentTime;
    @SerializedName("productName")
    private String productName;
    @SerializedName("receiveTime")
    private String receiveTime;
    @SerializedName("receiver")
    private String receiver;
    @SerializedName("redeemType")
    private String redeemType;
    @SerializedName("refundTime")
    private String refundTime;
    @SerializedName("remaindPayedTime")
    private long remaindPayedTime;
    @SerializedName("sellerPrice")
    private String sellerPrice;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("shipmentFee")
    private String shipmentFee;
    @SerializedName("shipmentTime")
    private String shipmentTime;
    /**
     * Parsed recursively from a nested JSON object into a ShopRedeemInfoEntity; null when the key
     * is absent or null.
     */
    @SerializedName("shopRedeemInfo")
    private ShopRedeemInfoEntity shopRedeemInfo;
    @SerializedName("showSerialNumber")
    private String showSerialNumber;
    @SerializedName("size")
    private String size;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("styleCode")
    private String styleCode;
    /**
     * A structured Address, separate from the plain address String above; both come from
     * independent keys and nothing here keeps them in step.
     */
    @SerializedName("userAddress")
    private Address userAddress;
    @SerializedName("userShipmentTime")
    private String userShipmentTime;
    @SerializedName("verifyOrderToUserNotes")
    private String verifyOrderToUserNotes;
    /**
     * As with remaindRecvTime, the annotation key verifySevice is spelled differently from the
     * field; Gson reads only the annotation string, so it must keep that exact spelling to match
     * the payload.
     */
    @SerializedName("verifySevice")
    private String verifyService;
    @SerializedName("walletAddress")
    private String walletAddress;
    @SerializedName("warehouseReceiveTime")
    private String warehouseReceiveTime;

    public String getAddress() {
        return address;
    }

    public String getAutoReceiptTime() {
        return autoReceiptTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getColor() {
        return color;
    }

    public String getContact() {
        return contact;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getId() {
        return id;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsStatusValue() {
        return logisticsStatusValue;
    }

    public String getNftTransHash() {
        return nftTransHash;
    }

    public String getNftUid() {
        return nftUid;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPayFeeShow() {
        return payFeeShow;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public long getRemaindPayedTime() {
        return remaindPayedTime;
    }

    public String getSellerPrice() {
        return sellerPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShipmentFee() {
        return shipmentFee;
    }

    public String getShipmentTime() {
        return shipmentTime;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it alter this
     * order's nested data; getUserAddress behaves the same way.
     */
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

    public String getSkuCode() {
        return skuCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public Address getUserAddress() {
        return userAddress;
    }

    public String getUserShipmentTime() {
        return userShipmentTime;
    }

    public String getVerifyOrderToUserNotes() {
        return verifyOrderToUserNotes;
    }

    public String getVerifyService() {
        return verifyService;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public String getWarehouseReceiveTime() {
        return warehouseReceiveTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoReceiptTime(String autoReceiptTime) {
        this.autoReceiptTime = autoReceiptTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setLogisticsStatusValue(String logisticsStatusValue) {
        this.logisticsStatusValue = logisticsStatusValue;
    }

    public void setNftTransHash(String nftTransHash) {
        this.nftTransHash = nftTransHash;
    }

    public void setNftUid(String nftUid) {
        this.nftUid = nftUid;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPayFeeShow(String payFeeShow) {
        this.payFeeShow = payFeeShow;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRemaindPayedTime(long remaindPayedTime) {
        this.remaindPayedTime = remaindPayedTime;
    }

    public void setSellerPrice(String sellerPrice) {
        this.sellerPrice = sellerPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShipmentFee(String shipmentFee) {
        this.shipmentFee = shipmentFee;
    }

    public void setShipmentTime(String shipmentTime) {
        this.shipmentTime = shipmentTime;
    }

    /**
     * Stores the caller's object without copying, so later changes to that object show through
     * this order; setUserAddress works the same way.
     */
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

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setUserAddress(Address userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserShipmentTime(String userShipmentTime) {
        this.userShipmentTime = userShipmentTime;
    }

    public void setVerifyOrderToUserNotes(String verifyOrderToUserNotes) {
        this.verifyOrderToUserNotes = verifyOrderToUserNotes;
    }

    public void setVerifyService(String verifyService) {
        this.verifyService = verifyService;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public void setWarehouseReceiveTime(String warehouseReceiveTime) {
        this.warehouseReceiveTime = warehouseReceiveTime;
    }
}
