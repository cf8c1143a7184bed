package com.dranono.mars.entity;

/**
 * Has no fields or methods, so every instance carries no data.
 */
public class UserAddress {
}
