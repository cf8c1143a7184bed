package com.dranono.mars.entity;

import com.google.gson.k0.a;
import com.google.gson.k0.c_2;

/**
 * One payment option. Each fee comes as a raw value plus a matching ...Show string. The two are
 * stored separately, and nothing here keeps them consistent or sums them into totalFee.
 */
public class PayWay {

    @c_2("accelerationFee")
    private String accelerationFee;
    @c_2("accelerationFeeShow")
    private String accelerationFeeShow;
    @c_2("amount")
    private String amount;
    @a
    private boolean checked;
    @c_2("currency")
    private String currency;
    @c_2("discountFee")
    private String discountFee;
    @c_2("discountFeeShow")
    private String discountFeeShow;
    @c_2("identification")
    private String identification;
    @c_2("identificationShow")
    private String identificationShow;
    @c_2("laborFee")
    private String laborFee;
    @c_2("laborFeeShow")
    private String laborFeeShow;
    @c_2("logo")
    private String logo;
    @c_2("payName")
    private String payName;
    @c_2("payType")
    private String payType;
    /**
     * Kept as an opaque String; this class never parses or renders it.
     */
    @c_2("paypalHtml")
    private String paypalHtml;
    @c_2("totalFee")
    private String totalFee;
    @c_2("totalFeeShow")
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
     * Returns the local checked flag, which stays false until setChecked(true) is called.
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
     * Nothing here clears checked on other PayWay objects, so keeping a single selection across a
     * list is up to the caller.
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
