/*
 * Splits an identification outcome for one order id into two lists of IdentifyConfig entries,
 * which Gson binds from the keys "toBeFix" and "saList".
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentifyResult {
    /**
     * The Java names differ from the keys, so editing the annotation strings breaks the binding.
     * Either list is null when its key is absent.
     */
    @SerializedName("toBeFix") private List<IdentifyConfig> failedList;
    @SerializedName("orderId") private String orderId;
    @SerializedName("saList") private List<IdentifyConfig> passList;

    public List<IdentifyConfig> getFailedList() {
        return failedList;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<IdentifyConfig> getPassList() {
        return passList;
    }

    public void setFailedList(List<IdentifyConfig> failedList) {
        this.failedList = failedList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPassList(List<IdentifyConfig> passList) {
        this.passList = passList;
    }
}
