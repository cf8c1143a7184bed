package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

import java.util.ArrayList;

public class QueryReviewInfo {

    @c_2("rows")
    private ArrayList<String> rows;
    /**
     * total is a String held apart from rows, and nothing here ties it to rows.size().
     */
    @c_2("total")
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
