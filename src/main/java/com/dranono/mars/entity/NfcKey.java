/*
 * Holds three values bound from JSON by Gson: a list of strings under brandUrls, and two Strings
 * under the keys pwd and prack, the value of pwd being stored in the field password; a missing key
 * leaves its field null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NfcKey {
    @SerializedName("brandUrls")
    private ArrayList<String> brandUrls;
    @SerializedName("pwd")
    private String password;
    @SerializedName("prack")
    private String prack;

    public ArrayList<String> getBrandUrls() {
        return this.brandUrls;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPrack() {
        return this.prack;
    }

    public void setBrandUrls(ArrayList<String> brandUrls) {
        this.brandUrls = brandUrls;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrack(String prack) {
        this.prack = prack;
    }
}
