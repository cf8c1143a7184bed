package com.dranono.mars.entity;

import com.google.gson.k0.a;
import com.google.gson.k0.c_2;

/**
 * Every field is a String, including counts and times. Numeric use needs parsing, and any field
 * never set stays null.
 */
public class WalletProduct {
	
	@c_2("attr")
	private String		attr;
	
	@c_2("barCode")
	private String		barCode;
	
	@c_2("brand")
	private String		brand;
	
	@c_2("brandLogo")
	private String		brandLogo;
	
	@c_2("category")
	private String		category;
	
	@c_2("chain")
	private String		chain;
	
	@c_2("collection")
	private String		collection;
	
	@c_2("color")
	private String		color;
	
	@c_2("cover")
	private String		cover;
	
	@c_2("createTime")
	private String		createTime;
	
	@c_2("creator")
	private String		creator;
	
	@c_2("custody")
	private String		custody;
	
	@c_2("deliveryTime")
	private String		deliveryTime;
	
	@c_2("id")
	private String		id;
	
	@c_2("mintTime")
	private String		mintTime;
	
	@c_2("mintTxId")
	private String		mintTxId;
	
	@c_2("nfcUid")
	private String		nfcUid;
	
	@c_2("nftMetadata")
	private String		nftMetadata;
	
	@c_2("nftUid")
	private String		nftUid;
	
	/**
	 * The annotation string, the field and the accessors all spell it "owend". A rename has to
	 * change all of them together to stay consistent.
	 */
	@c_2("owend")
	private String		owend;
	
	/**
	 * physical is stored as a String, not a boolean, so a check against it compares text.
	 */
	@c_2("physical")
	private String		physical;
	
	@c_2("productName")
	private String		productName;
	
	@c_2("recStatus")
	private String		recStatus;
	
	@c_2("seller")
	private String		seller;
	
	@c_2("sellerNotes")
	private String		sellerNotes;
	
	@c_2("serialNumber")
	private String		serialNumber;
	
	@c_2("size")
	private String		size;
	
	@c_2("skcCode")
	private String		skcCode;
	
	@c_2("skuCode")
	private String		skuCode;
	
	@c_2("spuCode")
	private String		spuCode;
	
	@c_2("status")
	private String		status;
	
	/**
	 * stock and totalSupply are text. Comparing them as strings orders them by characters, so "10"
	 * sorts before "9"; parse them before comparing.
	 */
	@c_2("stock")
	private String		stock;
	
	@c_2("totalSupply")
	private String		totalSupply;
	
	@a
	private String		type;
	
	@c_2("typeUid")
	private String		typeUid;
	
	@c_2("updateTime")
	private String		updateTime;
	
	@c_2("verifier")
	private String		verifier;
	
	@c_2("verifyPicture")
	private String		verifyPicture;
	
	@c_2("verifyResult")
	private String		verifyResult;
	
	@c_2("warehouse")
	private String		warehouse;
	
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
