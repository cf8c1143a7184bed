/*
 * Holds one withdrawal record that Gson fills from JSON by each field's @SerializedName key, with
 * plain getters and setters and no logic. Every field is a String, so amounts, fees, confirmation
 * counts and status codes keep the server's text. A key missing from the payload leaves its field
 * null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class Withdraw {
	/**
	 * amount, balance, fee and value are separate strings. Nothing here derives one from another,
	 * so a caller computing, say, amount plus fee must parse both first. A bare JSON number such
	 * as 0.5 is stored as "0.5".
	 */
	@SerializedName("amount")
	private String		amount;
	
	@SerializedName("assetType")
	private String		assetType;
	
	@SerializedName("balance")
	private String		balance;
	
	/**
	 * Holds a count as text. Compare it numerically only after parsing, because "10" sorts before
	 * "9" as a string.
	 */
	@SerializedName("confirmations")
	private String		confirmations;
	
	@SerializedName("createTime")
	private String		createTime;
	
	@SerializedName("fee")
	private String		fee;
	
	@SerializedName("feeType")
	private String		feeType;
	
	@SerializedName("id")
	private String		id;
	
	@SerializedName("orderId")
	private String		orderId;
	
	/**
	 * status and statusStr are filled independently from two keys. Nothing here keeps them
	 * consistent, so setting one leaves the other unchanged.
	 */
	@SerializedName("status")
	private String		status;
	
	@SerializedName("statusStr")
	private String		statusStr;
	
	@SerializedName("toAddress")
	private String		toAddress;
	
	@SerializedName("txHash")
	private String		txHash;
	
	@SerializedName("value")
	private String		value;
	
	/**
	 * Getters return stored references as is, null for absent keys.
	 */
	public String getAmount() {
		return amount;
	}
	
	public String getAssetType() {
		return assetType;
	}
	
	public String getBalance() {
		return balance;
	}
	
	public String getConfirmations() {
		return confirmations;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getFee() {
		return fee;
	}
	
	public String getFeeType() {
		return feeType;
	}
	
	public String getId() {
		return id;
	}
	
	public String getOrderId() {
		return orderId;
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
	
	public String getValue() {
		return value;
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
	
	public void setConfirmations(String confirmations) {
		this.confirmations = confirmations;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setFee(String fee) {
		this.fee = fee;
	}
	
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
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
	
	public void setValue(String value) {
		this.value = value;
	}
}
