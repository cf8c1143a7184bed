package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

/**
 * Both values are held as plain Strings. body is stored as given, and nothing here parses it.
 */
public class PayInfoResult {

    @c_2("body")
    private String body;
    @c_2("orderNumberFlowNo")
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
