package com.ce.sdk.services.oauth;

import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.exceptions.DraviviaException;

/**
 * Receives the outcome of an {@link AuthenticationService} request, on the main thread.
 */
public interface AuthenticationServiceListener {

    void onAuthenticationServiceSuccess(AuthenticationResponse response);

    void onAuthenticationServiceError(DraviviaException e);
}
