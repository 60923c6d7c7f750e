package com.ce.sdk.services.oauth;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ce.sdk.util.CommonUtils;
import com.ce.sdk.util.DraviviaRestClientException;
import com.ce.sdk.util.LocalBinder;
import com.ce.sdk.util.RestTemplateFactory;
import com.dravivia.sdk.configs.SDKContext;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.data.jackson.oauth.RefreshAuthenticationRequest;
import com.dravivia.sdk.exceptions.DraviviaException;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * {@link AuthenticationService} gets OAuth tokens from the server: a sign-in with user name and
 * password, or a new access token for a refresh token. Each request runs off the main thread and
 * its outcome reaches the {@link AuthenticationServiceListener} on the main thread.
 */
public class AuthenticationService extends Service {

    private static final String SCOPE = "read write";

    private LocalBinder<AuthenticationService> binder = null;

    private AuthenticationServiceListener authenticationServiceListener = null;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder<AuthenticationService>(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * @param authenticationServiceListener receives the outcome of the requests
     */
    public void setAuthenticationServiceListener(AuthenticationServiceListener authenticationServiceListener) {
        this.authenticationServiceListener = authenticationServiceListener;
    }

    /**
     * Exchanges a refresh token for new tokens (grant_type=refresh_token).
     *
     * @param refreshAuthenticationRequest holds the refresh token
     * @param recaptchaToken reCAPTCHA token sent as g-recaptcha-token, or null when none is needed
     * @throws DraviviaException if no listener is set
     */
    public void refreshAuthenticationToken(RefreshAuthenticationRequest refreshAuthenticationRequest, String recaptchaToken) throws DraviviaException {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("refresh_token", refreshAuthenticationRequest.getRefreshToken());
        form.add("grant_type", "refresh_token");
        form.add("scope", SCOPE);
        String userId = getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("userId", "");
        requestToken(form, userId, recaptchaToken);
    }

    /**
     * Signs a user in (grant_type=password).
     *
     * @param username user name (email, phone or loyalty id) the user signs in with
     * @param password the user's password
     * @param recaptchaToken reCAPTCHA token sent as g-recaptcha-token, or null when none is needed
     * @throws DraviviaException if no listener is set
     */
    public void signIn(String username, String password, String recaptchaToken) throws DraviviaException {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("username", username);
        form.add("password", password);
        form.add("grant_type", "password");
        form.add("scope", SCOPE);
        requestToken(form, username, recaptchaToken);
    }

    /**
     * POSTs the form to {baseUrl}/dravivia-mobile-api/oauth/token with the client's Basic
     * credentials, as ApiService.getNewAccessToken does on the new stack.
     */
    private void requestToken(final MultiValueMap<String, String> form, String userId, String recaptchaToken) throws DraviviaException {
        final AuthenticationServiceListener listener = authenticationServiceListener;
        if (listener == null)
            throw new DraviviaException(1002, "AuthenticationServiceListener not available", "AuthenticationServiceListener is not set");

        SDKContext sdkContext = SDKContext.getContextInstance();
        final String url = sdkContext.getBaseUrl() + sdkContext.getBaseApiName() + "/oauth/token";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        headers.set("Authorization", CommonUtils.getBase64EncodedClient());
        headers.set("USERID", userId);
        if (recaptchaToken != null && !recaptchaToken.isEmpty()) {
            headers.set("g-recaptcha-token", recaptchaToken);
        }
        final HttpEntity<MultiValueMap<String, String>> entity = new HttpEntity<MultiValueMap<String, String>>(form, headers);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final AuthenticationResponse response = RestTemplateFactory.getRestTemplateForUnAuthEndPoints()
                            .exchange(url, HttpMethod.POST, entity, AuthenticationResponse.class).getBody();
                    if (response == null) {
                        postError(listener, new DraviviaException(1003, "EMPTY_RESPONSE", "The token reply has no body"));
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAuthenticationServiceSuccess(response);
                            }
                        });
                    }
                } catch (DraviviaRestClientException e) {
                    int status = e.getStatusCode() != null ? e.getStatusCode().value() : 1004;
                    postError(listener, new DraviviaException(status, e.getDraviviaCode(), e.getDraviviaMessage(), e.getTraceId()));
                } catch (Exception e) {
                    postError(listener, new DraviviaException(1003, e.getLocalizedMessage(), e.getMessage()));
                }
            }
        });
    }

    private void postError(final AuthenticationServiceListener listener, final DraviviaException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthenticationServiceError(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
