/*
 * Describes one identify service option with a type, a display name and an icon URL. Gson fills
 * it, and it passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three strings in the same order (type, name, icon). That order must stay
 * in step because Parcel reads are positional.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IdentifyService implements Parcelable {
    /**
     * The JSON key is spelled "verifySevice". Gson matches keys exactly, so this spelling must
     * stay as the server sends it.
     */
    @SerializedName("verifySevice") private String identifyType;
    @SerializedName("name") private String identifyName;
    @SerializedName("icon") private String iconUrl;

    protected IdentifyService(Parcel in) {
        identifyType = in.readString();
        identifyName = in.readString();
        iconUrl = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when rebuilding instances from a Parcel.
     */
    public static final Creator<IdentifyService> CREATOR = new Creator<IdentifyService>() {
        @Override
        public IdentifyService createFromParcel(Parcel in) {
            return new IdentifyService(in);
        }

        @Override
        public IdentifyService[] newArray(int size) {
            return new IdentifyService[size];
        }
    };

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIdentifyName() {
        return identifyName;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIdentifyName(String identifyName) {
        this.identifyName = identifyName;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifyType);
        dest.writeString(identifyName);
        dest.writeString(iconUrl);
    }
}
