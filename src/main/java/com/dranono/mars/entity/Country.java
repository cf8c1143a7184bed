/*
 * Plain holder for seven text attributes of one country entry, with one getter and one setter per
 * field and no validation. It has no serialization annotations, so any name-based JSON binding
 * uses the Java field names as keys, and renaming a field changes which key it reads.
 */
package com.dranono.mars.entity;

public class Country {
    private String code;
    private String en;
    private String letter;
    private String locale;
    private String pinyin;
    private String sc;
    private String tc;

    public String getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getLetter() {
        return letter;
    }

    public String getLocale() {
        return locale;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSc() {
        return sc;
    }

    public String getTc() {
        return tc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }
}
