package com.dravivia.sdk.data.jackson.oauth;

/**
 * Asks AuthenticationService for a new access token in exchange for the stored refresh token.
 */
public class RefreshAuthenticationRequest {

    private final String refreshToken;

    public RefreshAuthenticationRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
