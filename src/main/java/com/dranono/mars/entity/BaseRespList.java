package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list reply: rows, and the total count across all pages.
 */
public class BaseRespList<T> {
    @SerializedName("rows")
    private List<T> items;
    private int total;

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
