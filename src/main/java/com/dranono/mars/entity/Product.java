/*
 * Holds one product's display data as nine Strings and lets Android pass it between components
 * through a Parcel. The only constructor reads from a Parcel, so every instance is built by
 * unparcelling, and writeToParcel and that constructor must handle the fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    private String picThumbsUrl;
    private String picLargeUrl;
    private String name;
    private String price;
    private String color;
    private String itemNo;
    private String material;
    private String origin;
    private String size;

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field requires the
     * same change at the same position in both, or every later value lands in the wrong field.
     */
    protected Product(Parcel in) {
        picThumbsUrl = in.readString();
        picLargeUrl = in.readString();
        name = in.readString();
        price = in.readString();
        color = in.readString();
        itemNo = in.readString();
        material = in.readString();
        origin = in.readString();
        size = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild Product objects
     * and arrays from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPicLargeUrl() {
        return picLargeUrl;
    }

    public String getPicThumbsUrl() {
        return picThumbsUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPicLargeUrl(String picLargeUrl) {
        this.picLargeUrl = picLargeUrl;
    }

    public void setPicThumbsUrl(String picThumbsUrl) {
        this.picThumbsUrl = picThumbsUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns 0 because the product carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString then returns null, so unset fields
        // survive the round trip as null.
        dest.writeString(picThumbsUrl);
        dest.writeString(picLargeUrl);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(color);
        dest.writeString(itemNo);
        dest.writeString(material);
        dest.writeString(origin);
        dest.writeString(size);
    }
}
