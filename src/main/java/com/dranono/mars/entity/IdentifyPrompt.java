/*
 * Holds the guide entries from the JSON key "freshmanGuides" plus a serialNameShow string, both
 * bound by Gson.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentifyPrompt {
    /**
     * The Java name differs from the key "freshmanGuides". The list is null, not empty, when the
     * key is missing.
     */
    @SerializedName("freshmanGuides") private List<PromptData> promptDataList;
    @SerializedName("serialNameShow") private String serialNameShow ;

    public List<PromptData> getPromptDataList() {
        return promptDataList;
    }

    public String getSerialNameShow() {
        return serialNameShow;
    }

    public void setPromptDataList(List<PromptData> promptDataList) {
        this.promptDataList = promptDataList;
    }

    public void setSerialNameShow(String serialNameShow) {
        this.serialNameShow = serialNameShow;
    }
}
