/*
 * Holds one list entry that Gson fills from JSON, with its serial numbers nested as SerialNumber
 * objects. Unlike the detail record, it is not Parcelable, so it can only be passed around as a
 * plain Java object.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkcNftProList {

    @SerializedName("brand")
    private String brand;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("brandOfficial")
    private String brandOfficial;
    @SerializedName("category")
    private String category;
    @SerializedName("color")
    private String color;
    @SerializedName("cover")
    private String cover;
    /**
     * enProductName and productName come from separate keys, and each is null when its own key is
     * missing.
     */
    @SerializedName("enProductName")
    private String enProductName;
    @SerializedName("productName")
    private String productName;
    /**
     * Left null, not empty, when the key is absent; Gson builds each element through the
     * SerialNumber type's own field mapping.
     */
    @SerializedName("serialNumbers")
    private List<SerialNumber> serialNumbers;
    @SerializedName("showSerialNumber")
    private String showSerialNumber;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("styleCode")
    private String styleCode;
    /**
     * total and totalSupply are both text; Gson's String adapter turns a JSON number such as 12
     * into "12", so comparing or summing them needs parsing first.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("totalSupply")
    private String totalSupply;

    public String getBrand() {
        return brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandOfficial() {
        return brandOfficial;
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getEnProductName() {
        return enProductName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it also change this
     * object; check for null before iterating.
     */
    public List<SerialNumber> getSerialNumbers() {
        return serialNumbers;
    }

    public String getShowSerialNumber() {
        return showSerialNumber;
    }

    public String getSkcCode() {
        return skcCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandOfficial(String brandOfficial) {
        this.brandOfficial = brandOfficial;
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

    public void setEnProductName(String enProductName) {
        this.enProductName = enProductName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Keeps the given list reference as it is, so later changes the caller makes to that list show
     * up here too.
     */
    public void setSerialNumbers(List<SerialNumber> serialNumbers) {
        this.serialNumbers = serialNumbers;
    }

    public void setShowSerialNumber(String showSerialNumber) {
        this.showSerialNumber = showSerialNumber;
    }

    public void setSkcCode(String skcCode) {
        this.skcCode = skcCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }
}
