/*
 * Carries three values read from JSON by Gson: an image String and two int fields, keepTime and
 * show, which stay 0 when their keys are absent.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class LauncherEntity {
    @SerializedName("image")
    private String image;
    @SerializedName("keepTime")
    private int keepTime;
    @SerializedName("show")
    private int show;

    public String getImage() {
        return this.image;
    }

    public int getKeepTime() {
        return this.keepTime;
    }

    public int getShow() {
        return this.show;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
