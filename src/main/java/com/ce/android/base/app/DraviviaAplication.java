/*
 * Application subclass that holds process-wide state and wires the app's SDK, analytics, feature
 * flags and background services together at startup. onCreate points the SDK contexts and network
 * client at the environment kept in preferences, sets up image loading, binds helper services,
 * registers local and system broadcast receivers and starts the feature-flag client. Access tokens
 * are renewed in a loop: a request broadcast, the expiry alarm or an auth-error broadcast binds
 * AuthenticationService, the connection sends the stored refresh token (with a captcha token when
 * enabled), and a success stores the new tokens, schedules the next alarm and unbinds. The rest is
 * shared screen state with plain getters and setters, reached through the static instance that
 * onCreate assigns.
 */
package com.ce.android.base.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ce.android.base.app.activity.StarterActivity;
import com.ce.android.base.app.fragment.SignInFragment;
import com.ce.android.base.app.model.CustomActionBarResource;
import com.ce.android.base.app.model.DrawerMenuItem;
import com.ce.android.base.app.util.HeapEvents;
import com.ce.android.base.app.util.IntercomManager;
import com.ce.android.base.app.util.LocationUtil;
import com.ce.android.base.app.util.ServiceConnectionsHolder;
import com.ce.android.base.app.util.brand.AppConfigs;
import com.ce.android.base.app.util.brand.BrandProperties;
import com.ce.android.base.app.util.brand.IBrand;
import com.ce.android.base.app.util.brand.IBrandProperties;
import com.ce.android.base.app.util.brand.ServerBrandProperties;
import com.ce.android.base.app.util.cache.CustomImageDecoder;
import com.ce.android.base.app.util.cache.SimpleCacheManager;
import com.ce.android.base.app.util.cache.URLConnectionImageDownloader;
import com.ce.android.base.app.util.captcha.CaptchaManagerKotlin;
import com.ce.android.base.app.util.recaptcha.RecaptchaSensor;
import com.ce.sdk.services.imageutil.RetrieveGIFImageService;
import com.ce.sdk.services.oauth.AuthenticationService;
import com.ce.sdk.services.oauth.AuthenticationServiceListener;
import com.ce.sdk.services.point.PointService;
import com.ce.sdk.util.CommonUtils;
import com.ce.sdk.util.LocalBinder;
import com.ce.sdk.util.RestTemplateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.heapanalytics.android.Heap;
import com.dravivia.sdk.NewSDKContext;
import com.dravivia.sdk.configs.SDKContext;
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferResponse;
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse;
import com.dravivia.sdk.data.jackson.appconfig.Recaptcha;
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse;
import com.dravivia.sdk.data.jackson.mobilelist.CatalogResponse;
import com.dravivia.sdk.data.jackson.mobilelist.Item;
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse;
import com.dravivia.sdk.data.jackson.oauth.RefreshAuthenticationRequest;
import com.dravivia.sdk.data.jackson.stores.OutOfStockResponse;
import com.dravivia.sdk.database.DatabaseHelper;
import com.dravivia.sdk.exceptions.DraviviaException;
import com.dravivia.sdk.network.ApiService;
import com.dravivia.sdk.network.NetworkClient;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.segment.analytics.Analytics;
import com.statsig.androidsdk.IStatsigCallback;
import com.statsig.androidsdk.InitializationDetails;
import com.statsig.androidsdk.Statsig;
import com.statsig.androidsdk.StatsigOptions;
import com.statsig.androidsdk.StatsigUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Serves getBrand and setBrand for IBrand, and exposes itself and its context through static
 * getters so code without a Context can reach the shared state.
 */
public class DraviviaAplication extends MultiDexApplication implements IBrand {

    /**
     * Assigned once in onCreate from DatabaseHelper.getDbHelper; null until then.
     */
    public static DatabaseHelper databaseHelper;

    /**
     * Rebuilt at the end of every setUpEnvironment call, so it always follows the environment most
     * recently applied.
     */
    public static ApiService applicationNetworkService;

    private boolean loadMessageFragmentAfterSignIn = false;

    /**
     * Null until setBrand is called or getBrand first runs. setUpEnvironment and the simple brand
     * getters read this field directly, not through getBrand, so it must be set before they run.
     */
    private IBrandProperties brandProperties = null;
    private ServerBrandProperties serverBrandProperties;

    /**
     * Application context stored in onCreate; the static getter returns null before that.
     */
    private static Context context;

    private static DraviviaAplication instance;

    private int asapPickUpDuration;
    private int asapDeliveryDuration;

    private SimpleCacheManager simpleCacheManager = null;

    /**
     * 60 * 60 * 6 = 21600, passed with CACHE_MAX_LENGTH to SimpleCacheManager when the cache is
     * first requested.
     */
    private static final int CACHE_TIME_TO_LIVE = 60 * 60 * 6;
    private static final int CACHE_MAX_LENGTH = 10;
    /**
     * The alarm's PendingIntent and refreshAuthBroadcastReceiver's filter both use this action, so
     * they must keep the same string.
     */
    private static final String BROADCAST_ACTION_REFRESH_AUTH_EXPIRED = "com.ce.android.base.app.refresh_token_broadcast";
    /**
     * Created and registered once by setUpUnAuthReceiver; unregistered in releaseServices.
     */
    private BroadcastReceiver unAuthReceiver;

