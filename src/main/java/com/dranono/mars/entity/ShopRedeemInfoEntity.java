/*
 * Holds a location made of region, province, city and address, a time window as raw beginTime and
 * endTime strings, notes, and KYC data, all bound to JSON keys by Gson. The kyc key is read as a
 * list of strings, while kycInfoList is a list of nested objects that each carry idcard, phone and
 * weixin.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopRedeemInfoEntity{

	@SerializedName("address")
	private String address;

	@SerializedName("beginTime")
	private String beginTime;

	@SerializedName("city")
	private String city;

	@SerializedName("endTime")
	private String endTime;

	/**
	 * Missing keys leave both lists null rather than empty, so callers check for null before
	 * iterating.
	 */
	@SerializedName("kyc")
	private ArrayList<String> kyc;

	@SerializedName("kycInfoList")
	private ArrayList<KycInfoList> kycInfoList;

	@SerializedName("notes")
	private String notes;

	@SerializedName("province")
	private String province;

	@SerializedName("region")
	private String region;

	public String getAddress() {
		return address;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getCity() {
		return city;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this entity; the setters
	 * likewise keep the caller's list without copying it.
	 */
	public ArrayList<String> getKyc() {
		return kyc;
	}

	public ArrayList<KycInfoList> getKycInfoList() {
		return kycInfoList;
	}

	public String getNotes() {
		return notes;
	}

	public String getProvince() {
		return province;
	}

	public String getRegion() {
		return region;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setKyc(ArrayList<String> kyc) {
		this.kyc = kyc;
	}

	public void setKycInfoList(ArrayList<KycInfoList> kycInfoList) {
		this.kycInfoList = kycInfoList;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Static so that Gson can create elements without an enclosing instance. Its phone and weixin
	 * fields are declared below the accessors, which does not affect key mapping.
	 */
	public static class KycInfoList {
		@SerializedName("idcard")
		private String idcard;

		public String getIdcard() {
			return idcard;
		}

		public String getPhone() {
			return phone;
		}

		public String getWeixin() {
			return weixin;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setWeixin(String weixin) {
			this.weixin = weixin;
		}

		@SerializedName("phone")
        private String phone;

		@SerializedName("weixin")
        private String weixin;
	}
}
