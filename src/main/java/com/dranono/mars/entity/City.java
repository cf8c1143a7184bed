package com.dranono.mars.entity;

/**
 * A city of the region picker, and the asset key of its county list.
 */
public class City {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
