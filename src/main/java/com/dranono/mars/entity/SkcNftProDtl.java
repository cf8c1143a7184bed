/*
 * Holds one detailed item record that Gson fills from JSON and that Android can carry between
 * components as a Parcelable. Gson matches each field to the JSON key in its annotation, while the
 * parcel form ignores those keys and relies only on position. writeToParcel emits 65 values in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence, so the two lists form one contract. Every value is a String except canSend, an int,
 * and sendNeedRedirect, a nullable Integer, and each of those two uses its own matching write and
 * read call.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only constructor takes a Parcel, so Gson cannot call it and creates instances without
 * running a constructor, which leaves every field it does not set at null or 0. Accessors return
 * and replace fields directly, with no checks or conversions.
 */
public class SkcNftProDtl implements Parcelable {

    @SerializedName("my")
    private String my;
    @SerializedName("claimOwnershipStatus")
    private String claimOwnershipStatus;
    @SerializedName("claimOwnershipShow")
    private String claimOwnershipShow;
    @SerializedName("saleId")
    private String saleId;
    @SerializedName("id")
    private String id;
    @SerializedName("nftUid")
    private String nftUid;
    @SerializedName("chain")
    private String chain;
    @SerializedName("creator")
    private String creator;
    @SerializedName("creatorPhoto")
    private String creatorPhoto;
    @SerializedName("seller")
    private String seller;
    @SerializedName("verifier")
    private String verifier;
    @SerializedName("verifierPhoto")
    private String verifierPhoto;
    /**
     * Gson matches the key spelled in the annotation, not the field name, so the value behind
     * getOwned arrives under the key owend; renaming the field leaves parsing unchanged, while
     * editing the key string changes which JSON value lands here.
     */
    @SerializedName("owend")
    private String owned;
    @SerializedName("ownerPhoto")
    private String ownerPhoto;
    @SerializedName("collection")
    private String collection;
    @SerializedName("physical")
    private String physical;
    @SerializedName("custody")
    private String custody;
    @SerializedName("warehouse")
    private String warehouse;
    @SerializedName("warehousePhoto")
    private String warehousePhoto;
    @SerializedName("status")
    private String status;
    /**
     * Numeric-looking values such as stock, saleRetailPrice and totalSupply are held as text:
     * Gson's String adapter also accepts a JSON number and keeps its digits, so a payload of 3
     * yields "3" and callers must parse it before doing arithmetic.
     */
    @SerializedName("stock")
    private String stock;
    @SerializedName("verifyResult")
    private String verifyResult;
    @SerializedName("verifyPicture")
    private String verifyPicture;
    @SerializedName("saleCurrency")
    private String saleCurrency;
    @SerializedName("saleRetailPrice")
    private String saleRetailPrice;
    @SerializedName("sellerNotes")
    private String sellerNotes;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    @SerializedName("canDelivery")
    private String canDelivery;
    @SerializedName("redeemTips")
    private String redeemTips;
    @SerializedName("brand")
    private String brand;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("productName")
    private String productName;
    @SerializedName("category")
    private String category;
    @SerializedName("color")
    private String color;
    @SerializedName("cover")
    private String cover;
    @SerializedName("size")
    private String size;
    @SerializedName("totalSupply")
    private String totalSupply;
    @SerializedName("showSerialNumber")
    private String showSerialNumber;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("spuCode")
    private String spuCode;
    @SerializedName("skcCode")
    private String skcCode;
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("barCode")
    private String barCode;
    @SerializedName("typeUid")
    private String typeUid;
    @SerializedName("nfcUid")
    private String nfcUid;
    @SerializedName("details")
    private String details;

    @SerializedName("mintTxId")
    private String mintTxId;
    /**
     * Held as one string; if the JSON carries an object or array under this key instead of a
     * string, Gson fails the whole parse with a JsonSyntaxException rather than skipping the
     * field.
     */
    @SerializedName("nftMetadata")
    private String nftMetadata;
    @SerializedName("recStatus")
    private String recStatus;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("mintTime")
    private String mintTime;
    @SerializedName("mintTimeBSC")
    private String mintTimeBSC;
    /**
     * A primitive, so a response without canSend leaves it at 0, which cannot be told apart from
     * an explicit 0; sendNeedRedirect, by contrast, stays null when absent.
     */
    @SerializedName("canSend")
    private int canSend;
    @SerializedName("physicalStyleCode")
    private String physicalStyleCode;

    @SerializedName("blockChain")
    private String blockChain;

