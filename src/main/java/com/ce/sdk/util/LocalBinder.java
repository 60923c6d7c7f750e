package com.ce.sdk.util;

import android.os.Binder;

/**
 * Binder of the SDK's in-process bound services: hands the bound client the service object itself.
 */
public class LocalBinder<T> extends Binder {

    private final T service;

    public LocalBinder(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
