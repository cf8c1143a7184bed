package com.dranono.mars.entity;

/**
 * A county of the region picker.
 */
public class County {
    private String name;

    public String getName() {
        return name;
    }
}
