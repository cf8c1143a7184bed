/*
 * Gson-mapped withdrawal summary: balance, fee, logo, and the withdraw limits and scale. Each
 * value is kept as the string the server sent, with plain accessors.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

/**
 *分币账户余额概要
 */
public class Balance {

    @SerializedName("balance")
    private String balance;


    /**
     * The fee is stored as text, and this class does no arithmetic between it and the balance.
     */
    @SerializedName("fee")
    private String fee;

    @SerializedName("logo")
    private String logo;

    /**
     * The limits stay as text, so a caller that compares an amount against them must parse both. A
     * missing key leaves null, not zero.
     */
    @SerializedName("withdrawMaxAmount")
    private String withdrawMaxAmount;

    @SerializedName("withdrawMinAmount")
    private String withdrawMinAmount;

    /**
     * Kept as a String like the other figures, so any use as a number needs parsing by the caller.
     */
    @SerializedName("withdrawScale")
    private String withdrawScale;


    public String getBalance() {
        return balance;
    }

    public void setBalance(final String balance) {
        this.balance = balance;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(final String fee) {
        this.fee = fee;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public String getWithdrawMaxAmount() {
        return withdrawMaxAmount;
    }

    public void setWithdrawMaxAmount(final String withdrawMaxAmount) {
        this.withdrawMaxAmount = withdrawMaxAmount;
    }

    public String getWithdrawMinAmount() {
        return withdrawMinAmount;
    }

    public void setWithdrawMinAmount(final String withdrawMinAmount) {
        this.withdrawMinAmount = withdrawMinAmount;
    }

    public String getWithdrawScale() {
        return withdrawScale;
    }

    public void setWithdrawScale(final String withdrawScale) {
        this.withdrawScale = withdrawScale;
    }


}
