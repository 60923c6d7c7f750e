package com.ce.android.base.app.util.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The Universal Image Loader downloader of the app: images come over HttpURLConnection (following
 * redirects), from content URIs, assets or drawables.
 */
public class URLConnectionImageDownloader extends BaseImageDownloader {

    private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final int READ_TIMEOUT_MS = 30 * 1000;

    public URLConnectionImageDownloader(Context context) {
        super(context, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }
}
