package com.ce.android.base.app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import com.ce.sdk.services.imageutil.RetrieveGIFImageService;
import com.ce.sdk.services.point.PointService;

/**
 * One ServiceConnection per id for the SDK services the app keeps bound, so that a bind and the
 * matching unbind use the same connection. Ids: 2 PointService, 3 RetrieveGIFImageService; the
 * other ids (9, 10, 11, 15) are bound by the screens that use them through getServiceConnection.
 */
public class ServiceConnectionsHolder {

    private static ServiceConnectionsHolder instance;

    private final SparseArray<HeldConnection> connections = new SparseArray<>();

    public static synchronized ServiceConnectionsHolder getInstance() {
        if (instance == null) {
            instance = new ServiceConnectionsHolder();
        }
        return instance;
    }

    private ServiceConnectionsHolder() {
    }

    public synchronized ServiceConnection getServiceConnection(int serviceConnectionId) {
        HeldConnection connection = connections.get(serviceConnectionId);
        if (connection == null) {
            connection = new HeldConnection();
            connections.put(serviceConnectionId, connection);
        }
        return connection;
    }

    /**
     * Binds the service registered for the id (2 or 3), creating it if needed.
     */
    public void bindService(Context context, int serviceConnectionId) {
        Intent intent = new Intent(context, serviceClass(serviceConnectionId));
        HeldConnection connection = (HeldConnection) getServiceConnection(serviceConnectionId);
        connection.bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds the id's connection if it was bound through bindService; otherwise does nothing.
     */
    public void unbindService(Context context, int serviceConnectionId) {
        HeldConnection connection = (HeldConnection) getServiceConnection(serviceConnectionId);
        if (connection.bound) {
            context.unbindService(connection);
            connection.bound = false;
        }
    }

    private static Class<?> serviceClass(int serviceConnectionId) {
        switch (serviceConnectionId) {
            case 2:
                return PointService.class;
            case 3:
                return RetrieveGIFImageService.class;
            default:
                throw new IllegalArgumentException("No service registered for connection id " + serviceConnectionId);
        }
    }

    /**
     * The binding itself is what keeps these services running for the app; the binder is not
     * used, so the callbacks have nothing to keep.
     */
    private static class HeldConnection implements ServiceConnection {
        private boolean bound;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
