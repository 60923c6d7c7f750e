/*
 * Static helpers shared by the SDK. They save string preferences to the "myPreference" file, which
 * DynamicEnvironmentIntentService also reads, and normalize image URLs or build them from media
 * paths. They also build a Basic authorization value from the client secret, format local
 * timestamps, detect whether the app is in the foreground, set window brightness, and attach
 * context to Crashlytics reports.
 */
package com.ce.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.WindowManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dravivia.sdk.configs.SDKContext;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {

    public static void saveCookie(Context activity, String name, String value) {
        saveStringPreference(activity, name, value);
    }

    public static void saveStringPreference(Context activity, String key, String value) {
        // Same preference file and mode that DynamicEnvironmentIntentService reads its host
        // setting from.
        SharedPreferences pref = activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the value is on disk. This keeps it
        // readable right after the call, at the cost of running I/O on the caller's thread.
        editor.commit();
    }
    /**
     * imageUrl must be non-null, since contains is called on it first. A string that java.net.URL
     * accepts is returned right away, with its spaces and "#" characters already rewritten.
     */
    public static String generateImageUri(String imageUrl) {
        if (imageUrl.contains(" ")) {
            // replaceAll takes a regex, but " " and "#" have no special meaning there, so each
            // occurrence is replaced literally. For example, "a b#c" becomes "a+b%23c".
            imageUrl = imageUrl.replaceAll(" ", "+");
        }
        if (imageUrl.contains("#")) {
            imageUrl = imageUrl.replaceAll("#", "%23");
        }
        URL url = null;
        try {
            url = new URL(imageUrl);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());
            url = uri.toURL();
            // Returns the rewritten string, not the URI-built form. The URL and URI steps only act
            // as a validity check that jumps to the catch blocks on failure.
            return imageUrl;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("CommonUtils", "[MalformedURLException] Exception Occurred:" + e.getMessage());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("CommonUtils", "[URISyntaxException] Exception Occurred:" + e.getMessage());
        }
        // A string the URL constructor rejected can still match Android's WEB_URL pattern and be
        // returned unchanged.
        if (Patterns.WEB_URL.matcher(imageUrl).matches()) {
            return imageUrl;
        } else {
            // Relative media path: build the full URL from the SDK base URL
            StringBuilder andServiceURL = new StringBuilder(SDKContext.getContextInstance().getBaseUrl());
            // Paths containing "/media" go under "/dravivia-mobile-api". Anything else is
            // treated as a media id, so "abc" becomes base + "/dravivia-media/clients/" +
            // clientId + "/media/abc/content".
            if(imageUrl.contains("/media")){
                andServiceURL.append("/dravivia-mobile-api");
                andServiceURL.append(imageUrl);
            }else{
                String clientId = SDKContext.getContextInstance().getClientId();
                andServiceURL.append("/dravivia-media/clients/");
                andServiceURL.append(clientId);
                andServiceURL.append("/media/");
                andServiceURL.append(imageUrl);
                andServiceURL.append("/content");
            }
            return andServiceURL.toString();
        }
    }

    /**
     * The result is "Basic " followed by the Base64 of the secret alone. For example, a secret
     * "ab" gives "Basic YWI=". A null secret throws a NullPointerException from getBytes.
     */
    public static String getBase64EncodedClient() {
        String clientSecret = SDKContext.getContextInstance().getClientSecret();
        String base64 = null;
        try {
            // NO_WRAP keeps the output on one line, as a header needs, however long the secret.
            base64 = Base64.encodeToString(clientSecret.getBytes("UTF-8"), Base64.NO_WRAP).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If encoding failed, base64 would stay null and the result would read "Basic null".
        return "Basic " + base64;
    }

    /**
     * Produces local time as yyyy-MM-dd'T'HH:mm:ss with no zone offset. Both formats are taken
     * from one Date, so the date and time parts always agree.
     */
    public static String generateLocalDate() {
        Date dateobj = new Date();
        // Locale.US keeps digits ASCII on any device locale. Creating the formats per call avoids
        // sharing SimpleDateFormat, which is not thread-safe, between threads.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        return dateFormat.format(dateobj) + "T" + timeFormat.format(dateobj);
    }

    /**
     * Assumes background and returns true whenever the context, the ActivityManager or the process
     * list is null. The result is false only if a process with foreground importance lists this
     * app's package.
     */
    public static boolean isAppIsInBackground(final Context context) {
        boolean isInBackground = true;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        // Only processes at exactly IMPORTANCE_FOREGROUND count, so a visible but
                        // non-foreground process still leaves the result true.
                        if (processInfo != null && processInfo.pkgList != null && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String activeProcess : processInfo.pkgList) {
                                if (activeProcess != null) {
                                    if (activeProcess.equals(context.getPackageName())) {
                                        isInBackground = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * brightnessValue must be non-null, because assigning it to the float field unboxes it.
     * Android reads 0 to 1 as a fixed level and a negative value as "use the system setting".
     */
    public static void setScreenBrightness(Activity activity, Float brightnessValue) {
        if (activity != null) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            if(layoutParams != null) {
                layoutParams.screenBrightness = brightnessValue;
                // The attributes must be set back on the window for the change to take effect.
                // Changing the returned object alone does nothing.
                activity.getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * Order matters: the log line and custom keys are set before recordException so that they are
     * attached to this report.
     */
    public static void setCustomCrashlyticsException(Exception exception, String logString, Map<String, Object> customAttributes) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (logString != null) {
            crashlytics.log(logString);
        }
        if(customAttributes != null) {
            for (Map.Entry<String, Object> entry : customAttributes.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Each supported wrapper type goes to the matching typed setCustomKey overload.
                // Other types, such as an HttpStatus, are stored as their toString text, and a
                // null value is stored as the text "null".
                if (value instanceof String) {
                    crashlytics.setCustomKey(key, (String) value);
                } else if (value instanceof Boolean) {
                    crashlytics.setCustomKey(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    crashlytics.setCustomKey(key, (Integer) value);
                } else if (value instanceof Long) {
                    crashlytics.setCustomKey(key, (Long) value);
                } else if (value instanceof Float) {
                    crashlytics.setCustomKey(key, (Float) value);
                } else if (value instanceof Double) {
                    crashlytics.setCustomKey(key, (Double) value);
                } else {
                    if (value != null)
                        crashlytics.setCustomKey(key, value.toString());
                    else
                        crashlytics.setCustomKey(key, "null");
                }
            }
        }
        crashlytics.recordException(exception);
    }
}
