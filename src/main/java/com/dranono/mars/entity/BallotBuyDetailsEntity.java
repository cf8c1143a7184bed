/*
 * Gson-mapped holder for the single string under orderNumberFlowNo.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class BallotBuyDetailsEntity {
    @SerializedName("orderNumberFlowNo")
    private String orderNumberFlowNo;
}
