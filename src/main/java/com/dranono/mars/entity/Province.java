/*
 * Plain holder for a name and a city_url String, with no annotations or logic beyond accessors.
 */
package com.dranono.mars.entity;

public class Province {
    private String name;
    private String city_url;

    public String getCity_url() {
        return city_url;
    }

    public String getName() {
        return name;
    }

    public void setCity_url(String city_url) {
        this.city_url = city_url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
