/*
 * Holds user account data that Gson reads from JSON and that Android passes between components as
 * a Parcelable. Gson fills the twelve fields by their @SerializedName keys. writeToParcel and the
 * Parcel constructor copy the same twelve values in one fixed positional order, so the two must
 * always change together.
 */
package com.dranono.mars.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {
	
	
	/**
	 * Deserialization accepts either "id" or "userId". If both appear, the one read last wins.
	 * Serialization always writes "id".
	 */
	@SerializedName(value = "id", alternate = "userId")
	private String userId;
	
	@SerializedName("ownerId")
	private String ownerId;
	
	@SerializedName("tractionPassword")
	private String tractionPassword;
	
	@SerializedName("jwtToken")
	private String jwtToken;
	
	@SerializedName("username")
	private String username;
	
	@SerializedName("registerType")
	private String registerType;
	
	@SerializedName("areaCode")
	private String areaCode;
	
	@SerializedName("phone")
	private String phone;
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("nickname")
	private String nickname;
	
	/**
	 * The JSON key "photo" feeds avatarUrl.
	 */
	@SerializedName("photo")
	private String avatarUrl;
	
	/**
	 * An int, so a missing key leaves 0 rather than null. A non-numeric value makes Gson fail on
	 * the whole object.
	 */
	@SerializedName("unOptCount")
	private int unOptCount;
	
	
	/**
	 * Reads values back by position, not by name, in exactly the order writeToParcel wrote them.
	 * Swapping phone and email on only one side would silently put each value in the other's
	 * field. This is the only declared constructor.
	 */
	protected UserInfo(Parcel in) {
		userId = in.readString();
		ownerId = in.readString();
		tractionPassword = in.readString();
		jwtToken = in.readString();
		username = in.readString();
		registerType = in.readString();
		areaCode = in.readString();
		phone = in.readString();
		email = in.readString();
		nickname = in.readString();
		avatarUrl = in.readString();
		unOptCount = in.readInt();
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
	 * supplies typed arrays.
	 */
	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {
			return new UserInfo(in);
		}
		
		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
	
	public String getAreaCode() {
		return areaCode;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getJwtToken() {
		return jwtToken;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getOwnerId() {
		return ownerId;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getRegisterType() {
		return registerType;
	}
	
	public String getTractionPassword() {
		return tractionPassword;
	}
	
	public int getUnOptCount() {
		return unOptCount;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}
	
	public void setTractionPassword(String tractionPassword) {
		this.tractionPassword = tractionPassword;
	}
	
	public void setUnOptCount(int unOptCount) {
		this.unOptCount = unOptCount;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings round-trip as null through writeString and readString. unOptCount is
		// written last as an int, matching the final readInt.
		dest.writeString(userId);
		dest.writeString(ownerId);
		dest.writeString(tractionPassword);
		dest.writeString(jwtToken);
		dest.writeString(username);
		dest.writeString(registerType);
		dest.writeString(areaCode);
		dest.writeString(phone);
		dest.writeString(email);
		dest.writeString(nickname);
		dest.writeString(avatarUrl);
		dest.writeInt(unOptCount);
	}
}
