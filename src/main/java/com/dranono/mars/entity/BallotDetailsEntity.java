/*
 * Gson-mapped detail record for one activity. It holds the activity's identity and timing, product
 * and SKU/SKC data, redeem and shop redeem info, and subscription and draw results. It also holds
 * sale price and currency, plus the text fields line1Str to line4Str. All but four fields are
 * Strings, including times and amounts, so formatting and parsing are left to callers. The four
 * exceptions are userSubscribeStatus and payReminderTime, which are ints, skcImages, which is a
 * list, and shopRedeemInfo, which is a nested object. Gson fills and writes the fields directly
 * under their annotated keys.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BallotDetailsEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("activityNo")
    private String activityNo;
    @SerializedName("activityDesc")
    private String activityDesc;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("bgImage")
    private String bgImage;
    /**
     * Times such as planStartTime, planEndTime, realEndTime, drawTime and subscribeEndTime are
     * kept as the text received; nothing here converts or compares them.
     */
    @SerializedName("planStartTime")
    private String planStartTime;
    @SerializedName("planEndTime")
    private String planEndTime;
    @SerializedName("skuCodeLogo")
    private String skuCodeLogo;
    /**
     * line1Str through line4Str are separate keys spread among the fields, and each is read and
     * written as it arrives.
     */
    @SerializedName("line1Str")
    private String line1Str;
    @SerializedName("brand")
    private String brand;
    @SerializedName("productName")
    private String productName;
    @SerializedName("redeemType")
    private String redeemType;
    @SerializedName("redeemInfo")
    private String redeemInfo;
    @SerializedName("line2Str")
    private String line2Str;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("styleCode")
    private String styleCode;
    @SerializedName("recStatus")
    private String recStatus;
    @SerializedName("recStatusDesc")
    private String recStatusDesc;
    /**
     * Held as an int. A missing key leaves 0, the same value an explicit 0 gives, and a
     * non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("userSubscribeStatus")
    private int userSubscribeStatus;
    /**
     * A String here, while the list entity maps the same key to an int. So a value like 12.5
     * parses in this class but fails in the list one.
     */
    @SerializedName("remainderSubsTime")
    private String remainderSubsTime;
    @SerializedName("line3Str")
    private String line3Str;
    @SerializedName("line4Str")
    private String line4Str;
    @SerializedName("number")
    private String number;
    @SerializedName("skcReleaseDate")
    private String skcReleaseDate;
    /**
     * The JSON key is remaindPayedTime and the field uses another name. Gson output still writes
     * remaindPayedTime, and a missing key reads as 0.
     */
    @SerializedName("remaindPayedTime")
    private int payReminderTime;
    /**
     * Stored as a String, so a JSON object or array sent under productInfo makes Gson fail rather
     * than fill this field.
     */
    @SerializedName("productInfo")
    private String productInfo;
    /**
     * The amount is kept as text; for example, a JSON number 100 arrives as the string "100".
     */
    @SerializedName("issuedAmount")
    private String issuedAmount;
    /**
     * Held as one String, so a JSON array under skuCodeList fails parsing rather than becoming a
     * list.
     */
    @SerializedName("skuCodeList")
    private String skuCodeList;
    @SerializedName("skcColor")
    private String skcColor;
    @SerializedName("skcComposition")
    private String skcComposition;
    @SerializedName("skcDetail")
    private String skcDetail;
    /**
     * Gson builds an ArrayList from a JSON array of strings. A missing key leaves null, while []
     * gives an empty list, so callers must check for both.
     */
    @SerializedName("skcImages")
    private ArrayList<String> skcImages;
    /**
     * A String here, while the list entity reads noticeShow as an int.
     */
    @SerializedName("noticeShow")
    private String noticeShow;
    /**
     * A nested JSON object mapped into ShopRedeemInfoEntity. It stays null when the key is missing
     * or its value is JSON null.
     */
    @SerializedName("shopRedeemInfo")
    private ShopRedeemInfoEntity shopRedeemInfo;
    @SerializedName("orderInfo")
    private String orderInfo;
    @SerializedName("realEndTime")
    private String realEndTime;
    /**
     * Reads the activityCurrencyShow key into a field with a different name; serialization writes
     * the key, not the field name.
     */
    @SerializedName("activityCurrencyShow")
    private String sellCurrency;
    /**
     * Reads sellPriceShow and keeps it as text, so no rounding happens in this class.
     */
    @SerializedName("sellPriceShow")
    private String sellPrice;
    @SerializedName("announcementTime")
    private String announcementTime;
    @SerializedName("drawTime")
    private String drawTime;
    /**
     * A count kept as text, so callers must parse it before comparing.
     */
    @SerializedName("drawNoCount")
    private String drawNoCount;
    @SerializedName("drawResultDesc")
    private String drawResultDesc;
    @SerializedName("subscribeEndTime")
    private String subscribeEndTime;
    @SerializedName("subscribeEndTimeShow")
    private String subscribeEndTimeShow;
    @SerializedName("subscribeInfo")
    private String subscribeInfo;
    @SerializedName("subscribeSkuInfo")
    private String subscribeSkuInfo;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("purchantOrderNumber")
    private String purchantOrderNumber;

    /**
     * The accessors below are plain reads and writes, with no null checks or conversion, and the
     * setters accept null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnnouncementTime() {
        return announcementTime;
    }

    public void setAnnouncementTime(String announcementTime) {
        this.announcementTime = announcementTime;
    }

    public String getPurchantOrderNumber() {
        return purchantOrderNumber;
    }

    public void setPurchantOrderNumber(String purchantOrderNumber) {
        this.purchantOrderNumber = purchantOrderNumber;
    }

    public String getDrawNoCount() {
        return drawNoCount;
    }

    public void setDrawNoCount(String drawNoCount) {
        this.drawNoCount = drawNoCount;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getSubscribeSkuInfo() {
        return subscribeSkuInfo;
    }

    public void setSubscribeSkuInfo(String subscribeSkuInfo) {
        this.subscribeSkuInfo = subscribeSkuInfo;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getDrawResultDesc() {
        return drawResultDesc;
    }

    public void setDrawResultDesc(String drawResultDesc) {
        this.drawResultDesc = drawResultDesc;
    }

    public String getSubscribeEndTime() {
        return subscribeEndTime;
    }

    public void setSubscribeEndTime(String subscribeEndTime) {
        this.subscribeEndTime = subscribeEndTime;
    }

    public String getSubscribeEndTimeShow() {
        return subscribeEndTimeShow;
    }

    public void setSubscribeEndTimeShow(String subscribeEndTimeShow) {
        this.subscribeEndTimeShow = subscribeEndTimeShow;
    }

    /**
     * Returns the value that came from activityCurrencyShow.
     */
    public String getSellCurrency() {
        return sellCurrency;
    }

    public void setSellCurrency(String sellCurrency) {
        this.sellCurrency = sellCurrency;
    }

    /**
     * Returns the value that came from sellPriceShow, as text.
     */
    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the nested object or null, so callers must check for a missing shopRedeemInfo key
     * before using it.
     */
    public ShopRedeemInfoEntity getShopRedeemInfo() {
        return shopRedeemInfo;
    }

    public void setShopRedeemInfo(ShopRedeemInfoEntity shopRedeemInfo) {
        this.shopRedeemInfo = shopRedeemInfo;
    }

    public String getNoticeShow() {
        return noticeShow;
    }

    public void setNoticeShow(String noticeShow) {
        this.noticeShow = noticeShow;
    }

    public String getIssuedAmount() {
        return issuedAmount;
    }

    public void setIssuedAmount(String issuedAmount) {
        this.issuedAmount = issuedAmount;
    }

    public String getSkuCodeList() {
        return skuCodeList;
    }

    public void setSkuCodeList(String skuCodeList) {
        this.skuCodeList = skuCodeList;
    }

    public String getSkcColor() {
        return skcColor;
    }

    public void setSkcColor(String skcColor) {
        this.skcColor = skcColor;
    }

    public String getSkcComposition() {
        return skcComposition;
    }

    public void setSkcComposition(String skcComposition) {
        this.skcComposition = skcComposition;
    }

    public String getSkcDetail() {
        return skcDetail;
    }

    public void setSkcDetail(String skcDetail) {
        this.skcDetail = skcDetail;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this
     * entity.
     */
    public ArrayList<String> getSkcImages() {
        return skcImages;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up
     * here.
     */
    public void setSkcImages(ArrayList<String> skcImages) {
        this.skcImages = skcImages;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getSkuCodeLogo() {
        return skuCodeLogo;
    }

    public void setSkuCodeLogo(String skuCodeLogo) {
        this.skuCodeLogo = skuCodeLogo;
    }

    public String getLine1Str() {
        return line1Str;
    }

    public void setLine1Str(String line1Str) {
        this.line1Str = line1Str;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public String getRedeemInfo() {
        return redeemInfo;
    }

    public void setRedeemInfo(String redeemInfo) {
        this.redeemInfo = redeemInfo;
    }

    public String getLine2Str() {
        return line2Str;
    }

    public void setLine2Str(String line2Str) {
        this.line2Str = line2Str;
    }

    public String getSkcCode() {
        return skcCode;
    }

    public void setSkcCode(String skcCode) {
        this.skcCode = skcCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getRecStatusDesc() {
        return recStatusDesc;
    }

    public void setRecStatusDesc(String recStatusDesc) {
        this.recStatusDesc = recStatusDesc;
    }

    /**
     * A return of 0 can mean either a sent 0 or an absent key; this getter cannot tell the two
     * apart.
     */
    public int getUserSubscribeStatus() {
        return userSubscribeStatus;
    }

    public void setUserSubscribeStatus(int userSubscribeStatus) {
        this.userSubscribeStatus = userSubscribeStatus;
    }

    public String getRemainderSubsTime() {
        return remainderSubsTime;
    }

    public void setRemainderSubsTime(String remainderSubsTime) {
        this.remainderSubsTime = remainderSubsTime;
    }

    public String getLine3Str() {
        return line3Str;
    }

    public void setLine3Str(String line3Str) {
        this.line3Str = line3Str;
    }

    public String getLine4Str() {
        return line4Str;
    }

    public void setLine4Str(String line4Str) {
        this.line4Str = line4Str;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSkcReleaseDate() {
        return skcReleaseDate;
    }

    public void setSkcReleaseDate(String skcReleaseDate) {
        this.skcReleaseDate = skcReleaseDate;
    }

    /**
     * Returns the value read from remaindPayedTime, or 0 when that key was missing.
     */
    public int getPayReminderTime() {
        return payReminderTime;
    }

    public void setPayReminderTime(final int payReminderTime) {
        this.payReminderTime = payReminderTime;
    }

    /**
     * Returns the raw productInfo text and leaves any structure inside it for the caller to parse.
     */
    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public class ProductInfo {
        @SerializedName("color")
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
