package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

/**
 * Holds one order as received. Nearly every value is kept as a String, including times, prices,
 * fees and status codes, with no parsing or validation. Any field that is never set stays null, so
 * callers must convert values and check for null themselves.
 */
public class OrderDetail {

    /**
     * address is a plain String, while userAddress below holds an Address object. The two are
     * separate fields and nothing here keeps them in step.
     */
    @c_2("address")
    private String address;
    @c_2("remaindRecvTime")
    private String autoReceiptTime;
    @c_2("brand")
    private String brand;
    @c_2("closeTime")
    private String closeTime;
    @c_2("color")
    private String color;
    @c_2("contact")
    private String contact;
    @c_2("cover")
    private String cover;
    @c_2("createTime")
    private String createTime;
    @c_2("currency")
    private String currency;
    @c_2("express")
    private String express;
    @c_2("expressNumber")
    private String expressNumber;
    @c_2("id")
    private String id;
    /**
     * logisticsStatus and logisticsStatusValue are stored independently, as are orderStatus and
     * orderStatusStr further down. Setting one of a pair never updates the other.
     */
    @c_2("logisticsStatus")
    private String logisticsStatus;
    @c_2("logisticsStatusValue")
    private String logisticsStatusValue;
    @c_2("nftTransHash")
    private String nftTransHash;
    @c_2("nftUid")
    private String nftUid;
    @c_2("orderNotes")
    private String orderNotes;
    @c_2("orderNumber")
    private String orderNumber;
    @c_2("orderStatus")
    private String orderStatus;
    @c_2("orderStatusStr")
    private String orderStatusStr;
    @c_2("orderType")
    private String orderType;
    @c_2("payCurrency")
    private String payCurrency;
    /**
     * payFeeShow, payPrice, sellerPrice and shipmentFee are all Strings, so this class does no
     * arithmetic or currency check on them. currency and payCurrency are likewise two unrelated
     * fields.
     */
    @c_2("payFeeShow")
    private String payFeeShow;
    @c_2("payPrice")
    private String payPrice;
    @c_2("payType")
    private String payType;
    @c_2("paymentNumber")
    private String paymentNumber;
    @c_2("paymentTime")
    private String paymentTime;
    @c_2("productName")
    private String productName;
    @c_2("receiveTime")
    private String receiveTime;
    @c_2("receiver")
    private String receiver;
    @c_2("redeemType")
    private String redeemType;
    @c_2("refundTime")
    private String refundTime;
    /**
     * This is the only numeric field. As a primitive long it reads 0, not null, when never set, so
     * an absent value cannot be told apart from a real zero.
     */
    @c_2("remaindPayedTime")
    private long remaindPayedTime;
    @c_2("sellerPrice")
    private String sellerPrice;
    @c_2("serialNumber")
    private String serialNumber;
    @c_2("shipmentFee")
    private String shipmentFee;
    @c_2("shipmentTime")
    private String shipmentTime;
    /**
     * This nested object is null when never set, so callers must check it before reading its
     * members.
     */
    @c_2("shopRedeemInfo")
    private ShopRedeemInfoEntity shopRedeemInfo;
    /**
     * showSerialNumber and serialNumber are separate values, and neither is derived from the other
     * here.
     */
    @c_2("showSerialNumber")
    private String showSerialNumber;
    @c_2("size")
    private String size;
    @c_2("skcCode")
    private String skcCode;
    @c_2("skuCode")
    private String skuCode;
    @c_2("styleCode")
    private String styleCode;
    @c_2("userAddress")
    private Address userAddress;
    @c_2("userShipmentTime")
    private String userShipmentTime;
    @c_2("verifyOrderToUserNotes")
    private String verifyOrderToUserNotes;
    @c_2("verifySevice")
    private String verifyService;
    @c_2("walletAddress")
    private String walletAddress;
    @c_2("warehouseReceiveTime")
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

    /**
     * Returns 0 when the value was never set.
     */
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
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * order. It may be null.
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

    /**
     * Like getShopRedeemInfo, this hands out the stored Address directly, and it may be null.
     */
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

    /**
     * Setters store whatever they are given, null included, with no checks or trimming.
     */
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

    /**
     * This setter takes a primitive, so the field cannot be put back to an unset state; 0 is the
     * nearest value.
     */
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
