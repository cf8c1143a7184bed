/*
 * Holds one product record as a flat set of string properties that Gson fills from JSON or writes
 * to JSON, each field bound to a key through its annotation. Every property is kept as text,
 * including times, counts and identifiers, so callers parse or format the values themselves. There
 * is no logic beyond paired getters and setters. An instance starts with every field null and
 * changes only through those setters or through Gson.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, and keys
 * absent from the JSON leave their fields null.
 */
public class SendProduct{

	/**
	 * Each annotation value here matches its field name. Renaming a Java field keeps the JSON key
	 * unchanged, while editing the annotation value changes which key is read and written.
	 */
	@SerializedName("attr")
	private String attr;

	@SerializedName("barCode")
	private String barCode;

	@SerializedName("brand")
	private String brand;

	@SerializedName("category")
	private String category;

	@SerializedName("chain")
	private String chain;

	@SerializedName("collection")
	private String collection;

	@SerializedName("color")
	private String color;

	@SerializedName("cover")
	private String cover;

	/**
	 * Times such as this one are held as raw strings and nothing here parses them, so their format
	 * is whatever the JSON carries.
	 */
	@SerializedName("createTime")
	private String createTime;

	@SerializedName("creator")
	private String creator;

	@SerializedName("custody")
	private String custody;

	@SerializedName("deliveryTime")
	private String deliveryTime;

	@SerializedName("id")
	private String id;

	@SerializedName("mintTime")
	private String mintTime;

	@SerializedName("mintTxId")
	private String mintTxId;

	@SerializedName("nfcUid")
	private String nfcUid;

	@SerializedName("nftMetadata")
	private String nftMetadata;

	@SerializedName("nftUid")
	private String nftUid;

	/**
	 * The field and the JSON key are both spelled "owend"; changing the annotation value changes
	 * the key this field reads and writes.
	 */
	@SerializedName("owend")
	private String owend;

	@SerializedName("physical")
	private String physical;

	@SerializedName("productName")
	private String productName;

	@SerializedName("recStatus")
	private String recStatus;

	@SerializedName("seller")
	private String seller;

	@SerializedName("sellerNotes")
	private String sellerNotes;

	@SerializedName("serialNumber")
	private String serialNumber;

	@SerializedName("size")
	private String size;

	@SerializedName("skcCode")
	private String skcCode;

	@SerializedName("skuCode")
	private String skuCode;

	@SerializedName("spuCode")
	private String spuCode;

	@SerializedName("status")
	private String status;

	/**
	 * Stock is a string, so Gson reads a JSON number here as its text form, and this class makes
	 * no numeric check.
	 */
	@SerializedName("stock")
	private String stock;

	/**
	 * With no SerializedName, Gson uses the field name "type" as the key. Expose changes anything
	 * only when the Gson instance is built to exclude fields that lack it, and under that setting
	 * this is the only field of the class that would be read or written.
	 */
	@Expose
	private String type;

	@SerializedName("typeUid")
	private String typeUid;

	@SerializedName("updateTime")
	private String updateTime;

	@SerializedName("verifier")
	private String verifier;

	@SerializedName("verifyPicture")
	private String verifyPicture;

	@SerializedName("verifyResult")
	private String verifyResult;

	@SerializedName("warehouse")
	private String warehouse;

	/**
	 * Declared after the other fields but matched by key like them, so its place in the class has
	 * no effect on reading JSON.
	 */
	@SerializedName("totalSupply")
	private String totalSupply;

	/**
	 * Setters store the argument as given, null included, with no trimming or checks. By default
	 * Gson sets fields directly rather than calling these methods.
	 */
	public void setAttr(String attr){
		this.attr = attr;
	}

	public String getAttr(){
		return attr;
	}

	public void setBarCode(String barCode){
		this.barCode = barCode;
	}

	public String getBarCode(){
		return barCode;
	}

	public void setBrand(String brand){
		this.brand = brand;
	}

