/*
 * Holds one entry that Gson fills from JSON and that Android can flatten into a Parcel and
 * rebuild. Gson binds the seventeen String fields by the keys in their SerializedName annotations,
 * while isChecked is a boolean with no such annotation that also travels through the Parcel.
 * writeToParcel and the Parcel constructor must walk the fields in the same sequence, starting
 * with cover and brand and ending with skcCode and then the isChecked byte, because a Parcel
 * stores values by position, not by name. MarketSkuList holds these entries in rspInnerList.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketSkuSize implements Parcelable {
    /**
     * Android rebuilds instances through this static CREATOR: createFromParcel calls the protected
     * constructor, and newArray returns an array of the given length filled with nulls, for
     * example newArray(3) gives three null slots.
     */
    public static final Creator<MarketSkuSize> CREATOR = new Creator<MarketSkuSize>() {
        @Override
        public MarketSkuSize createFromParcel(Parcel parcel) {
            return new MarketSkuSize(parcel);
        }

        @Override
        public MarketSkuSize[] newArray(int i) {
            return new MarketSkuSize[i];
        }
    };
    @SerializedName("brand")
    private String brand;
    @SerializedName("category")
    private String category;
    @SerializedName("color")
    private String color;
    @SerializedName("cover")
    private String cover;
    @SerializedName("currency")
    private String currency;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    @SerializedName("detailOrders")
    private String detailOrders;
    @SerializedName("details")
    private String details;
    /**
     * isChecked has no SerializedName, so Gson uses the field name as its key; Expose takes effect
     * only when the Gson instance is built to exclude fields without it.
     */
    @Expose
    private boolean isChecked;
    @SerializedName("productName")
    private String productName;
    @SerializedName("releaseDate")
    private String releaseDate;
    /**
     * Prices such as retailPrice and sellMinPrice, like total, are Strings, so sorting or summing
     * them needs explicit parsing, and a plain string sort would place 100 before 20.
     */
    @SerializedName("retailPrice")
    private String retailPrice;
    @SerializedName("sellMinPrice")
    private String sellMinPrice;
    @SerializedName("size")
    private String size;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("styleCode")
    private String styleCode;
    @SerializedName("total")
    private String total;

    /**
     * Reads in the order writeToParcel writes, so a change to either method must be mirrored in
     * the other; for example swapping only the skuCode and skcCode reads here would exchange those
     * two values on every round trip without any error.
     */
    protected MarketSkuSize(Parcel parcel) {
        this.cover = parcel.readString();
        this.brand = parcel.readString();
        this.category = parcel.readString();
        this.productName = parcel.readString();
        this.color = parcel.readString();
        this.size = parcel.readString();
        this.styleCode = parcel.readString();
        this.total = parcel.readString();
        this.details = parcel.readString();
        this.detailOrders = parcel.readString();
        this.currency = parcel.readString();
        this.retailPrice = parcel.readString();
        this.sellMinPrice = parcel.readString();
        this.releaseDate = parcel.readString();
        this.deliveryTime = parcel.readString();
        this.skuCode = parcel.readString();
        this.skcCode = parcel.readString();
        // Any nonzero byte gives true, matching the 1 or 0 that writeToParcel stores.
        this.isChecked = parcel.readByte() != (byte) 0;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCategory() {
        return this.category;
    }

    public String getColor() {
        return this.color;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDeliveryTime() {
        return this.deliveryTime;
    }

    public String getDetailOrders() {
        return this.detailOrders;
    }

    public String getDetails() {
        return this.details;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getRetailPrice() {
        return this.retailPrice;
    }

    public String getSellMinPrice() {
        return this.sellMinPrice;
    }

    public String getSize() {
        return this.size;
    }

    public String getSkcCode() {
        return this.skcCode;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public String getStyleCode() {
        return this.styleCode;
    }

    public String getTotal() {
        return this.total;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDetailOrders(String detailOrders) {
        this.detailOrders = detailOrders;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellMinPrice(String sellMinPrice) {
        this.sellMinPrice = sellMinPrice;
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

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The flags argument i is not consulted, so every write produces the same byte sequence for
     * the same field values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.cover);
        parcel.writeString(this.brand);
        parcel.writeString(this.category);
        parcel.writeString(this.productName);
        parcel.writeString(this.color);
        parcel.writeString(this.size);
        parcel.writeString(this.styleCode);
        parcel.writeString(this.total);
        parcel.writeString(this.details);
        parcel.writeString(this.detailOrders);
        parcel.writeString(this.currency);
        parcel.writeString(this.retailPrice);
        parcel.writeString(this.sellMinPrice);
        parcel.writeString(this.releaseDate);
        parcel.writeString(this.deliveryTime);
        parcel.writeString(this.skuCode);
        parcel.writeString(this.skcCode);
        // The boolean goes last as a single byte, 1 for true and 0 for false, since the
        // constructor reads it only after all seventeen strings.
        parcel.writeByte(this.isChecked ? (byte) 1 : 0);
    }
}
