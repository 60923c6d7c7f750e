package com.ce.android.base.app.util;

/**
 * The Google Pay environment a brand pays in (IBrandProperties.getGooglePayEnvironment). The app
 * offers no Google Pay, so nothing reads one.
 */
public class GooglePay {
}
