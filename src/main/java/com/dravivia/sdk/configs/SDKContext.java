/*
 * Holds one lazily created shared instance of plain mutable fields that callers read when they
 * build requests. Endpoint URLs come from plain concatenation of getBaseUrl() and getBaseApiName()
 * plus a path, so a base "X" gives "X/dravivia-mobile-api/oauth/token". The session fields (access
 * token and account id) are set separately and dropped together by clearAuthenticationSession.
 */
package com.dravivia.sdk.configs;

/**
 * Process-wide settings of the old (RestTemplate) stack: where the server is, who the client and
 * the device are, the user's language and the current session. DraviviaAplication fills it at
 * start-up; the session fields change on sign-in, token refresh and sign-out.
 */
public class SDKContext {

    /**
     * Starts with a slash and is joined to baseUrl with no separator, so baseUrl must not end in
     * "/" or every URL gets a double slash.
     */
    private static final String BASE_API_NAME = "/dravivia-mobile-api";

    /**
     * Created on the first getContextInstance call and never replaced afterwards, so every caller
     * shares these same settings.
     */
    private static SDKContext contextInstance;

    private String baseUrl;
    private String clientId;
    private String clientSecret;
    private String applicationVersion;
    private String deviceId;
    private String appName;
    private boolean multiLanguageSupport;
    private String languageCode;
    private String accessToken;
    private String accountID;
    private boolean clarityEnabled;

    /**
     * Private, so the only instance comes from getContextInstance.
     */
    private SDKContext() {
    }

    /**
     * Synchronized so two threads asking at the same moment cannot each create an instance; later
     * calls just return the stored one.
     */
    public static synchronized SDKContext getContextInstance() {
        if (contextInstance == null) {
            contextInstance = new SDKContext();
        }
        return contextInstance;
    }

    public String getBaseApiName() {
        return BASE_API_NAME;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMultiLanguageSupport(boolean multiLanguageSupport) {
        this.multiLanguageSupport = multiLanguageSupport;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Null before sign-in and again after clearAuthenticationSession.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * Whether responses' trace ids are tagged on the Clarity session (old stack).
     */
    public boolean isClarityEnabled() {
        return clarityEnabled;
    }

    /**
     * Clears only the session fields; server, client, device and language settings stay in place
     * for the next sign-in.
     */
    public void clearAuthenticationSession() {
        accessToken = null;
        accountID = null;
    }
}
