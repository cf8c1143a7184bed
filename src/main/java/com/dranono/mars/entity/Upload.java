/*
 * Receives an upload response from Gson, mapping the JSON keys imageUrl and imageUrls onto fields
 * named picUrl and picUrls.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Upload {

    @SerializedName("imageUrl")
    private String picUrl;
    /**
     * Null when the key is absent from the response.
     */
    @SerializedName("imageUrls")
    private List<String> picUrls;

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }
}
