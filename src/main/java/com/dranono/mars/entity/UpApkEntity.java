package com.dranono.mars.entity;

/**
 * An update notice: where the new APK is, and the text shown with it.
 */
public class UpApkEntity {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
