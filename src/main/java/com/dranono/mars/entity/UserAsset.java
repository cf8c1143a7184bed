/*
 * Holds one user asset record exactly as Gson maps it from JSON: each private field is filled from
 * the key named in its @SerializedName, and the getters and setters only read and write those
 * fields with no checks or conversions. Every field is a String, including the balance amounts and
 * timestamps, so the text stays as the payload gave it and any arithmetic or date handling must
 * parse it elsewhere. A key missing from the JSON leaves its field null.
 */
package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

public class UserAsset {
  /**
   * Gson matches the annotation strings, not the Java names, and matches them case-sensitively.
   * Renaming a field is harmless, but editing an annotation value stops that field from being
   * filled.
   */
  @SerializedName("accountType")
  private String				accountType;
  
  @SerializedName("address")
  private String				address;
  
  /**
   * The payload key is the all-lower-case "appname" while the field is appName. Gson also writes
   * "appname" back when it serializes this object.
   */
  @SerializedName("appname")
  private String				appName;
  
  @SerializedName("assetSource")
  private String				assetSource;
  
  @SerializedName("assetStatus")
  private String				assetStatus;
  
  @SerializedName("assetType")
  private String				assetType;
  
  /**
   * Six separate balance strings run from here through balanceWithdrawFrozen. Nothing here sums
   * them or relates them to balanceAvailable, so a caller that needs a total must null-check and
   * parse each one first. If the server sends a bare number, Gson's String adapter still keeps its
   * text: 12.50 arrives as "12.50".
   */
  @SerializedName("balanceAppealFrozen")
  private String				balanceAppealFrozen;
  
  @SerializedName("balanceAvailable")
  private String				balanceAvailable;
  
  @SerializedName("balanceFrozen")
  private String				balanceFrozen;
  
  @SerializedName("balanceOtcFrozen")
  private String				balanceOtcFrozen;
  
  @SerializedName("balanceVipFrozen")
  private String				balanceVipFrozen;
  
  @SerializedName("balanceWithdrawFrozen")
  private String				balanceWithdrawFrozen;
  
  /**
   * The key is lower-case "blockchain"; only the Java name uses blockChain.
   */
  @SerializedName("blockchain")
  private String				blockChain;
  
  @SerializedName("childNumber")
  private String				childNumber;
  
  /**
   * Kept as raw text in whatever format the server sends; no parsing or time-zone handling happens
   * here.
   */
  @SerializedName("createTime")
  private String				createTime;
  
  @SerializedName("id")
  private String				id;
  
  @SerializedName("logo")
  private String				logo;
  
  @SerializedName("memo")
  private String				memo;
  
  @SerializedName("subAccountType")
  private String				subAccountType;
  
  @SerializedName("updateTime")
  private String				updateTime;
  
  @SerializedName("userId")
  private String				userId;
  
  @SerializedName("userType")
  private String				userType;
  
  /**
   * The key "userName" maps to the field username, which getUsername and setUsername use.
   */
  @SerializedName("userName")
  private String				username;
  
  /**
   * Getters return the stored reference as is, which is null for any key the JSON lacked.
   */
  public String getAccountType() {
    return accountType;
  }
  
  public String getAddress() {
    return address;
  }
  
  public String getAppName() {
    return appName;
  }
  
  public String getAssetSource() {
    return assetSource;
  }
  
  public String getAssetStatus() {
    return assetStatus;
  }
  
  public String getAssetType() {
    return assetType;
  }
  
  public String getBalanceAppealFrozen() {
    return balanceAppealFrozen;
  }
  
  public String getBalanceAvailable() {
    return balanceAvailable;
  }
  
  public String getBalanceFrozen() {
    return balanceFrozen;
  }
  
  public String getBalanceOtcFrozen() {
    return balanceOtcFrozen;
  }
  
  public String getBalanceVipFrozen() {
    return balanceVipFrozen;
  }
  
  public String getBalanceWithdrawFrozen() {
    return balanceWithdrawFrozen;
  }
  
  public String getBlockChain() {
    return blockChain;
  }
  
  public String getChildNumber() {
    return childNumber;
  }
  
  public String getCreateTime() {
    return createTime;
  }
  
  public String getId() {
    return id;
  }
  
  public String getLogo() {
    return logo;
  }
  
  public String getMemo() {
    return memo;
  }
  
  public String getSubAccountType() {
    return subAccountType;
  }
  
  public String getUpdateTime() {
    return updateTime;
  }
  
  public String getUserId() {
    return userId;
  }
  
  public String getUserType() {
    return userType;
  }
  
  public String getUsername() {
    return username;
  }
  
  /**
   * Setters accept any value, null included. Gson fills fields reflectively rather than through
   * these setters, so logic added to a setter would not run during deserialization.
   */
  public void setAccountType(String accountType) {
    this.accountType = accountType;
  }
  
  public void setAddress(String address) {
    this.address = address;
  }
  
  public void setAppName(String appName) {
    this.appName = appName;
  }
  
  public void setAssetSource(String assetSource) {
    this.assetSource = assetSource;
  }
  
  public void setAssetStatus(String assetStatus) {
    this.assetStatus = assetStatus;
  }
  
  public void setAssetType(String assetType) {
    this.assetType = assetType;
  }
  
  public void setBalanceAppealFrozen(String balanceAppealFrozen) {
    this.balanceAppealFrozen = balanceAppealFrozen;
  }
  
  public void setBalanceAvailable(String balanceAvailable) {
    this.balanceAvailable = balanceAvailable;
  }
  
  public void setBalanceFrozen(String balanceFrozen) {
    this.balanceFrozen = balanceFrozen;
  }
  
  public void setBalanceOtcFrozen(String balanceOtcFrozen) {
    this.balanceOtcFrozen = balanceOtcFrozen;
  }
  
  public void setBalanceVipFrozen(String balanceVipFrozen) {
    this.balanceVipFrozen = balanceVipFrozen;
  }
  
  public void setBalanceWithdrawFrozen(String balanceWithdrawFrozen) {
    this.balanceWithdrawFrozen = balanceWithdrawFrozen;
  }
  
  public void setBlockChain(String blockChain) {
    this.blockChain = blockChain;
  }
  
  public void setChildNumber(String childNumber) {
    this.childNumber = childNumber;
  }
  
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public void setLogo(String logo) {
    this.logo = logo;
  }
  
  public void setMemo(String memo) {
    this.memo = memo;
  }
  
  public void setSubAccountType(String subAccountType) {
    this.subAccountType = subAccountType;
  }
  
  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
  
  public void setUserId(String userId) {
    this.userId = userId;
  }
  
  public void setUserType(String userType) {
    this.userType = userType;
  }
  
  public void setUsername(String username) {
    this.username = username;
  }
}
