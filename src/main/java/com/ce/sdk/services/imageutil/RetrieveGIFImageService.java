package com.ce.sdk.services.imageutil;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ce.sdk.util.LocalBinder;

/**
 * Bound service of the animated (GIF) image downloads. DraviviaAplication keeps it bound for the
 * life of the process (service connection 3).
 */
public class RetrieveGIFImageService extends Service {

    private LocalBinder<RetrieveGIFImageService> binder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder<RetrieveGIFImageService>(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
