/*
 * Holds one order record bound from JSON by Gson; all five fields are String, so dealPrice and
 * size arrive as unparsed text and any numeric use needs parsing by the caller.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class MarketOrder {
    @SerializedName("dealPrice")
    private String dealPrice;
    @SerializedName("dealTimeInterval")
    private String dealTimeInterval;
    /**
     * The field ownerId is filled from the JSON key owerId, so getOwnerId and setOwnerId read and
     * write the value sent under that key.
     */
    @SerializedName("owerId")
    private String ownerId;
    @SerializedName("photo")
    private String photo;
    @SerializedName("size")
    private String size;

    public String getDealPrice() {
        return this.dealPrice;
    }

    public String getDealTimeInterval() {
        return this.dealTimeInterval;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getSize() {
        return this.size;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDealTimeInterval(String dealTimeInterval) {
        this.dealTimeInterval = dealTimeInterval;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