    @SerializedName("physicalProductDescription")
    private String physicalProductDescription;

    @SerializedName("claimNotifySubmitMsg")
    private String claimNotifySubmitMsg;

    @SerializedName("claimNeedRedirect")
    private String claimNeedRedirect;

    /**
     * Boxed so that a missing key stays null and is distinguishable from 0; code that unboxes it,
     * for example by comparing it with an int literal, throws NullPointerException when it is
     * null.
     */
    @SerializedName("sendNeedRedirect")
    private Integer sendNeedRedirect;

    @SerializedName("sendNotRedirectMsg")
    private String sendNotRedirectMsg;

    @SerializedName("myOwner")
    private String myOwner;

    @SerializedName("physicalColor")
    private String physicalColor;

    /**
     * nftName is the last field both here and in the parcel order, so a field appended after it
     * must be written after nftName and read after nftName as well.
     */
    @SerializedName("nftName")
    private String nftName;

    /**
     * Unlike every other field here, type carries no @SerializedName annotation. It still travels in the
     * parcel, in the sixth slot right after id, although it is declared last.
     */
    @Expose
    private String type;

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel stores bare
     * values without names. Inserting a field on one side only shifts every later slot: with an
     * extra string written after id, type would receive that string, nftUid would receive type,
     * and so on down to nftName, with slot 55 then holding string data where readInt expects an
     * int.
     */
    protected SkcNftProDtl(Parcel in) {
        my = in.readString();
        claimOwnershipStatus = in.readString();
        claimOwnershipShow = in.readString();
        saleId = in.readString();
        id = in.readString();
        type = in.readString();
        nftUid = in.readString();
        chain = in.readString();
        creator = in.readString();
        creatorPhoto = in.readString();
        seller = in.readString();
        verifier = in.readString();
        verifierPhoto = in.readString();
        owned = in.readString();
        ownerPhoto = in.readString();
        collection = in.readString();
        physical = in.readString();
        custody = in.readString();
        warehouse = in.readString();
        warehousePhoto = in.readString();
        status = in.readString();
        stock = in.readString();
        verifyResult = in.readString();
        verifyPicture = in.readString();
        saleCurrency = in.readString();
        saleRetailPrice = in.readString();
        sellerNotes = in.readString();
        deliveryTime = in.readString();
        canDelivery = in.readString();
        redeemTips = in.readString();
        brand = in.readString();
        brandLogo = in.readString();
        productName = in.readString();
        category = in.readString();
        color = in.readString();
        cover = in.readString();
        size = in.readString();
        totalSupply = in.readString();
        showSerialNumber = in.readString();
        serialNumber = in.readString();
        spuCode = in.readString();
        skcCode = in.readString();
        skuCode = in.readString();
        barCode = in.readString();
        typeUid = in.readString();
        nfcUid = in.readString();
        details = in.readString();
        mintTxId = in.readString();
        nftMetadata = in.readString();
        recStatus = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        mintTime = in.readString();
        mintTimeBSC = in.readString();
        // Slot 55 is read with readInt to match writeInt in writeToParcel; reading it with
        // readString would consume the wrong bytes and misalign physicalStyleCode and every value
        // after it.
        canSend = in.readInt();
        physicalStyleCode = in.readString();
        blockChain = in.readString();
        physicalProductDescription = in.readString();
        claimNotifySubmitMsg = in.readString();
        // claimNeedRedirect is a String while sendNeedRedirect right after it is an Integer, so
        // each slot needs its own read call even though the two look alike.
        claimNeedRedirect = in.readString();
        // readValue keeps a missing sendNeedRedirect null across a parcel round trip.
        sendNeedRedirect = (Integer) in.readValue(Integer.class.getClassLoader());
        sendNotRedirectMsg = in.readString();
        myOwner = in.readString();
        physicalColor = in.readString();
        nftName = in.readString();
    }

    /**
     * Android locates this public static field by its name CREATOR when it unparcels the type, for
     * example from Intent extras or a Bundle, so its name and modifiers must stay as they are.
     */
    public static final Creator<SkcNftProDtl> CREATOR = new Creator<SkcNftProDtl>() {
        @Override
        public SkcNftProDtl createFromParcel(Parcel in) {
            return new SkcNftProDtl(in);
        }

        @Override
        public SkcNftProDtl[] newArray(int size) {
            return new SkcNftProDtl[size];
        }
    };

    public String getBarCode() {
        return barCode;
    }

