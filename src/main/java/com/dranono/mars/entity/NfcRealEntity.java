/*
 * Holds one record bound from JSON by Gson: descriptive String fields for the item and its brand,
 * plus flowList, a list of FlowListDTO entries, each carrying its own time, type and user fields.
 * The outer class and the nested class only store and return what was parsed; no sorting,
 * filtering or formatting of flowList happens here, so the order callers see is the order of the
 * JSON array.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NfcRealEntity {
    @SerializedName("brand")
    private String brand;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("brandOfficial")
    private String brandOfficial;
    @SerializedName("brandOfficialNickname")
    private String brandOfficialNickname;
    @SerializedName("brandOfficialPhoto")
    private String brandOfficialPhoto;
    /**
     * flowList stays null when the key is absent, so callers need a null check before iterating or
     * reading its size.
     */
    @SerializedName("flowList")
    private List<FlowListDTO> flowList;
    @SerializedName("nfcUid")
    private String nfcUid;
    @SerializedName("nftName")
    private String nftName;
    @SerializedName("physicalImage")
    private String physicalImage;

    /**
     * Declared static, so Gson can create entries without an enclosing NfcRealEntity, using the
     * implicit no-argument constructor.
     */
    public static class FlowListDTO {
        /**
         * Both execTime and execTimeStr are kept as received; neither is derived from the other
         * here.
         */
        @SerializedName("execTime")
        private String execTime;
        @SerializedName("execTimeStr")
        private String execTimeStr;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("photo")
        private String photo;
        @SerializedName("type")
        private String type;
        @SerializedName("typeShow")
        private String typeShow;
        /**
         * userId is a boxed Integer rather than int, so a missing or null key leaves it null, and
         * unboxing that into an int, for example int id = dto.getUserId(), throws
         * NullPointerException.
         */
        @SerializedName("userId")
        private Integer userId;

        public String getExecTime() {
            return this.execTime;
        }

        public String getExecTimeStr() {
            return this.execTimeStr;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getPhoto() {
            return this.photo;
        }

        public String getType() {
            return this.type;
        }

        public String getTypeShow() {
            return this.typeShow;
        }

        public Integer getUserId() {
            return this.userId;
        }

        public void setExecTime(String execTime) {
            this.execTime = execTime;
        }

        public void setExecTimeStr(String execTimeStr) {
            this.execTimeStr = execTimeStr;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeShow(String typeShow) {
            this.typeShow = typeShow;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public String getBrandOfficial() {
        return this.brandOfficial;
    }

    public String getBrandOfficialNickname() {
        return this.brandOfficialNickname;
    }

    public String getBrandOfficialPhoto() {
        return this.brandOfficialPhoto;
    }

    /**
     * Returns the parsed list itself, not a copy, so edits made through it change this object.
     */
    public List<FlowListDTO> getFlowList() {
        return this.flowList;
    }

    public String getNfcUid() {
        return this.nfcUid;
    }

    public String getNftName() {
        return this.nftName;
    }

    public String getPhysicalImage() {
        return this.physicalImage;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandOfficial(String brandOfficial) {
        this.brandOfficial = brandOfficial;
    }

    public void setBrandOfficialNickname(String brandOfficialNickname) {
        this.brandOfficialNickname = brandOfficialNickname;
    }

    public void setBrandOfficialPhoto(String brandOfficialPhoto) {
        this.brandOfficialPhoto = brandOfficialPhoto;
    }

    /**
     * Keeps the given list reference as is; the caller and this object then share it.
     */
    public void setFlowList(List<FlowListDTO> flowList) {
        this.flowList = flowList;
    }

    public void setNfcUid(String nfcUid) {
        this.nfcUid = nfcUid;
    }

    public void setNftName(String nftName) {
        this.nftName = nftName;
    }

    public void setPhysicalImage(String physicalImage) {
        this.physicalImage = physicalImage;
    }
}
