/*
 * Holds one size option with its SKU code and a checked flag, parsed by Gson and passable through
 * a Parcel. The Parcel constructor must read size, skuCode and the flag in the same order that
 * writeToParcel writes them.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSize implements Parcelable {

    @SerializedName("size")
    private String size;
    @SerializedName("skuCode")
    private String skuCode;
    @Expose
    private boolean isChecked;

    protected ProductSize(Parcel in) {
        size = in.readString();
        skuCode = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<ProductSize> CREATOR = new Creator<ProductSize>() {
        @Override
        public ProductSize createFromParcel(Parcel in) {
            return new ProductSize(in);
        }

        @Override
        public ProductSize[] newArray(int size) {
            return new ProductSize[size];
        }
    };

    public String getSize() {
        return size;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size);
        dest.writeString(skuCode);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
