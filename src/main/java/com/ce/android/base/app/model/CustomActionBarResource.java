package com.ce.android.base.app.model;

/**
 * Resources of a custom action bar (IBrandProperties.getCustomActionBarResource). The app uses the
 * standard action bar, so nothing reads one.
 */
public class CustomActionBarResource {
}
