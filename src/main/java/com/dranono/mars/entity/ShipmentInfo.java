/*
 * Holds currency, express and fee values as strings bound to JSON by Gson. No amount is computed
 * or checked here, so totalFee is whatever the JSON or a caller supplies, not a sum of the other
 * fees.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class ShipmentInfo{

	@SerializedName("currency")
	private String currency;

	@SerializedName("currencyShow")
	private String currencyShow;

	@SerializedName("express")
	private String express;

	@SerializedName("redeemFee")
	private String redeemFee;

	@SerializedName("shipmentFee")
	private String shipmentFee;

	/**
	 * Gson reads this field from "totalFee" or from the alternate key "totoalFee", and always
	 * writes "totalFee"; if both keys appear in one object, the later one wins.
	 */
	@SerializedName(value ="totalFee",alternate = {"totoalFee"})
	private String totalFee;

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public String getCurrency(){
		return currency;
	}

	public void setCurrencyShow(String currencyShow){
		this.currencyShow = currencyShow;
	}

	public String getCurrencyShow(){
		return currencyShow;
	}

	public void setExpress(String express){
		this.express = express;
	}

	public String getExpress(){
		return express;
	}

	public void setRedeemFee(String redeemFee){
		this.redeemFee = redeemFee;
	}

	public String getRedeemFee(){
		return redeemFee;
	}

	public void setShipmentFee(String shipmentFee){
		this.shipmentFee = shipmentFee;
	}

	public String getShipmentFee(){
		return shipmentFee;
	}

	public void setTotalFee(String totalFee){
		this.totalFee = totalFee;
	}

	public String getTotalFee(){
		return totalFee;
	}
}
