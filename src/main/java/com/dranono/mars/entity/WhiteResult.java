package com.dranono.mars.entity;

/**
 * The whitelist check of a tag: 1 opens the product directly.
 */
public class WhiteResult {
    private int result;

    public int getResult() {
        return result;
    }
}
