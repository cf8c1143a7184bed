package com.dranono.mars.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend reply: code "000000" is success, msg the server's text, data the
 * payload.
 */
public class BaseResp<T> {
    private String code;
    @SerializedName("msg")
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
