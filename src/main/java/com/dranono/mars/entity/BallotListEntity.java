/*
 * Gson-mapped entry for one activity in a list. It holds the activity's identity and type,
 * background image, planned start and end, and text lines. It also holds the status with its
 * description, the user's subscribe status, the remaining time, winning data and subscribeEndTime.
 * Four values are ints: userSubscribeStatus, remainderSubsTime, noticeShow and winningNumberShow.
 * The rest are Strings, and the accessors read and write the fields with no checks.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class BallotListEntity {

    @SerializedName("activityNo")
    private String activityNo;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("bgImage")
    private String bgImage;
    @SerializedName("planStartTime")
    private String planStartTime;
    @SerializedName("planEndTime")
    private String planEndTime;
    @SerializedName("skuCodeLogo")
    private String skuCodeLogo;
    @SerializedName("line1Str")
    private String line1Str;
    @SerializedName("line2Str")
    private String line2Str;
    @SerializedName("recStatus")
    private String recStatus;
    @SerializedName("recStatusDesc")
    private String recStatusDesc;
    /**
     * An int, so a missing key gives 0 and a non-numeric value fails the whole parse of the entry.
     */
    @SerializedName("userSubscribeStatus")
    private int userSubscribeStatus;
    /**
     * An int here but a String in the detail entity, so a value of 12.5 parses there and fails
     * here.
     */
    @SerializedName("remainderSubsTime")
    private int remainderSubsTime;
    /**
     * The amount is kept as text; for example, a JSON number 3 is stored as "3".
     */
    @SerializedName("winningAmount")
    private String winningAmount;
    /**
     * noticeShow and winningNumberShow are ints that read as 0 when missing, while the detail
     * entity keeps noticeShow as a String.
     */
    @SerializedName("noticeShow")
    private int noticeShow;
    @SerializedName("winningNumberShow")
    private int winningNumberShow;
    @SerializedName("subscribeEndTime")
    private String subscribeEndTime;

    public String getSubscribeEndTime() {
        return subscribeEndTime;
    }

    public void setSubscribeEndTime(String subscribeEndTime) {
        this.subscribeEndTime = subscribeEndTime;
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

    /**
     * Gson reads and writes the field, not these methods, so the lowercase accessor names matter
     * only to Java callers.
     */
    public String getline1Str() {
        return line1Str;
    }

    public void setline1Str(String line1Str) {
        this.line1Str = line1Str;
    }

    public String getLine2Str() {
        return line2Str;
    }

    public void setLine2Str(String line2Str) {
        this.line2Str = line2Str;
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

    public int getUserSubscribeStatus() {
        return userSubscribeStatus;
    }

    public void setUserSubscribeStatus(final int userSubscribeStatus) {
        this.userSubscribeStatus = userSubscribeStatus;
    }

    /**
     * Returns the int read from remainderSubsTime, or 0 if the key was absent.
     */
    public int getRemainderSubsTime() {
        return remainderSubsTime;
    }

    public void setRemainderSubsTime(final int remainderSubsTime) {
        this.remainderSubsTime = remainderSubsTime;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(final String winningAmount) {
        this.winningAmount = winningAmount;
    }

    /**
     * Returns 0 both when 0 was sent and when the key was missing.
     */
    public int getNoticeShow() {
        return noticeShow;
    }

    public void setNoticeShow(final int noticeShow) {
        this.noticeShow = noticeShow;
    }

    public int getWinningNumberShow() {
        return winningNumberShow;
    }

    public void setWinningNumberShow(final int winningNumberShow) {
        this.winningNumberShow = winningNumberShow;
    }
}
