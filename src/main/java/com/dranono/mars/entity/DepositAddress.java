/*
 * Pairs an address string with its coin type, both bound by Gson from the keys "address" and
 * "coinType", with plain accessors and no checks.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class DepositAddress {
    @SerializedName("address")
    private String address;
    @SerializedName("coinType")
    private String coinType;

    public String getAddress() {
        return address;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }
}
