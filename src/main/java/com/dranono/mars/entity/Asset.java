/*
 * Gson-mapped record of one asset entry: address, currency names, type, logo and several balance
 * figures. Every field is a String, so amounts keep the text the server sent. Callers must parse
 * them before doing arithmetic. A JSON number is accepted and stored as its text, and a missing
 * key leaves its field null, which callers must handle before parsing.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class Asset {
    @SerializedName("address")
    private String address;

    @SerializedName("assetCurrency")
    private String assetCurrency;

    /**
     * Declared with the other fields, but read and written through the accessor pair at the end of
     * the class.
     */
    @SerializedName("nonCirculatingAssets")
    private String nonCirculatingAssets;

    @SerializedName("assetType")
    private String assetType;

    /**
     * The three balance figures are separate keys. This class does not relate them to each other
     * or check that they hold numbers.
     */
    @SerializedName("balanceAvailable")
    private String balanceAvailable;

    @SerializedName("balanceFrozen")
    private String balanceFrozen;

    @SerializedName("balanceVipFrozen")
    private String balanceVipFrozen;

    @SerializedName("currency")
    private String currency;

    @SerializedName("logo")
    private String logo;

    public String getAddress() {
        return address;
    }

    public String getAssetCurrency() {
        return assetCurrency;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getBalanceAvailable() {
        return balanceAvailable;
    }

    public String getBalanceFrozen() {
        return balanceFrozen;
    }

    public String getBalanceVipFrozen() {
        return balanceVipFrozen;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLogo() {
        return logo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssetCurrency(String assetCurrency) {
        this.assetCurrency = assetCurrency;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setBalanceAvailable(String balanceAvailable) {
        this.balanceAvailable = balanceAvailable;
    }

    public void setBalanceFrozen(String balanceFrozen) {
        this.balanceFrozen = balanceFrozen;
    }

    public void setBalanceVipFrozen(String balanceVipFrozen) {
        this.balanceVipFrozen = balanceVipFrozen;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNonCirculatingAssets() {
        return nonCirculatingAssets;
    }

    public void setNonCirculatingAssets(String nonCirculatingAssets) {
        this.nonCirculatingAssets = nonCirculatingAssets;
    }
}
