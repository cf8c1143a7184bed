package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

import java.util.List;

/**
 * Holds one list entry with its serial numbers. Unlike SkcNftProDtl it does not implement
 * Parcelable, so it cannot be written to a Parcel as it stands.
 */
public class SkcNftProList {

    @c_2("brand")
    private String brand;
    @c_2("brandLogo")
    private String brandLogo;
    @c_2("brandOfficial")
    private String brandOfficial;
    @c_2("category")
    private String category;
    @c_2("color")
    private String color;
    @c_2("cover")
    private String cover;
    @c_2("enProductName")
    private String enProductName;
    @c_2("productName")
    private String productName;
    /**
     * Stays null when never set. Callers should check before iterating.
     */
    @c_2("serialNumbers")
    private List<SerialNumber> serialNumbers;
    @c_2("showSerialNumber")
    private String showSerialNumber;
    @c_2("skcCode")
    private String skcCode;
    @c_2("styleCode")
    private String styleCode;
    /**
     * total and totalSupply are kept as text, so any arithmetic needs parsing first, with
     * non-numeric or null text handled at that point.
     */
    @c_2("total")
    private String total;
    @c_2("totalSupply")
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
     * Returns the stored list itself, so a caller that changes it changes this object's contents
     * too.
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
