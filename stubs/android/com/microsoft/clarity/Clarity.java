// Stand-in for the Microsoft Clarity Android SDK (com.microsoft.clarity:clarity), which is not
// served here. It keeps the custom tags of the current (local) session instead of uploading them.
package com.microsoft.clarity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Clarity {

    private static final Map<String, String> customTags = new ConcurrentHashMap<>();

    private Clarity() {
    }

    /**
     * Tags the current session with key=value; true when the tag was taken.
     */
    public static Boolean setCustomTag(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        customTags.put(key, value);
        return true;
    }
}
