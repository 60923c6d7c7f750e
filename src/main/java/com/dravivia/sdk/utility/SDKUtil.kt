package com.dravivia.sdk.utility

import com.ce.sdk.util.CommonUtils

object SDKUtil {

    /**
     * Reports a non-fatal exception to Crashlytics with a log line and custom keys attached.
     */
    @JvmStatic
    fun setCustomCrashlyticsException(exception: Exception, logString: String?, customAttributes: HashMap<String, Any?>?) {
        CommonUtils.setCustomCrashlyticsException(exception, logString, customAttributes)
    }
}
