/*
 * Holds one delivery address, filled by Gson from the address endpoints and handed between screens
 * as a Parcelable. The Parcel constructor reads the eleven strings in exactly the order
 * writeToParcel writes them. Adding or reordering a field means changing both, or values shift
 * into their neighbours. There are only getters, so values come from Gson or from a parcel.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the user. The backend names the county "region"; recLevel "1" marks the
 * default address.
 */
public class Address implements Parcelable {
    private String id;
    private String receiverName;
    private String area;
    private String phone;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    /**
     * Only the JSON name changes; in the parcel order county still follows city.
     */
    @SerializedName("region")
    private String county;
    private String detailAddress;
    private String recLevel;

    /**
     * Gives Gson a no-argument constructor; an address built here has every field null.
     */
    public Address() {
    }

    protected Address(Parcel in) {
        id = in.readString();
        receiverName = in.readString();
        area = in.readString();
        phone = in.readString();
        country = in.readString();
        countryCode = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        detailAddress = in.readString();
        recLevel = in.readString();
    }

    /**
     * Parcelable needs this field under the name CREATOR, and Android looks it up by that name
     * when it unparcels an Address.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the round trip, because writeString and readString both carry null.
        dest.writeString(id);
        dest.writeString(receiverName);
        dest.writeString(area);
        dest.writeString(phone);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(detailAddress);
        dest.writeString(recLevel);
    }

    public String getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * recLevel is a string, so the default-address check compares it with "1" and not with a
     * number.
     */
    public String getRecLevel() {
        return recLevel;
    }
}
