/*
 * Gson-mapped record of one payment account, with id, pay type, account, nickname and real name.
 * All five are Strings with plain getters and setters. A key missing from the JSON leaves its
 * field null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class AlipayInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("payType")
    private String payType;

    @SerializedName("payAccount")
    private String payAccount;

    @SerializedName("nickname")
    private String nickname;

    /**
     * The JSON key is realname in lowercase, while the field and its accessors use realName.
     * Serialization writes realname.
     */
    @SerializedName("realname")
    private String realName;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(final String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(final String payType) {
        this.payType = payType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

}
