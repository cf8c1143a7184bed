package com.dranono.mars.entity;

/**
 * The reply to a login: the session's JWT.
 */
public class LoginInfo {
    private String jwtToken;

    public String getJwtToken() {
        return jwtToken;
    }
}
