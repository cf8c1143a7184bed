/*
 * Holds a page of String rows and a total kept as text, parsed by Gson; rows is null when its key
 * is missing, and the getter returns the live list, so callers' edits change this object.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QueryReviewInfo {

    @SerializedName("rows")
    private ArrayList<String> rows;
    @SerializedName("total")
    private String total;

    public ArrayList<String> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(ArrayList<String> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
