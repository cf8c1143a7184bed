package com.dranono.mars.entity;

import com.google.gson.k0.c_2;

/**
 * amount, balance, fee, value and confirmations are all Strings. Arithmetic or comparison needs
 * parsing, and values never set stay null.
 */
public class Withdraw {
	@c_2("amount")
	private String		amount;
	
	@c_2("assetType")
	private String		assetType;
	
	@c_2("balance")
	private String		balance;
	
	@c_2("confirmations")
	private String		confirmations;
	
	@c_2("createTime")
	private String		createTime;
	
	/**
	 * fee and feeType are stored independently. Nothing in this class ties a fee to its type.
	 */
	@c_2("fee")
	private String		fee;
	
	@c_2("feeType")
	private String		feeType;
	
	@c_2("id")
	private String		id;
	
	@c_2("orderId")
	private String		orderId;
	
	/**
	 * status and statusStr are separate fields, and this class never keeps them in step. Setting
	 * one leaves the other unchanged.
	 */
	@c_2("status")
	private String		status;
	
	@c_2("statusStr")
	private String		statusStr;
	
	@c_2("toAddress")
	private String		toAddress;
	
	@c_2("txHash")
	private String		txHash;
	
	@c_2("value")
	private String		value;
	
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
