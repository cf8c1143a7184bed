/*
 * Wraps one JSON response from Gson: rspInnerList holds MarketSkuSize entries, and sellPrice and
 * total are Strings passed through without parsing.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketSkuList {
    /**
     * A missing rspInnerList key leaves the list null, not empty, so iterating it needs a null
     * check.
     */
    @SerializedName("rspInnerList")
    private List<MarketSkuSize> rspInnerList;
    @SerializedName("sellPrice")
    private String sellPrice;
    @SerializedName("total")
    private String total;

    public List<MarketSkuSize> getRspInnerList() {
        return this.rspInnerList;
    }

    public String getSellPrice() {
        return this.sellPrice;
    }

    public String getTotal() {
        return this.total;
    }

    public void setRspInnerList(List<MarketSkuSize> rspInnerList) {
        this.rspInnerList = rspInnerList;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