    /**
     * Lazily replaced by an empty list in getMessageList, so callers never get null from the
     * getter.
     */
    private List<DistributedMessageResponse> messageList = null;
    private List<DistributedOfferResponse> offerList = null;
    private String selectedCatalogId;
    private boolean isComingFromStoreDetail = false;
    private boolean isExpiringLoyaltyNotificationClosedByUser = false;

    private AppConfigResponse appConfigResponse;

    private boolean isInitialAddressSetFromSharedPreferanceSavedData = false;

    private BroadcastReceiver mLangReceiver = null;
    private CatalogResponse[] allCatalogs = null;
    private OutOfStockResponse outOfStockResponse;
    private List<Item> recommendedCatalogItems;
    private Map<String, String> recommendedCatalogName;

    private HashMap<String, String> beaconList = new HashMap<>();
    private LatLng deliveryLatLng;
    private String requestedDate;
    private String requestedTime;
    /**
     * Single observable shared by setAppConfigs and the sign-in screens; whatever recaptcha value
     * is pushed here reaches every attached observer.
     */
    private RecaptchaSensor sensor = new RecaptchaSensor();
    private boolean isPerformPaymentSelectionBottomSheet = false;
    private boolean isPerformPaymentSelectionBottomSheetForGiftCardLowBalance = false;
    private boolean isSignUpModalClosed = false;

    /**
     * Written by the auth-error receiver and by outside callers through the setter.
     */
    private boolean isServerAuthSessionCleared = false;

