package com.ce.android.base.app.util.cache;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The Universal Image Loader decoder of the app: UIL's standard decoder (sampling to the target
 * view size, EXIF orientation), with its logging switched on or off.
 */
public class CustomImageDecoder extends BaseImageDecoder {

    public CustomImageDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
