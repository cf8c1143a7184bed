/*
 * One selectable size option, with size, skuCode, price and currency, plus an isSelect flag that
 * holds the chosen state.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class BallotSelectNumEntity {
    public String getSellCurrency() {
        return sellCurrency;
    }

    public void setSellCurrency(String sellCurrency) {
        this.sellCurrency = sellCurrency;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * size : size
     * skuCode : skuCode
     * sellPriceShow : sellPriceShow
     */

    @SerializedName("size")
    private String size;
    @SerializedName("skuCode")
    private String skuCode;
    /**
     * The field names differ from the JSON keys; Gson reads and writes activityCurrencyShow and
     * sellPriceShow.
     */
    @SerializedName("activityCurrencyShow")
    private String sellCurrency;
    @SerializedName("sellPriceShow")
    private String sellPrice;
    /**
     * Has no annotation, so Gson maps it under its field name, isSelect. A missing key keeps false
     * from the initializer, because Gson builds the object through the default constructor.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