    /**
     * The manager and the pending intent are created once in startRefreshAlarm and reused, so
     * stopRefreshAlarm cancels the same intent that was scheduled.
     */
    private AlarmManager alarmManager = null;
    private PendingIntent alarmPendingIntent = null;
    /**
     * Set by requestAccessTokenReceiver before binding and reset in processAuthenticationSuccess,
     * so only a refresh that was explicitly requested broadcasts a main screen refresh.
     */
    private boolean refreshMainActivity = false;
    /**
     * Current session; replaced on each successful refresh and set to null by
     * clearAuthenticationSession.
     */
    private AuthenticationResponse authenticationResponse = null;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private AuthenticationService authenticationService = null;
    /**
     * One connection object is shared by every path that binds AuthenticationService, so each bind
     * triggers the same refresh sequence and the listener unbinds this same object.
     */
    private final ServiceConnection authenticationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The service hands out a LocalBinder, so the bound instance is reached directly in
            // this process rather than through IPC.
            authenticationService = ((LocalBinder<AuthenticationService>) service)
                    .getService();
            if (authenticationService != null) {
                // The listener is attached before any request starts so the success or error
                // callback cannot be missed.
                authenticationService
                        .setAuthenticationServiceListener(authenticationServiceListener);
                // The refresh token is the stored one, which a 401 refreshed by the network layer
                // may have replaced since sign-in.
                RefreshAuthenticationRequest refreshRequest = new RefreshAuthenticationRequest(getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("refresh_token", ""));

                Recaptcha recaptcha = AppConfigs.getRecaptcha();
                // Three paths: captcha disabled for login sends the refresh with a null token; an
                // existing captcha client fetches a token first; otherwise the client is
                // initialised and then a token is fetched, or the refresh goes ahead with a null
                // token if initialisation fails.
                if (AppConfigs.getRecaptcha() != null && CaptchaManagerKotlin.isRecaptureEnableForLogin(AppConfigs.getRecaptcha())) {
                    if (CaptchaManagerKotlin.getRecaptchaClient() != null) {
                        // The Kotlin callback expects a return value, so each lambda returns null
                        // after starting the request.
                        CaptchaManagerKotlin.getCaptchaToken(DraviviaAplication.this, AppConfigs.getRecaptcha().getKeyId(), (reCapchaToken) -> {
                            startAuthRequest(refreshRequest, reCapchaToken);
                            return null;
                        });
                    } else {
                        CaptchaManagerKotlin.initCaptcha(DraviviaAplication.this, recaptcha.getKeyId(), (isInitCaptcha) -> {
                            if (isInitCaptcha) {
                                CaptchaManagerKotlin.getCaptchaToken(DraviviaAplication.this, AppConfigs.getRecaptcha().getKeyId(), (reCapchaToken) -> {
                                    startAuthRequest(refreshRequest, reCapchaToken);
                                    return null;
                                });
                            } else {
                                startAuthRequest(refreshRequest, null);
                            }
                            return null;
                        });
                    }
                } else {
                    startAuthRequest(refreshRequest, null);
                }

            }
        }

        @Override
        public void onServiceDisconnected(
                ComponentName componentName) {
            // Cleared so nothing keeps using a service the system has dropped.
            authenticationService = null;
        }
    };
    /**
     * Marks that the main screen must refresh once the new token arrives, then binds the service,
     * which starts the refresh in onServiceConnected.
     */
    private final BroadcastReceiver requestAccessTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMainActivity = true;
            Intent service = new Intent(context, AuthenticationService.class);
            bindService(service, authenticationServiceConnection, Context.BIND_AUTO_CREATE);
        }
    };

    /**
     * Sends the user back to StarterActivity. NEW_TASK is needed because the activity is started
     * from the application context, not from an activity.
     */
    private final BroadcastReceiver LogoutUserRedirectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intents = new Intent(getApplicationContext(), StarterActivity.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intents);
        }
    };

    private final AuthenticationServiceListener authenticationServiceListener = new AuthenticationServiceListener() {

        @Override
        public void onAuthenticationServiceSuccess(AuthenticationResponse response) {
            // Goes through the static instance, which is this same Application object, to store
            // tokens and reschedule the alarm.
            DraviviaAplication.getDraviviaAplicationInstance().processAuthenticationSuccess(response);
            try {
                // Unbinding ends this refresh cycle; a failure, such as the connection no longer
                // being registered, is only printed.
                unbindService(authenticationServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAuthenticationServiceError(DraviviaException e) {
            SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
            // Read for the sign-out analytics event; an empty string when nothing was saved.
            String userEmailOrLoyaltyID = sharedPref.getString("username_for_config", "");

            // An "invalid_grant" error means the refresh token was refused, so the details go to
            // crash reporting and the login credentials are cleared. Any other error only records
            // an analytics event and leaves the credentials in place.
            if (e.getErrorMessage() != null && e.getErrorMessage().equals("invalid_grant")) {
                String code = e.getErrorMessage();
                String desc = e.getErrorDescription(context);
                String tid = e.getTraceId();
                int status = e.getStatusCode();
                // Human-readable text with "N/A" in place of a missing description or trace id,
                // while params below keep the raw values, nulls included.
                String err = "\uD83D\uDD25 Error Logged \uD83D\uDD25\n" +
                        "Error Code : " + code + "\n" +
                        "Error Message : " + (desc != null ? desc : "N/A") + "\n" +
                        "Trace ID : " + (tid != null ? tid : "N/A") + "\n";
                // Create a map of the error details
                HashMap<String, Object> params = new HashMap<>();
                params.put("Error Code", code);
                params.put("Error Message", desc);
                params.put("traceId", tid);
                params.put("status Code", status);

                CommonUtils.setCustomCrashlyticsException(new Exception("Logout by Invalid Grant"), err, params);
                com.ce.android.base.app.util.CommonUtils.clearLoginCredentials(getDraviviaAplicationInstance(), false);
                if (getDraviviaAplicationInstance().getBrand().isHeapAnalyticsEnabled()) {
                    HeapEvents.getInstance().callSignOut(userEmailOrLoyaltyID, "", "Invalid Grant Error", e);
                }
            } else {
                if (getDraviviaAplicationInstance().getBrand().isHeapAnalyticsEnabled()) {
                    HeapEvents.getInstance().callSignOut(userEmailOrLoyaltyID, "", "An Error Occurred While Signing In", e);
                }
            }

            // Both branches end on StarterActivity, cleared to the top of a new task.
            Intent intent = new Intent(getApplicationContext(), StarterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            try {
                unbindService(authenticationServiceConnection);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Fired by the expiry alarm; binding the service starts another refresh with the stored
     * refresh token. Registered in startRefreshAlarm and unregistered in stopRefreshAlarm.
     */
    private final BroadcastReceiver refreshAuthBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent service = new Intent(context, AuthenticationService.class);
            bindService(service, authenticationServiceConnection, Context.BIND_AUTO_CREATE);
        }
    };

    /**
     * Points both SDK contexts and the network service at the environment kept in preferences. It
     * runs at the start and again when another environment is chosen, before the app restarts.
     */
    public void setUpEnvironment() {
        SDKContext sdkContext = SDKContext.getContextInstance();
        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        // The stored value is matched with equalsIgnoreCase below, so "staging" and "STAGING" both
        // select Staging.
        String environmentType = sharedPref.getString("app_environment", "Production");
        String appVersion = com.ce.android.base.app.util.CommonUtils.getAppVersionCode(this);
        String deviceId = com.ce.android.base.app.util.CommonUtils.getUniqueDeviceID(this);
        String appName = getApplicationName(getApplicationContext());

        if (environmentType != null) {
            // Chat is set up only when the brand supplies chat data, and it is told which
            // environment is active.
            if (brandProperties.getIntercomChatData() != null) {
                IntercomManager.initIntercomChat(environmentType, this, brandProperties.getIntercomChatData());
            }
        }

        if (environmentType != null) {
            // Four cases: Production takes the production URL and client id; Staging takes the
            // staging URL but still the production client id; Other takes the custom URL from
            // preferences ("" if none) with the development client id; any other stored name falls
            // back to development. Each case writes the same values to both SDK contexts so they
            // agree.
            if (environmentType.equalsIgnoreCase("Production")) {
                sdkContext.setBaseUrl(brandProperties.getBaseUrlProd());
                sdkContext.setClientId(brandProperties.getClientIdProd());

                sdkContext.setApplicationVersion(appVersion);
                sdkContext.setDeviceId(deviceId);
                sdkContext.setAppName(appName);

                NewSDKContext.Companion.initialize(
                        brandProperties.getBaseUrlProd(),
                        brandProperties.getClientIdProd(),
                        appVersion,
                        deviceId,
                        appName
                );
            } else if (environmentType.equalsIgnoreCase("Staging")) {
                sdkContext.setBaseUrl(brandProperties.getBaseUrlStage());
                sdkContext.setClientId(brandProperties.getClientIdProd());

                sdkContext.setApplicationVersion(appVersion);
                sdkContext.setDeviceId(deviceId);
                sdkContext.setAppName(appName);

                NewSDKContext.Companion.initialize(
                        brandProperties.getBaseUrlStage(),
                        brandProperties.getClientIdProd(),
                        appVersion,
                        deviceId,
                        appName
                );

            } else if (environmentType.equalsIgnoreCase("Other")) {
                // Set from the environment picker; an empty string when nothing was entered.
                String customBaseUrl = sharedPref.getString("dynamic_environment_base_url", "");
                sdkContext.setBaseUrl(customBaseUrl);
                sdkContext.setClientId(brandProperties.getClientIdDev());

                sdkContext.setApplicationVersion(appVersion);
                sdkContext.setDeviceId(deviceId);
                sdkContext.setAppName(appName);

                NewSDKContext.Companion.initialize(
                        customBaseUrl,
                        brandProperties.getClientIdDev(),
                        appVersion,
                        deviceId,
                        appName
                );

            } else {
                sdkContext.setBaseUrl(brandProperties.getBaseUrlDev());
                sdkContext.setClientId(brandProperties.getClientIdDev());

                sdkContext.setApplicationVersion(appVersion);
                sdkContext.setDeviceId(deviceId);
                sdkContext.setAppName(appName);

                NewSDKContext.Companion.initialize(
                        brandProperties.getBaseUrlDev(),
                        brandProperties.getClientIdDev(),
                        appVersion,
                        deviceId,
                        appName
                );
            }
        } else {
            sdkContext.setBaseUrl(brandProperties.getBaseUrlProd());
            sdkContext.setClientId(brandProperties.getClientIdProd());

            sdkContext.setApplicationVersion(appVersion);
            sdkContext.setDeviceId(deviceId);
            sdkContext.setAppName(appName);

            NewSDKContext.Companion.initialize(
                    brandProperties.getBaseUrlProd(),
                    brandProperties.getClientIdProd(),
                    appVersion,
                    deviceId,
                    appName
            );
        }

        // These settings do not depend on the environment, so they are applied once after the
        // branch.
        sdkContext.setClientSecret(brandProperties.getClientSecret());
        sdkContext.setMultiLanguageSupport(brandProperties.isMultiLanguagesSupport());
        sdkContext.setLanguageCode(getLanguageCode());

        // Built last so the network client is created after both SDK contexts hold the new
        // settings.
        applicationNetworkService = NetworkClient.INSTANCE.getService(sharedPref);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Runs first so the SDK context has a base URL and client id before the database, services
        // and receivers below use it.
        setUpEnvironment();

        databaseHelper = DatabaseHelper.getDbHelper(this);

        // Create default options which will be used for every
        //  displayImage(...) call if no options will be passed to this method
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnFail(R.drawable.default_image)
                .build();

        // Four loader threads, disk cache entries resized to at most 480 by 320, and an LRU memory
        // cache of 2 * 1024 * 1024 = 2,097,152 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(4).diskCacheExtraOptions(480, 320, null).memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new URLConnectionImageDownloader(this))
                .imageDecoder(new CustomImageDecoder(false))
                .build();
        ImageLoader.getInstance().init(config);

        // Set before the service bindings and the receivers so getContext() returns a value by the
        // time they need it.
        context = getApplicationContext();
        initializeServiceConnections();
        // instance must be assigned before the getDraviviaAplicationInstance() calls below.
        // Otherwise getBrand() would be called on null.
        instance = this;

        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RestTemplateFactory.setContext(this);
        setupLangReceiver();
        setUpUnAuthReceiver();

        // Segment and Heap start only when the brand, combined with the current app config,
        // enables them.
        if (getDraviviaAplicationInstance().getBrand().isSegmentEventsTrackEnabled()) {
            setupSegmentAnalytics();
        }

        if (getDraviviaAplicationInstance().getBrand().isHeapAnalyticsEnabled()) {
            setupHeapAnalytics();
        }

        // Local broadcasts only, so these actions come from inside the app; both receivers are
        // unregistered in onTerminate.
        LocalBroadcastManager.getInstance(this).registerReceiver(requestAccessTokenReceiver, new IntentFilter("com.ce.android.base.app.activity.broadcast_request_new_access_token"));
        LocalBroadcastManager.getInstance(this).registerReceiver(LogoutUserRedirectReceiver, new IntentFilter("com.insentivio.untappd.CUSTOM_LOGOUT_INTENT"));
        initializeStatsig();
    }

    private void initializeStatsig() {
        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        // Unlike setUpEnvironment, only Production gets the production key; Staging, Other and any
        // other value use the development key.
        String environmentType = sharedPref.getString("app_environment", "Production");

        StatsigOptions options = com.ce.android.base.app.util.CommonUtils.getStatsigOptions(this);
        String statsigKey = "";
        statsigKey = (environmentType.equalsIgnoreCase("Production"))
                ? getDraviviaAplicationInstance().getBrand().statsigProductionKey()
                : getDraviviaAplicationInstance().getBrand().statsigDevelopmentKey();

        // Starts with an anonymous StatsigUser; the callbacks only log, so nothing waits on
        // initialisation.
        Statsig.initializeAsync(this, statsigKey, new StatsigUser(), new IStatsigCallback() {
            @Override
            public void onStatsigInitialize() {
                Log.d(DraviviaAplication.class.getSimpleName(), "Statsig is Initialized");
            }

            @Override
            public void onStatsigInitialize(InitializationDetails initDetails) {
                Log.d(DraviviaAplication.class.getSimpleName(), "Statsig is Initialized");
            }

            @Override
            public void onStatsigUpdateUser() {
                Log.d(DraviviaAplication.class.getSimpleName(), "Statsig user updated");
            }
        }, options);
    }

    @Override
    public void onTerminate() {
        // Unbinds the helper services and the auth-error receiver before the local receivers are
        // removed and Statsig shuts down.
        releaseServices();
        LocationUtil.resetInstance();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(requestAccessTokenReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(LogoutUserRedirectReceiver);
        Statsig.shutdown();
        super.onTerminate();
    }

    public void doRestart() {
        // Relaunch the default start activity of the application
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(mStartActivity);
    }

    /**
     * The numbers are connection ids in ServiceConnectionsHolder; releaseServices must unbind the
     * same ids.
     */
    public void initializeServiceConnections() {
        Intent serviceIntent = null;

        // Point service connection
        serviceIntent = new Intent(this, PointService.class);
        performBind(serviceIntent, 2);

        // GIF image service connection
        serviceIntent = new Intent(this, RetrieveGIFImageService.class);
        performBind(serviceIntent, 3);
    }

    public void releaseServices() {

        // Ids 2, 3 and 11 are unbound through the Context method with the holder's connection
        // object, while 10, 9 and 15 go through the holder's own unbind.
        performUnbind(2);
        performUnbind(3);
        performUnbind(11);
        unbindService(10);
        unbindService(9);
        unbindService(15);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unAuthReceiver);

    }

    /**
     * Binds through Context with the connection the holder keeps for this id, so performUnbind can
     * later release the same connection object.
     */
    public void performBind(Intent serviceIntent, int serviceConnectionId) {

        bindService(serviceIntent, ServiceConnectionsHolder.getInstance()
                .getServiceConnection(serviceConnectionId), Context.BIND_AUTO_CREATE);
    }

    public void performUnbind(int serviceConnectionId) {
        unbindService(ServiceConnectionsHolder.getInstance().getServiceConnection(serviceConnectionId));
    }

    /**
     * Overloads Context.bindService with an int parameter and hands both the context and the id to
     * the holder.
     */
    public void bindService(int serviceConnectionId) {
        ServiceConnectionsHolder.getInstance().bindService(this, serviceConnectionId);
    }

    public void unbindService(int serviceConnectionId) {
        // Passes the static context, so it only works after onCreate has stored it.
        ServiceConnectionsHolder.getInstance().unbindService(getContext(), serviceConnectionId);
    }

    private void setupSegmentAnalytics() {
        // The write key depends on the environment; with no key the analytics singleton is never
        // set.
        String segmentAccountWriteKey = brandProperties.getSegmentAnalyticsKey(getAppEnvironment());
        if (segmentAccountWriteKey != null) {
            Analytics analytics = new Analytics.Builder(context, segmentAccountWriteKey)
                    // Enable this to record certain application events automatically!
                    .trackApplicationLifecycleEvents()
                    // Enable this to record screen views automatically!
                    .recordScreenViews()
                    .build();

            Analytics.setSingletonInstance(analytics);
        }
    }

    private String getAppEnvironment() {
        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        String environmentType = sharedPref.getString("app_environment", "Production");
        // Falls back to "Production" if the stored value is null.
        return (environmentType != null) ? environmentType : "Production";
    }

    private void setupHeapAnalytics() {
        String heapAppId = getHeapAppId();
        // Heap starts only when the brand has an app id for the current environment.
        if (heapAppId != null) {
            Heap.init(getApplicationContext(), heapAppId);
        }
    }

    protected void setupLangReceiver() {
        // The null check keeps the locale receiver from being registered more than once.
        if (mLangReceiver == null) {
            mLangReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // A device language change updates the SDK language from the brand's codes and
                    // then restarts the app so screens load in the new language.
                    SDKContext.getContextInstance().setLanguageCode(getLanguageCode());
                    doRestart();
                }

            };
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            // The overload that takes an export flag exists from API 33; the receiver is marked
            // not exported there, and system broadcasts such as this one still reach it.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mLangReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mLangReceiver, intentFilter);
            }

        }
    }

    /**
     * Same mapping as setUpEnvironment but read fresh from preferences, so it reflects a changed
     * environment before setUpEnvironment runs again.
     */
    public String getBaseURL() {
        String baseURL = null;

        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        String environmentType = sharedPref.getString("app_environment", "Production");

        if (environmentType.equalsIgnoreCase("Production")) {
            baseURL = brandProperties.getBaseUrlProd();
        } else if (environmentType.equalsIgnoreCase("Staging")) {
            baseURL = brandProperties.getBaseUrlStage();
        } else if (environmentType.equalsIgnoreCase("Other")) {
            baseURL = sharedPref.getString("dynamic_environment_base_url", "");
        } else {
            baseURL = brandProperties.getBaseUrlDev();
        }

        return baseURL;
    }

    public String getClientID() {
        String clientId = null;

        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        String environmentType = sharedPref.getString("app_environment", "Production");
        // Staging reuses the production client id, matching setUpEnvironment; Other and any
        // unknown value get the development id.
        if (environmentType.equalsIgnoreCase("Production")) {
            clientId = brandProperties.getClientIdProd();
        } else if (environmentType.equalsIgnoreCase("Staging")) {
            clientId = brandProperties.getClientIdProd();
        } else {
            clientId = brandProperties.getClientIdDev();
        }

        return clientId;
    }

    public String getHeapAppId() {
        String appId = null;

        SharedPreferences sharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        String environmentType = sharedPref.getString("app_environment", "Production");
        // Production and Staging share the production Heap id; every other value gets the
        // development id.
        if (environmentType.equalsIgnoreCase("Production")) {
            appId = brandProperties.getHeapAppIdProd();
        } else if (environmentType.equalsIgnoreCase("Staging")) {
            appId = brandProperties.getHeapAppIdProd();
        } else {
            appId = brandProperties.getHeapAppIdDev();
        }

        return appId;
    }

    public Location getDefaultLocation() {
        // Without a brand location the result is a new Location at 0.0, 0.0 with an empty provider
        // name.
        if (brandProperties.getDefaultLocation() == null) {
            Location location = new Location("");
            location.setLatitude(0.0d);
            location.setLongitude(0.0d);
            return location;
        } else {
            return brandProperties.getDefaultLocation();
        }
    }

    public String getLanguageCode() {
        String[] languageCodes = brandProperties.getLanguageCode();
        // With more than one brand code, the code matching the device language, compared ignoring
        // case, is returned; for codes {"en", "fr"} and a French device this gives "fr". With one
        // code, or no match, the first code is returned, and an empty array makes languageCodes[0]
        // throw ArrayIndexOutOfBoundsException.
        if (languageCodes.length > 1) {
            String deviceLanguage = Locale.getDefault().getLanguage();

            for (String languageCode : languageCodes) {
                if (deviceLanguage.equalsIgnoreCase(languageCode)) {
                    return languageCode;
                }
            }
        }

        return languageCodes[0];
    }

    public boolean isEnableHomeScreenAnimation() {
        return brandProperties.isHomeScreenAnimationEnabled();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Null before onCreate assigns it, so callers running earlier get null.
     */
    public static DraviviaAplication getDraviviaAplicationInstance() {
        return instance;
    }

    public HashMap<String, String> getBeaconList() {
        return beaconList;
    }

    public void setBeaconList(HashMap<String, String> beaconList) {
        this.beaconList = beaconList;
    }

    public boolean isLoadMessageFragmentAfterSignIn() {
        return loadMessageFragmentAfterSignIn;
    }

    public void setLoadMessageFragmentAfterSignIn(boolean loadMessageFragmentAfterSignIn) {
        this.loadMessageFragmentAfterSignIn = loadMessageFragmentAfterSignIn;
    }

    public int getAsapPickUpDuration() {
        return asapPickUpDuration;
    }

    public void setAsapPickUpDuration(int asapPickUpDuration) {
        this.asapPickUpDuration = asapPickUpDuration;
    }

    public int getAsapDeliveryDuration() {
        return asapDeliveryDuration;
    }

    public void setAsapDeliveryDuration(int asapDeliveryDuration) {
        this.asapDeliveryDuration = asapDeliveryDuration;
    }

    public SimpleCacheManager getSimpleCacheManager() {
        // Created on first use with a TTL of 21600 and a maximum of 10 entries;
        // clearAuthenticationSession also goes through this getter, so it may create the cache
        // just to clear it.
        if (simpleCacheManager == null)
            simpleCacheManager = new SimpleCacheManager(CACHE_TIME_TO_LIVE, CACHE_MAX_LENGTH);

        return simpleCacheManager;
    }

    public List<DistributedMessageResponse> getMessageList() {
        // A null field is replaced by an empty list, so the getter never returns null.
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        return messageList;
    }

    /**
     * Keeps the given reference; after a null argument the next getMessageList call creates a
     * fresh empty list.
     */
    public void setMessageList(List<DistributedMessageResponse> messageList) {
        if (this.messageList == null) {
            this.messageList = new ArrayList<>();
        }
        this.messageList = messageList;
    }

    public List<DistributedOfferResponse> getOfferList() {
        if (offerList == null) {
            offerList = new ArrayList<>();
        }
        return offerList;
    }

    /**
     * Keeps the given reference; after a null argument getOfferList creates a fresh empty list.
     */
    public void setOfferList(List<DistributedOfferResponse> offerList) {
        if (this.offerList == null) {
            this.offerList = new ArrayList<>();
        }
        this.offerList = offerList;
    }

    public String getDefaultLanguageCode() {
        // The first entry is the default, and the same fallback getLanguageCode uses.
        return brandProperties.getLanguageCode()[0];
    }

    public boolean isBlurDetailViewBackground() {
        return brandProperties.isEnableDetailViewBlurBackground();
    }

    public boolean isAllowShareOfferOnSocialMedia() {
        return brandProperties.isAllowShareOfferOnSocialMedia();
    }

    public List<DrawerMenuItem> getDrawerMenuItems() {
        return brandProperties.getDrawerMenuItems();
    }

    public CustomActionBarResource getCustomActionBarResource() {
        return brandProperties.getCustomActionBarResource();

    }

    /**
     * Creates an empty BrandProperties if none was set, then builds a new ServerBrandProperties on
     * every call from the local brand and the current app config, which getAppConfigs may load
     * from storage; callers should not rely on getting the same object twice.
     */
    @Override
    public IBrandProperties getBrand() {
        if (brandProperties == null) {
            brandProperties = new BrandProperties() {
            };
        }
        return new ServerBrandProperties(brandProperties, getAppConfigs());
    }

    /**
     * Only wrappers that getBrand creates afterwards use the new brand.
     */
    @Override
    public void setBrand(IBrandProperties brand) {
        this.brandProperties = brand;
    }

    public String getSelectedCatalogId() {
        return selectedCatalogId;
    }

    public void setSelectedCatalogId(String selectedCatalogId) {
        this.selectedCatalogId = selectedCatalogId;

    }

    public boolean isComingFromStoreDetail() {
        return isComingFromStoreDetail;
    }

    public void setComingFromStoreDetail(boolean isComingFromStoreDetail) {
        this.isComingFromStoreDetail = isComingFromStoreDetail;
    }

    public AppConfigResponse getAppConfigs() {
        // Loaded from storage on first use; if storage holds nothing the field stays null and the
        // next call tries again.
        if (appConfigResponse == null) {
            appConfigResponse = com.ce.android.base.app.util.CommonUtils.retrieveAppConfig(getApplicationContext());
        }
        return appConfigResponse;
    }

    /**
     * Keeps the config in memory, saves it to storage, then brings the recaptcha setup up to date.
     */
    public void setAppConfigs(AppConfigResponse appConfigResponse) {
        this.appConfigResponse = appConfigResponse;
        com.ce.android.base.app.util.CommonUtils.saveAppConfig(getApplicationContext(), appConfigResponse);

        if (appConfigResponse != null) {
            // With recaptcha settings, the captcha client is initialised with the key read through
            // AppConfigs and the sensor receives the settings; without them the sensor receives
            // null. A null response is saved but leaves the sensor as it was.
            if (appConfigResponse.getRecaptcha() != null) {
                CaptchaManagerKotlin.initCaptcha(this, Objects.requireNonNull(AppConfigs.getRecaptcha()).getKeyId(), (isInitCaptcha) -> {
                    if (isInitCaptcha) {
                        Log.d(DraviviaAplication.class.getSimpleName(), "Successfully initialize the ReCapture");
                    } else {
                        Log.d(DraviviaAplication.class.getSimpleName(), "Failed to initialize the ReCapture");
                    }
                    return null;
                });

                sensor.setRecapture(appConfigResponse.getRecaptcha());
            } else {
                sensor.setRecapture(null);
            }
        }

    }

    public void registerForRecaptureDataObserve(SignInFragment who) {
        // Attaches the fragment first and then pushes the current recaptcha value again, so a
        // newly attached observer sees the current state. This reads the field, not getAppConfigs,
        // so a config not yet loaded from storage is not pushed.
        who.attacheRecaptureObserver(sensor);
        if (appConfigResponse != null) {
            if (appConfigResponse.getRecaptcha() != null) {
                sensor.setRecapture(appConfigResponse.getRecaptcha());
            } else {
                sensor.setRecapture(null);
            }
        }
    }

    public void unregisterForRecaptureDataObserve(SignInFragment who) {
        sensor.detach(who);
    }

    public LatLng getDeliveryLatLng() {
        return deliveryLatLng;
    }

    public void setDeliveryLatLng(LatLng deliveryLatLng) {
        this.deliveryLatLng = deliveryLatLng;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    public CatalogResponse[] getAllCatalogs() {
        return allCatalogs;
    }

    public void setAllCatalogs(CatalogResponse[] allCatalogs) {
        this.allCatalogs = allCatalogs;
    }

    public OutOfStockResponse getOutOfStockResponse() {
        return outOfStockResponse;
    }

    public void setOutOfStockResponse(OutOfStockResponse outOfStockResponse) {
        this.outOfStockResponse = outOfStockResponse;
    }

    public List<Item> getRecommendedCatalogItems() {
        return recommendedCatalogItems;
    }

    public void setRecommendedCatalogItems(List<Item> recommendedCatalogItems) {
        this.recommendedCatalogItems = recommendedCatalogItems;
    }

    public Map<String, String> getRecommendedCatalogNames() {
        return recommendedCatalogName;
    }

    public void setRecommendedCatalogNames(Map<String, String> recommendedCatalogName) {
        this.recommendedCatalogName = recommendedCatalogName;
    }

    /**
     * authenticationService must already be bound and non-null here. An DraviviaException is
     * only printed, and no success or error callback follows, so the service is unbound here and
     * the next bind connects and refreshes again.
     */
    private void startAuthRequest(RefreshAuthenticationRequest refreshRequest, String reCapchaToken) {
        try {
            authenticationService.refreshAuthenticationToken(refreshRequest, reCapchaToken);
        } catch (DraviviaException e) {
            e.printStackTrace();
            unbindService(authenticationServiceConnection);
        }
    }

    public void processAuthenticationSuccess(AuthenticationResponse response) {
        // UPDATE Static Token In SDK Context
        SDKContext.getContextInstance().setAccessToken(response.getAccessToken());
        SDKContext.getContextInstance().setAccountID(response.getAccountId());
        setAuthenticationSession(response);
        startRefreshAlarm(response.getExpiresIn());
        com.ce.android.base.app.util.CommonUtils.saveUserTokens(response);
        if (refreshMainActivity) {
            // Cleared before the broadcast so a later refresh that was not requested does not
            // refresh the main screen again.
            refreshMainActivity = false;
            // SEND BROADCAST TO REFRESH MAIN ACTIVITY
            Intent intent = new Intent().setAction("com.ce.android.base.app.activity.broadcast_refresh_main_activity_content");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private void startRefreshAlarm(int expiresIn) {
        // Cancels any earlier alarm and unregisters the receiver, so only one alarm and one
        // registration exist after each success.
        stopRefreshAlarm();
        // Refresh when 90% of the token lifetime has passed
        int fraction = (int) (expiresIn * 0.9);
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmPendingIntent == null) {
            Intent intent = new Intent().setAction(BROADCAST_ACTION_REFRESH_AUTH_EXPIRED);
            // Request code 0 and FLAG_IMMUTABLE; the same intent is reused for every later
            // schedule and cancel.
            alarmPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        // Measured on the elapsed-real-time clock, which keeps counting in deep sleep and ignores
        // wall-clock changes; the WAKEUP type wakes the device, and set() is inexact on current
        // releases, so the alarm may fire somewhat later.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (fraction * 1000L), alarmPendingIntent);
        // The receiver is registered with the alarm so it only listens while a refresh is
        // scheduled; it is marked not exported from API 33.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshAuthBroadcastReceiver, new IntentFilter(BROADCAST_ACTION_REFRESH_AUTH_EXPIRED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshAuthBroadcastReceiver, new IntentFilter(BROADCAST_ACTION_REFRESH_AUTH_EXPIRED));
        }

    }

    private void stopRefreshAlarm() {
        if (alarmManager != null && alarmPendingIntent != null)
            alarmManager.cancel(alarmPendingIntent);
        try {
            // unregisterReceiver throws when the receiver is not registered, so this call is also
            // safe to make when no alarm was ever set.
            unregisterReceiver(refreshAuthBroadcastReceiver);
        } catch (Exception ex) {
            //intentionally blank
        }
    }

    public void clearAuthenticationSession() {
        // Clears the in-memory session and the SDK's copy, stops the refresh alarm and empties the
        // response cache.
        setAuthenticationSession(null);
        SDKContext.getContextInstance().clearAuthenticationSession();
        stopRefreshAlarm();
        getSimpleCacheManager().cleanupCache();
    }

    public AuthenticationResponse getAuthenticationSession() {
        return authenticationResponse;
    }

    public void setAuthenticationSession(AuthenticationResponse response) {
        this.authenticationResponse = response;
    }

    public boolean isServerAuthSessionCleared() {
        return isServerAuthSessionCleared;
    }

    public void setServerAuthSessionCleared(boolean isServerAuthSessionCleared) {
        this.isServerAuthSessionCleared = isServerAuthSessionCleared;
    }

    public boolean isInitialAddressSetFromSharedPreferanceSavedData() {
        return isInitialAddressSetFromSharedPreferanceSavedData;
    }

    public void setInitialAddressSetFromSharedPreferanceSavedData(boolean isInitialAddressSetFromSharedPreferanceSavedData) {
        this.isInitialAddressSetFromSharedPreferanceSavedData = isInitialAddressSetFromSharedPreferanceSavedData;
    }

    public static ApiService getApplicationNetworkService() {
        return applicationNetworkService;
    }

    public static DatabaseHelper getDataBase() {
        return databaseHelper;
    }

    private void setUpUnAuthReceiver() {
        // The null check makes registration happen only once; releaseServices unregisters it.
        if (unAuthReceiver == null) {
            unAuthReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // With a session present, an auth error binds the service to refresh the
                    // token; refreshMainActivity is not set on this path, so no main screen
                    // refresh follows. Without a session the flag is set to false.
                    if (action.equalsIgnoreCase("boradcast_key_auth_error")) {
                        if (getAuthenticationSession() != null) {
                            Intent service = new Intent(context, AuthenticationService.class);
                            bindService(service, authenticationServiceConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            setServerAuthSessionCleared(false);
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(unAuthReceiver, new IntentFilter("boradcast_key_auth_error"));
        }
    }

    public boolean isPerformPaymentSelectionBottomSheet() {
        return isPerformPaymentSelectionBottomSheet;
    }

    public void setPerformPaymentSelectionBottomSheet(boolean isPerformPaymentSelectionBottomSheet) {
        this.isPerformPaymentSelectionBottomSheet = isPerformPaymentSelectionBottomSheet;
    }

    public boolean isPerformPaymentSelectionBottomSheetForGiftCardLowBalance() {
        return isPerformPaymentSelectionBottomSheetForGiftCardLowBalance;
    }

    public void setPerformPaymentSelectionBottomSheetForGiftCardLowBalance(boolean isPerformPaymentSelectionBottomSheetForGiftCardLowBalance) {
        this.isPerformPaymentSelectionBottomSheetForGiftCardLowBalance = isPerformPaymentSelectionBottomSheetForGiftCardLowBalance;
    }

    public boolean isExpiringLoyaltyNotificationClosedByUser() {
        return isExpiringLoyaltyNotificationClosedByUser;
    }

    public void setExpiringLoyaltyNotificationClosedByUser(boolean isExpiringLoyaltyNotificationClosedByUser) {
        this.isExpiringLoyaltyNotificationClosedByUser = isExpiringLoyaltyNotificationClosedByUser;
    }

    public boolean isSignUpModalClosed() {
        return isSignUpModalClosed;
    }

    public void setSignUpModalClosed(boolean signUpModalClosed) {
        isSignUpModalClosed = signUpModalClosed;
    }


    /**
     * Returns the application label, or null if the package cannot be found.
     */
    public String getApplicationName(Context context) {
        PackageManager applicationManager = context.getPackageManager();

        try {
            // The label is a CharSequence cast to String; the 0 flag asks for no extra application
            // info.
            return (String) applicationManager.getApplicationLabel(applicationManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(DraviviaAplication.class.getSimpleName(), Objects.requireNonNull(e.getLocalizedMessage()));
            return null;
        }
    }
}
