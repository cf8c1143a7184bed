/*
 * Gson-mapped holder for the single string under testerToken, which is null when the key is
 * missing.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class ApplyTestEntity {
    @SerializedName("testerToken")
    private String testerToken;

    public String getTesterToken() {
        return testerToken;
    }

    public void setTesterToken(String testerToken) {
        this.testerToken = testerToken;
    }
}
