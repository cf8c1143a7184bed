/*
 * Describes one payment option as Gson parses it: amounts and fees arrive as Strings, most both in
 * a plain form and in a ...Show form taken from separate keys, alongside a boolean checked flag.
 * No arithmetic or formatting happens here; each value is stored exactly as received, and nothing
 * keeps a fee and its Show form consistent.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayWay {

    /**
     * Every fee here is a String; a JSON number is kept as its literal text, so 3 arrives as "3",
     * and totals must be parsed before any sum is taken.
     */
    @SerializedName("accelerationFee")
    private String accelerationFee;
    @SerializedName("accelerationFeeShow")
    private String accelerationFeeShow;
    @SerializedName("amount")
    private String amount;
    @Expose
    private boolean checked;
    @SerializedName("currency")
    private String currency;
    @SerializedName("discountFee")
    private String discountFee;
    @SerializedName("discountFeeShow")
    private String discountFeeShow;
    @SerializedName("identification")
    private String identification;
    @SerializedName("identificationShow")
    private String identificationShow;
    @SerializedName("laborFee")
    private String laborFee;
    @SerializedName("laborFeeShow")
    private String laborFeeShow;
    @SerializedName("logo")
    private String logo;
    @SerializedName("payName")
    private String payName;
    @SerializedName("payType")
    private String payType;
    /**
     * Raw markup text from the payload, stored and returned unchanged; this class neither escapes
     * nor renders it.
     */
    @SerializedName("paypalHtml")
    private String paypalHtml;
    @SerializedName("totalFee")
    private String totalFee;
    @SerializedName("totalFeeShow")
    private String totalFeeShow;

    public String getAccelerationFee() {
        return accelerationFee;
    }

    public String getAccelerationFeeShow() {
        return accelerationFeeShow;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public String getDiscountFeeShow() {
        return discountFeeShow;
    }

    public String getIdentification() {
        return identification;
    }

    public String getIdentificationShow() {
        return identificationShow;
    }

    public String getLaborFee() {
        return laborFee;
    }

    public String getLaborFeeShow() {
        return laborFeeShow;
    }

    public String getLogo() {
        return logo;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaypalHtml() {
        return paypalHtml;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTotalFeeShow() {
        return totalFeeShow;
    }

    /**
     * Uses the isChecked form, the JavaBeans convention for a boolean, so bean-style tools see a
     * property named checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setAccelerationFee(String accelerationFee) {
        this.accelerationFee = accelerationFee;
    }

    public void setAccelerationFeeShow(String accelerationFeeShow) {
        this.accelerationFeeShow = accelerationFeeShow;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Apart from Gson, this setter is the only way the flag changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public void setDiscountFeeShow(String discountFeeShow) {
        this.discountFeeShow = discountFeeShow;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setIdentificationShow(String identificationShow) {
        this.identificationShow = identificationShow;
    }

    public void setLaborFee(String laborFee) {
        this.laborFee = laborFee;
    }

    public void setLaborFeeShow(String laborFeeShow) {
        this.laborFeeShow = laborFeeShow;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaypalHtml(String paypalHtml) {
        this.paypalHtml = paypalHtml;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalFeeShow(String totalFeeShow) {
        this.totalFeeShow = totalFeeShow;
    }
}
