package com.ce.sdk.services.point;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ce.sdk.util.LocalBinder;

/**
 * Bound service of the loyalty points calls. DraviviaAplication keeps it bound for the life of the
 * process (service connection 2).
 */
public class PointService extends Service {

    private LocalBinder<PointService> binder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder<PointService>(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
