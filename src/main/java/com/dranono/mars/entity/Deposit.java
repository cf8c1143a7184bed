/*
 * Describes one deposit record. Gson fills it from the keys named in each @SerializedName, and
 * unchecked getters and setters expose it. Every field is a String, including amount, balance,
 * block height and confirmations, so numeric values keep the exact text of the JSON with no
 * floating-point rounding. Callers must parse them, for example with BigDecimal, before comparing
 * or adding. Absent keys leave the field null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class Deposit {
    @SerializedName("amount")
    private String amount;
    @SerializedName("assetType")
    private String assetType;
    @SerializedName("balance")
    private String balance;
    /**
     * The JSON keys "blockhash" and "blockheight" are all lower case, while the Java names are
     * camelCase. Gson matches keys case-sensitively, so the annotations must keep the lower-case
     * spelling.
     */
    @SerializedName("blockhash")
    private String blockHash;
    @SerializedName("blockheight")
    private String blockHeight;
    /**
     * Held as text, so checking a threshold needs a parse, e.g. Integer.parseInt("6") >= 6. A null
     * value makes parseInt throw NumberFormatException.
     */
    @SerializedName("confirmations")
    private String confirmations;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("fromAddress")
    private String fromAddress;
    @SerializedName("id")
    private String id;
    @SerializedName("memo")
    private String memo;
    @SerializedName("status")
    private String status;
    /**
     * Arrives as a key separate from status. The class does not derive one from the other, so the
     * two can disagree if only one of them is set.
     */
    @SerializedName("statusStr")
    private String statusStr;
    @SerializedName("toAddress")
    private String toAddress;           // 收币地址
    @SerializedName("txHash")
    private String txHash;              // 交易哈希

    public String getAmount() {
        return amount;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getBalance() {
        return balance;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockHeight() {
        return blockHeight;
    }

    public String getConfirmations() {
        return confirmations;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockHeight(String blockHeight) {
        this.blockHeight = blockHeight;
    }

    public void setConfirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }
}
