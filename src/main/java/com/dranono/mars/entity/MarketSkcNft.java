/*
 * Holds one item record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel flattens the nine String fields and then isChecked as one byte, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly the same order.
 * Adding, removing or reordering a field in one of the two places without the other shifts every
 * later value.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketSkcNft implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested length whose slots are all null.
     */
    public static final Creator<MarketSkcNft> CREATOR = new Creator<MarketSkcNft>() {
        @Override
        public MarketSkcNft createFromParcel(Parcel parcel) {
            return new MarketSkcNft(parcel);
        }

        @Override
        public MarketSkcNft[] newArray(int i) {
            return new MarketSkcNft[i];
        }
    };
    @SerializedName("cover")
    private String cover;
    @SerializedName("currency")
    private String currency;
    @SerializedName("id")
    private String id;
    /**
     * isChecked has no SerializedName, so Gson binds it under the field's own name, and Expose
     * only changes anything when the Gson instance is built to exclude fields lacking that
     * annotation.
     */
    @Expose
    private boolean isChecked;
    @SerializedName("nfcUid")
    private String nfcUid;
    @SerializedName("nftUid")
    private String nftUid;
    @SerializedName("retailPrice")
    private String retailPrice;
    @SerializedName("saleId")
    private String saleId;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("size")
    private String size;

    /**
     * The only constructor takes a Parcel, so the class has no no-argument constructor; a null
     * String written by writeToParcel comes back here as null.
     */
    protected MarketSkcNft(Parcel parcel) {
        this.id = parcel.readString();
        this.saleId = parcel.readString();
        this.cover = parcel.readString();
        this.serialNumber = parcel.readString();
        this.size = parcel.readString();
        this.nfcUid = parcel.readString();
        this.nftUid = parcel.readString();
        this.currency = parcel.readString();
        this.retailPrice = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isChecked = parcel.readByte() != (byte) 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getId() {
        return this.id;
    }

    public String getNfcUid() {
        return this.nfcUid;
    }

    public String getNftUid() {
        return this.nftUid;
    }

    public String getRetailPrice() {
        return this.retailPrice;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getSize() {
        return this.size;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNfcUid(String nfcUid) {
        this.nfcUid = nfcUid;
    }

    public void setNftUid(String nftUid) {
        this.nftUid = nftUid;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.saleId);
        parcel.writeString(this.cover);
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.size);
        parcel.writeString(this.nfcUid);
        parcel.writeString(this.nftUid);
        parcel.writeString(this.currency);
        parcel.writeString(this.retailPrice);
        parcel.writeByte(this.isChecked ? (byte) 1 : 0);
    }
}
