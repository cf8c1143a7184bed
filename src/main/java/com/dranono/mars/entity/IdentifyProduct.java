/*
 * Carries the full description of a product. Gson fills it from JSON through each @SerializedName,
 * and it passes between Android components as a Parcelable. writeToParcel writes the 25 string
 * fields in one fixed order, and the Parcel constructor reads them back in that same order. The
 * two lists must therefore stay in step: a field added, dropped or moved in one but not the other
 * shifts every later value into the wrong field. All fields are Strings, so numeric and date
 * values such as the retail price stay as their JSON text.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IdentifyProduct implements Parcelable {

    /**
     * The only constructor takes a Parcel, so Gson cannot call it for JSON input. Any field whose
     * key is missing from the JSON stays null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("brand")
    private String brand;
    @SerializedName("productName")
    private String productName;           // 产品名称
    @SerializedName("styleCode")
    private String styleCode;
    @SerializedName("category")
    private String category;             // 一级分类
    @SerializedName("secondCategory")
    private String secondCategory;       // 二级分类
    @SerializedName("brandOfficial")
    private String brandOfficial;
    @SerializedName("skcCode")
    private String skcCode;              // SKC
    @SerializedName("spuCode")
    private String spuCode;              // SPU
    @SerializedName("cover")
    private String cover;                // 图片
    @SerializedName("color")
    private String color;                // 颜色
    /**
     * Kept as text, so a JSON number such as 500 arrives as "500". Using it as a count requires
     * parsing.
     */
    @SerializedName("totalSupply")
    private String totalSupply;          // 发行量
    @SerializedName("deliveryTime")
    private String deliveryTime;         // 交付时间
    @SerializedName("releaseDate")
    private String releaseDate;          // 发售日期
    @SerializedName("releaseLocation")
    private String releaseLocation;      // 首发居地
    /**
     * Price and currency arrive as two separate texts. The class never combines or checks them, so
     * displaying a price needs both fields.
     */
    @SerializedName("retailPrice")
    private String retailPrice;          // 建议售价
    @SerializedName("currency")
    private String currency;             // 货币单位
    @SerializedName("origin")
    private String origin;               // 原产地
    @SerializedName("composition")
    private String composition;          // 成分
    @SerializedName("details")
    private String details;              // 详情
    @SerializedName("image")
    private String image;
    @SerializedName("video")
    private String video;
    @SerializedName("gif")
    private String gif;                  // GIF
    /**
     * Timestamps stay in whatever text format the server sends. The class neither parses nor
     * compares them.
     */
    @SerializedName("createTime")
    private String createTime;           // 创建时间
    @SerializedName("updateTime")
    private String updateTime;           // 更新时间

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them.
     * Parcel values are positional with no keys, so a mismatch does not fail; it silently assigns
     * values to the wrong fields. For example, swapping the reads of brand and productName would
     * put the product name into brand. A null written by writeString comes back as null.
     */
    protected IdentifyProduct(Parcel in) {
        id = in.readString();
        brand = in.readString();
        productName = in.readString();
        styleCode = in.readString();
        category = in.readString();
        secondCategory = in.readString();
        brandOfficial = in.readString();
        skcCode = in.readString();
        spuCode = in.readString();
        cover = in.readString();
        color = in.readString();
        totalSupply = in.readString();
        deliveryTime = in.readString();
        releaseDate = in.readString();
        releaseLocation = in.readString();
        retailPrice = in.readString();
        currency = in.readString();
        origin = in.readString();
        composition = in.readString();
        details = in.readString();
        image = in.readString();
        video = in.readString();
        gif = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel
     * IdentifyProduct objects. Removing or renaming it makes unparcelling fail at runtime.
     */
    public static final Creator<IdentifyProduct> CREATOR = new Creator<IdentifyProduct>() {
        // Delegates to the Parcel constructor, which owns the read order.
        @Override
        public IdentifyProduct createFromParcel(Parcel in) {
            return new IdentifyProduct(in);
        }

        // Allocates an array of the requested length filled with nulls, as needed when a whole
        // array of products is unparcelled.
        @Override
        public IdentifyProduct[] newArray(int size) {
            return new IdentifyProduct[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public String getBrandOfficial() {
        return brandOfficial;
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public String getComposition() {
        return composition;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDetails() {
        return details;
    }

    public String getGif() {
        return gif;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOrigin() {
        return origin;
    }

    public String getProductName() {
        return productName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getReleaseLocation() {
        return releaseLocation;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public String getSkcCode() {
        return skcCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideo() {
        return video;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandOfficial(String brandOfficial) {
        this.brandOfficial = brandOfficial;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReleaseLocation(String releaseLocation) {
        this.releaseLocation = releaseLocation;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setSkcCode(String skcCode) {
        this.skcCode = skcCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns 0 because the parcel holds only strings. The CONTENTS_FILE_DESCRIPTOR bit would be
     * set only if it held file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString returns it as null, so empty fields survive a round
     * trip unchanged. The flags argument is not consulted because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(brand);
        dest.writeString(productName);
        dest.writeString(styleCode);
        dest.writeString(category);
        dest.writeString(secondCategory);
        dest.writeString(brandOfficial);
        dest.writeString(skcCode);
        dest.writeString(spuCode);
        dest.writeString(cover);
        dest.writeString(color);
        dest.writeString(totalSupply);
        dest.writeString(deliveryTime);
        dest.writeString(releaseDate);
        dest.writeString(releaseLocation);
        dest.writeString(retailPrice);
        dest.writeString(currency);
        dest.writeString(origin);
        dest.writeString(composition);
        dest.writeString(details);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(gif);
        dest.writeString(createTime);
        // updateTime must remain the last write to match the last read in the constructor. Any new
        // field must be appended after it in both places.
        dest.writeString(updateTime);
    }
}
