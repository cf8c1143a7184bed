/*
 * Carries two strings, body and orderNumberFlowNo, that Gson fills from keys of the same names;
 * there are only accessors, and either field is null when its key is missing.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class PayInfoResult {

    @SerializedName("body")
    private String body;
    @SerializedName("orderNumberFlowNo")
    private String orderNumberFlowNo;

    public String getBody() {
        return body;
    }

    public String getOrderNumberFlowNo() {
        return orderNumberFlowNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrderNumberFlowNo(String orderNumberFlowNo) {
        this.orderNumberFlowNo = orderNumberFlowNo;
    }
}
