/*
 * Holds one product record as Gson maps it from JSON, with a plain getter and setter per field and
 * no logic between them. All fields are Strings, so codes, times, counts and flags keep the
 * server's text and must be parsed by whoever needs numbers, dates or booleans. Every field except
 * type takes its JSON key from @SerializedName. A key absent from the payload leaves its field
 * null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletProduct {
	
	/**
	 * Each annotation string is the exact, case-sensitive key Gson reads and writes. The Java
	 * names can be renamed freely, but a changed annotation value stops that field from mapping.
	 */
	@SerializedName("attr")
	private String		attr;
	
	@SerializedName("barCode")
	private String		barCode;
	
	@SerializedName("brand")
	private String		brand;
	
	@SerializedName("brandLogo")
	private String		brandLogo;
	
	@SerializedName("category")
	private String		category;
	
	@SerializedName("chain")
	private String		chain;
	
	@SerializedName("collection")
	private String		collection;
	
	@SerializedName("color")
	private String		color;
	
	@SerializedName("cover")
	private String		cover;
	
	/**
	 * createTime, deliveryTime, mintTime and updateTime are all unparsed text. Nothing here
	 * compares or orders them.
	 */
	@SerializedName("createTime")
	private String		createTime;
	
	@SerializedName("creator")
	private String		creator;
	
	@SerializedName("custody")
	private String		custody;
	
	@SerializedName("deliveryTime")
	private String		deliveryTime;
	
	@SerializedName("id")
	private String		id;
	
	@SerializedName("mintTime")
	private String		mintTime;
	
	/**
	 * mintTxId, nftUid, nfcUid and typeUid are separate strings. Nothing in this class checks that
	 * they refer to the same item.
	 */
	@SerializedName("mintTxId")
	private String		mintTxId;
	
	@SerializedName("nfcUid")
	private String		nfcUid;
	
	@SerializedName("nftMetadata")
	private String		nftMetadata;
	
	@SerializedName("nftUid")
	private String		nftUid;
	
	/**
	 * The key must stay exactly "owend" to match the payload; the getter and setter use the same
	 * spelling.
	 */
	@SerializedName("owend")
	private String		owend;
	
	/**
	 * Stored as text even if the server sends true or false. Gson's String adapter turns a JSON
	 * boolean into "true" or "false".
	 */
	@SerializedName("physical")
	private String		physical;
	
	@SerializedName("productName")
	private String		productName;
	
	@SerializedName("recStatus")
	private String		recStatus;
	
	@SerializedName("seller")
	private String		seller;
	
	@SerializedName("sellerNotes")
	private String		sellerNotes;
	
	@SerializedName("serialNumber")
	private String		serialNumber;
	
	@SerializedName("size")
	private String		size;
	
	@SerializedName("skcCode")
	private String		skcCode;
	
	@SerializedName("skuCode")
	private String		skuCode;
	
	@SerializedName("spuCode")
	private String		spuCode;
	
	@SerializedName("status")
	private String		status;
	
	/**
	 * stock and totalSupply hold numeric text. A bare JSON number such as 25 is kept as "25", so
	 * callers must null-check and parse before comparing stock against supply.
	 */
	@SerializedName("stock")
	private String		stock;
	
	@SerializedName("totalSupply")
	private String		totalSupply;
	
	@Expose
	private String		type;
	
	@SerializedName("typeUid")
	private String		typeUid;
	
	@SerializedName("updateTime")
	private String		updateTime;
	
	@SerializedName("verifier")
	private String		verifier;
	
	@SerializedName("verifyPicture")
	private String		verifyPicture;
	
	@SerializedName("verifyResult")
	private String		verifyResult;
	
	@SerializedName("warehouse")
	private String		warehouse;
	
	/**
	 * Getters return the stored reference unchanged, null when the key was absent.
	 */
	public String getAttr() {
		return attr;
	}
	
	public String getBarCode() {
		return barCode;
	}
	
	public String getBrand() {
		return brand;
	}
	
	public String getBrandLogo() {
		return brandLogo;
	}
	
	public String getCategory() {
		return category;
	}
	
	public String getChain() {
		return chain;
	}
	
	public String getCollection() {
		return collection;
	}
	
	public String getColor() {
		return color;
	}
	
	public String getCover() {
		return cover;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getCreator() {
		return creator;
	}
	
	public String getCustody() {
		return custody;
	}
	
	public String getDeliveryTime() {
		return deliveryTime;
	}
	
	public String getId() {
		return id;
	}
	
	public String getMintTime() {
		return mintTime;
	}
	
	public String getMintTxId() {
		return mintTxId;
	}
	
	public String getNfcUid() {
		return nfcUid;
	}
	
	public String getNftMetadata() {
		return nftMetadata;
	}
	
	public String getNftUid() {
		return nftUid;
	}
	
	public String getOwend() {
		return owend;
	}
	
	public String getPhysical() {
		return physical;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public String getRecStatus() {
		return recStatus;
	}
	
	public String getSeller() {
		return seller;
	}
	
	public String getSellerNotes() {
		return sellerNotes;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}
	
	public String getSize() {
		return size;
	}
	
	public String getSkcCode() {
		return skcCode;
	}
	
	public String getSkuCode() {
		return skuCode;
	}
	
	public String getSpuCode() {
		return spuCode;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getStock() {
		return stock;
	}
	
	public String getTotalSupply() {
		return totalSupply;
	}
	
	public String getType() {
		return type;
	}
	
	public String getTypeUid() {
		return typeUid;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	
	public String getVerifier() {
		return verifier;
	}
	
	public String getVerifyPicture() {
		return verifyPicture;
	}
	
	public String getVerifyResult() {
		return verifyResult;
	}
	
	public String getWarehouse() {
		return warehouse;
	}
	
	/**
	 * Setters store any value, null included. Gson writes fields reflectively rather than through
	 * these methods, so checks added here would not run during parsing.
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}
	
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setChain(String chain) {
		this.chain = chain;
	}
	
	public void setCollection(String collection) {
		this.collection = collection;
	}
	
	public void setColor(String color) {
		this.color = color;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setCreator(String creator) {
		this.creator = creator;
	}
	
	public void setCustody(String custody) {
		this.custody = custody;
	}
	
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setMintTime(String mintTime) {
		this.mintTime = mintTime;
	}
	
	public void setMintTxId(String mintTxId) {
		this.mintTxId = mintTxId;
	}
	
	public void setNfcUid(String nfcUid) {
		this.nfcUid = nfcUid;
	}
	
	public void setNftMetadata(String nftMetadata) {
		this.nftMetadata = nftMetadata;
	}
	
	public void setNftUid(String nftUid) {
		this.nftUid = nftUid;
	}
	
	public void setOwend(String owend) {
		this.owend = owend;
	}
	
	public void setPhysical(String physical) {
		this.physical = physical;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setRecStatus(String recStatus) {
		this.recStatus = recStatus;
	}
	
	public void setSeller(String seller) {
		this.seller = seller;
	}
	
	public void setSellerNotes(String sellerNotes) {
		this.sellerNotes = sellerNotes;
	}
	
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public void setSize(String size) {
		this.size = size;
	}
	
	public void setSkcCode(String skcCode) {
		this.skcCode = skcCode;
	}
	
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	
	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setStock(String stock) {
		this.stock = stock;
	}
	
	public void setTotalSupply(String totalSupply) {
		this.totalSupply = totalSupply;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setTypeUid(String typeUid) {
		this.typeUid = typeUid;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}
	
	public void setVerifyPicture(String verifyPicture) {
		this.verifyPicture = verifyPicture;
	}
	
	public void setVerifyResult(String verifyResult) {
		this.verifyResult = verifyResult;
	}
	
	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}
}
