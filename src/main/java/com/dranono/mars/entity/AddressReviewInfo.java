package com.dranono.mars.entity;

/**
 * An owner id with the wallet address known for it.
 */
public class AddressReviewInfo {
    private String ownerId;
    private String address;

    public String getOwnerId() {
        return ownerId;
    }

    public String getAddress() {
        return address;
    }
}
