/*
 * Holds one detail record bound from JSON by Gson, with a getter and setter per field and no logic
 * between them. It carries the same JSON keys as MarketSkuSize, plus images and saleCurrency, but
 * lacks that class's isChecked flag and does not implement Parcelable, so it cannot be written to
 * a Parcel the way MarketSkuSize can. Every price, count and date field is a String, so values
 * such as retailPrice, sellMinPrice and total come through as text and any arithmetic or
 * comparison must parse them first.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no declared constructor, so Gson can use the implicit no-argument one, and every field whose
 * key is not present in the JSON stays null.
 */
public class MarketSkcDtl {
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
    /**
     * detailOrders and details are each kept as a single String; no splitting or parsing of their
     * contents happens here.
     */
    @SerializedName("detailOrders")
    private String detailOrders;
    @SerializedName("details")
    private String details;
    /**
     * images is the only collection field; Gson builds it from a JSON array of strings, and when
     * the key is absent it stays null rather than empty, so callers need a null check before
     * iterating.
     */
    @SerializedName("images")
    private List<String> images;
    @SerializedName("productName")
    private String productName;
    @SerializedName("releaseDate")
    private String releaseDate;
    @SerializedName("retailPrice")
    private String retailPrice;
    @SerializedName("saleCurrency")
    private String saleCurrency;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by later callers.
     */
    public List<String> getImages() {
        return this.images;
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

    public String getSaleCurrency() {
        return this.saleCurrency;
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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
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

    /**
     * Stores the given reference without copying, so the caller and this object share one list
     * afterwards.
     */
    public void setImages(List<String> images) {
        this.images = images;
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

    public void setSaleCurrency(String saleCurrency) {
        this.saleCurrency = saleCurrency;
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
}
