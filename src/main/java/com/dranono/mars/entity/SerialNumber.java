/*
 * Carries the id, nftUid and serialNumber strings of one record, which Gson binds to JSON keys of
 * the same names; any field whose key is absent stays null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class SerialNumber{

	@SerializedName("id")
	private String id;

	@SerializedName("nftUid")
	private String nftUid;

	@SerializedName("serialNumber")
	private String serialNumber;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setNftUid(String nftUid){
		this.nftUid = nftUid;
	}

	public String getNftUid(){
		return nftUid;
	}

	public void setSerialNumber(String serialNumber){
		this.serialNumber = serialNumber;
	}

	public String getSerialNumber(){
		return serialNumber;
	}
}
