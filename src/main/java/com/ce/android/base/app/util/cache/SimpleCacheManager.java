package com.ce.android.base.app.util.cache;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small in-memory cache of user data (for example the user details under
 * "user_details_cache"). An entry lives timeToLiveSeconds; beyond maxLength entries the least
 * recently used one is dropped.
 */
public class SimpleCacheManager {

    private final long timeToLiveMillis;
    private final LinkedHashMap<String, CacheEntry> cacheMap;

    public SimpleCacheManager(int timeToLiveSeconds, final int maxLength) {
        this.timeToLiveMillis = timeToLiveSeconds * 1000L;
        this.cacheMap = new LinkedHashMap<String, CacheEntry>(maxLength, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
                return size() > maxLength;
            }
        };
    }

    public synchronized void put(String key, Object value) {
        cacheMap.put(key, new CacheEntry(value, SystemClock.elapsedRealtime()));
    }

    /**
     * The value stored under key, or null when there is none or it has expired.
     */
    public synchronized Object get(String key) {
        CacheEntry entry = cacheMap.get(key);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - entry.storedAt > timeToLiveMillis) {
            cacheMap.remove(key);
            return null;
        }
        return entry.value;
    }

    /**
     * Empties the cache (used when the user's session is cleared).
     */
    public synchronized void cleanupCache() {
        cacheMap.clear();
    }

    private static class CacheEntry {
        private final Object value;
        private final long storedAt;

        CacheEntry(Object value, long storedAt) {
            this.value = value;
            this.storedAt = storedAt;
        }
    }
}
