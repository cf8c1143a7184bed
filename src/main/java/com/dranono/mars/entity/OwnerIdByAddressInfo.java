package com.dranono.mars.entity;

/**
 * The owner id behind a wallet address.
 */
public class OwnerIdByAddressInfo {
    private String ownerId;

    public String getOwnerId() {
        return ownerId;
    }
}
