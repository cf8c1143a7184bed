package com.dranono.mars.entity;

/**
 * The reply to a code request: the token that goes back with the code.
 */
public class VerifyCode {
    private String token;

    public String getToken() {
        return token;
    }
}