    public String getBlockChain() {
        return blockChain;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getCanDelivery() {
        return canDelivery;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was absent.
     */
    public int getCanSend() {
        return canSend;
    }

    public String getCategory() {
        return category;
    }

    public String getChain() {
        return chain;
    }

    public String getClaimNeedRedirect() {
        return claimNeedRedirect;
    }

    public String getClaimNotifySubmitMsg() {
        return claimNotifySubmitMsg;
    }

    public String getClaimOwnershipShow() {
        return claimOwnershipShow;
    }

    public String getClaimOwnershipStatus() {
        return claimOwnershipStatus;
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

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public String getCustody() {
        return custody;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getMintTime() {
        return mintTime;
    }

    public String getMintTimeBSC() {
        return mintTimeBSC;
    }

    public String getMintTxId() {
        return mintTxId;
    }

    public String getMy() {
        return my;
    }

    public String getMyOwner() {
        return myOwner;
    }

    public String getNfcUid() {
        return nfcUid;
    }

    public String getNftMetadata() {
        return nftMetadata;
    }

    public String getNftName() {
        return nftName;
    }

    public String getNftUid() {
        return nftUid;
    }

    public String getOwned() {
        return owned;
    }

    public String getOwnerPhoto() {
        return ownerPhoto;
    }

    public String getPhysical() {
        return physical;
    }

    public String getPhysicalColor() {
        return physicalColor;
    }

    public String getPhysicalProductDescription() {
        return physicalProductDescription;
    }

    public String getPhysicalStyleCode() {
        return physicalStyleCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public String getRedeemTips() {
        return redeemTips;
    }

    public String getSaleCurrency() {
        return saleCurrency;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSaleRetailPrice() {
        return saleRetailPrice;
    }

    public String getSeller() {
        return seller;
    }

    public String getSellerNotes() {
        return sellerNotes;
    }

    /**
     * May return null; keep the result in an Integer or check it before unboxing.
     */
    public Integer getSendNeedRedirect() {
        return sendNeedRedirect;
    }

    public String getSendNotRedirectMsg() {
        return sendNotRedirectMsg;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShowSerialNumber() {
        return showSerialNumber;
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

    /**
     * This field has no annotation, so Gson reads it under its own field name type unless a naming
     * policy changes that. With excludeFieldsWithoutExposeAnnotation enabled on the Gson instance,
     * this is the only field still read and written, and every annotated field above would stay
     * null or 0.
     */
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

    public String getVerifierPhoto() {
        return verifierPhoto;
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

    public String getWarehousePhoto() {
        return warehousePhoto;
    }

    /**
     * Setters change only this instance; a copy already written to a Parcel keeps the values it
     * had at writing time.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBlockChain(String blockChain) {
        this.blockChain = blockChain;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setCanDelivery(String canDelivery) {
        this.canDelivery = canDelivery;
    }

    /**
     * Stores any int as given; no range or allowed values are enforced here.
     */
    public void setCanSend(int canSend) {
        this.canSend = canSend;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setClaimNeedRedirect(String claimNeedRedirect) {
        this.claimNeedRedirect = claimNeedRedirect;
    }

    public void setClaimNotifySubmitMsg(String claimNotifySubmitMsg) {
        this.claimNotifySubmitMsg = claimNotifySubmitMsg;
    }

    public void setClaimOwnershipShow(String claimOwnershipShow) {
        this.claimOwnershipShow = claimOwnershipShow;
    }

    public void setClaimOwnershipStatus(String claimOwnershipStatus) {
        this.claimOwnershipStatus = claimOwnershipStatus;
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

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public void setCustody(String custody) {
        this.custody = custody;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMintTime(String mintTime) {
        this.mintTime = mintTime;
    }

    public void setMintTimeBSC(String mintTimeBSC) {
        this.mintTimeBSC = mintTimeBSC;
    }

    public void setMintTxId(String mintTxId) {
        this.mintTxId = mintTxId;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public void setMyOwner(String myOwner) {
        this.myOwner = myOwner;
    }

    public void setNfcUid(String nfcUid) {
        this.nfcUid = nfcUid;
    }

    public void setNftMetadata(String nftMetadata) {
        this.nftMetadata = nftMetadata;
    }

    public void setNftName(String nftName) {
        this.nftName = nftName;
    }

    public void setNftUid(String nftUid) {
        this.nftUid = nftUid;
    }

    public void setOwned(String owned) {
        this.owned = owned;
    }

    public void setOwnerPhoto(String ownerPhoto) {
        this.ownerPhoto = ownerPhoto;
    }

    public void setPhysical(String physical) {
        this.physical = physical;
    }

    public void setPhysicalColor(String physicalColor) {
        this.physicalColor = physicalColor;
    }

    public void setPhysicalProductDescription(String physicalProductDescription) {
        this.physicalProductDescription = physicalProductDescription;
    }

    public void setPhysicalStyleCode(String physicalStyleCode) {
        this.physicalStyleCode = physicalStyleCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public void setRedeemTips(String redeemTips) {
        this.redeemTips = redeemTips;
    }

    public void setSaleCurrency(String saleCurrency) {
        this.saleCurrency = saleCurrency;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSaleRetailPrice(String saleRetailPrice) {
        this.saleRetailPrice = saleRetailPrice;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSellerNotes(String sellerNotes) {
        this.sellerNotes = sellerNotes;
    }

    /**
     * Accepts null, and null survives a parcel round trip because writeToParcel stores this slot
     * with writeValue.
     */
    public void setSendNeedRedirect(Integer sendNeedRedirect) {
        this.sendNeedRedirect = sendNeedRedirect;
    }

    public void setSendNotRedirectMsg(String sendNotRedirectMsg) {
        this.sendNotRedirectMsg = sendNotRedirectMsg;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShowSerialNumber(String showSerialNumber) {
        this.showSerialNumber = showSerialNumber;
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

    public void setVerifierPhoto(String verifierPhoto) {
        this.verifierPhoto = verifierPhoto;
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

    public void setWarehousePhoto(String warehousePhoto) {
        this.warehousePhoto = warehousePhoto;
    }

    /**
     * Returns 0 because the parcel holds only strings and numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(my);
        parcel.writeString(claimOwnershipStatus);
        parcel.writeString(claimOwnershipShow);
        parcel.writeString(saleId);
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(nftUid);
        parcel.writeString(chain);
        parcel.writeString(creator);
        parcel.writeString(creatorPhoto);
        parcel.writeString(seller);
        parcel.writeString(verifier);
        parcel.writeString(verifierPhoto);
        parcel.writeString(owned);
        parcel.writeString(ownerPhoto);
        parcel.writeString(collection);
        parcel.writeString(physical);
        parcel.writeString(custody);
        parcel.writeString(warehouse);
        parcel.writeString(warehousePhoto);
        parcel.writeString(status);
        parcel.writeString(stock);
        parcel.writeString(verifyResult);
        parcel.writeString(verifyPicture);
        parcel.writeString(saleCurrency);
        parcel.writeString(saleRetailPrice);
        parcel.writeString(sellerNotes);
        parcel.writeString(deliveryTime);
        parcel.writeString(canDelivery);
        parcel.writeString(redeemTips);
        parcel.writeString(brand);
        parcel.writeString(brandLogo);
        parcel.writeString(productName);
        parcel.writeString(category);
        parcel.writeString(color);
        parcel.writeString(cover);
        parcel.writeString(size);
        parcel.writeString(totalSupply);
        parcel.writeString(showSerialNumber);
        parcel.writeString(serialNumber);
        parcel.writeString(spuCode);
        parcel.writeString(skcCode);
        parcel.writeString(skuCode);
        parcel.writeString(barCode);
        parcel.writeString(typeUid);
        parcel.writeString(nfcUid);
        parcel.writeString(details);
        parcel.writeString(mintTxId);
        parcel.writeString(nftMetadata);
        parcel.writeString(recStatus);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeString(mintTime);
        parcel.writeString(mintTimeBSC);
        // This is the only int. It matches readInt at the same position in the constructor.
        parcel.writeInt(canSend);
        parcel.writeString(physicalStyleCode);
        parcel.writeString(blockChain);
        parcel.writeString(physicalProductDescription);
        parcel.writeString(claimNotifySubmitMsg);
        parcel.writeString(claimNeedRedirect);
        // writeValue writes a type tag before the value, or only a null marker when
        // sendNeedRedirect is null, which is why the constructor reads this slot with readValue
        // rather than readInt.
        parcel.writeValue(sendNeedRedirect);
        parcel.writeString(sendNotRedirectMsg);
        parcel.writeString(myOwner);
        parcel.writeString(physicalColor);
        // Any new field must be written after this line and read after nftName at the end of the
        // constructor, so that earlier slots keep their positions.
        parcel.writeString(nftName);
    }

}