	public String getBrand(){
		return brand;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setChain(String chain){
		this.chain = chain;
	}

	public String getChain(){
		return chain;
	}

	public void setCollection(String collection){
		this.collection = collection;
	}

	public String getCollection(){
		return collection;
	}

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setCover(String cover){
		this.cover = cover;
	}

	public String getCover(){
		return cover;
	}

	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}

	public String getCreateTime(){
		return createTime;
	}

	public void setCreator(String creator){
		this.creator = creator;
	}

	public String getCreator(){
		return creator;
	}

	public void setCustody(String custody){
		this.custody = custody;
	}

	public String getCustody(){
		return custody;
	}

	public void setDeliveryTime(String deliveryTime){
		this.deliveryTime = deliveryTime;
	}

	public String getDeliveryTime(){
		return deliveryTime;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setMintTime(String mintTime){
		this.mintTime = mintTime;
	}

	public String getMintTime(){
		return mintTime;
	}

	public void setMintTxId(String mintTxId){
		this.mintTxId = mintTxId;
	}

	public String getMintTxId(){
		return mintTxId;
	}

	public void setNfcUid(String nfcUid){
		this.nfcUid = nfcUid;
	}

	public String getNfcUid(){
		return nfcUid;
	}

	public void setNftMetadata(String nftMetadata){
		this.nftMetadata = nftMetadata;
	}

	public String getNftMetadata(){
		return nftMetadata;
	}

	public void setNftUid(String nftUid){
		this.nftUid = nftUid;
	}

	public String getNftUid(){
		return nftUid;
	}

	public void setOwend(String owend){
		this.owend = owend;
	}

	public String getOwend(){
		return owend;
	}

	public void setPhysical(String physical){
		this.physical = physical;
	}

	public String getPhysical(){
		return physical;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	public void setRecStatus(String recStatus){
		this.recStatus = recStatus;
	}

	public String getRecStatus(){
		return recStatus;
	}

	public void setSeller(String seller){
		this.seller = seller;
	}

	public String getSeller(){
		return seller;
	}

	public void setSellerNotes(String sellerNotes){
		this.sellerNotes = sellerNotes;
	}

	public String getSellerNotes(){
		return sellerNotes;
	}

	public void setSerialNumber(String serialNumber){
		this.serialNumber = serialNumber;
	}

	public String getSerialNumber(){
		return serialNumber;
	}

	public void setSize(String size){
		this.size = size;
	}

	public String getSize(){
		return size;
	}

	public void setSkcCode(String skcCode){
		this.skcCode = skcCode;
	}

	public String getSkcCode(){
		return skcCode;
	}

	public void setSkuCode(String skuCode){
		this.skuCode = skuCode;
	}

	public String getSkuCode(){
		return skuCode;
	}

	public void setSpuCode(String spuCode){
		this.spuCode = spuCode;
	}

	public String getSpuCode(){
		return spuCode;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setStock(String stock){
		this.stock = stock;
	}

	public String getStock(){
		return stock;
	}

	/**
	 * The accessor order here differs from the field order, which has no effect on how Gson maps
	 * keys.
	 */
	public void setTotalSupply(String totalSupply){
		this.totalSupply = totalSupply;
	}

	public String getTotalSupply(){
		return totalSupply;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setTypeUid(String typeUid){
		this.typeUid = typeUid;
	}

	public String getTypeUid(){
		return typeUid;
	}

	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}

	public String getUpdateTime(){
		return updateTime;
	}

	public void setVerifier(String verifier){
		this.verifier = verifier;
	}

	public String getVerifier(){
		return verifier;
	}

	public void setVerifyPicture(String verifyPicture){
		this.verifyPicture = verifyPicture;
	}

	public String getVerifyPicture(){
		return verifyPicture;
	}

	public void setVerifyResult(String verifyResult){
		this.verifyResult = verifyResult;
	}

	public String getVerifyResult(){
		return verifyResult;
	}

	public void setWarehouse(String warehouse){
		this.warehouse = warehouse;
	}

	/**
	 * Returns null until set, or until read from a JSON object that has a warehouse key.
	 */
	public String getWarehouse(){
		return warehouse;
	}
}
