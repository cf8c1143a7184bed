/*
 * Describes one identification point. Gson fills pointName, pointId, stickFigureUrl and important
 * from the server keys. The fields position, picUrl, isAdd and status carry no @SerializedName,
 * and callers set them through setters. The @Expose marks take effect only with a Gson built using
 * excludeFieldsWithoutExposeAnnotation. Such a Gson would also skip the four fields that carry
 * only @SerializedName.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentifyConfig {

    @SerializedName("pointName")
    private String pointName;
    @SerializedName("pointId")
    private String pointId;
    @Expose
    private int position;
    @SerializedName("stickFigureUrl")
    private String stickFigureUrl;
    @SerializedName("important")
    private boolean important;
    @Expose
    private String picUrl;
    @Expose
    private boolean isAdd;
    @Expose
    private int status;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public String getStickFigureUrl() {
        return stickFigureUrl;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isImportant() {
        return important;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickFigureUrl(String stickFigureUrl) {
        this.stickFigureUrl = stickFigureUrl;
    }
}
