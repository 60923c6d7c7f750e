/*
 * Bound service that starts an order availability check and hands its result to a listener. A
 * client binds, sets the listener, then calls checkOrderAvailability. That call fails with code
 * 1002 when no listener is set, and otherwise starts OrderAvailabilityIntentService with the
 * request extras. One receiver, registered in onCreate and removed in onDestroy, listens for two
 * local broadcast actions. An availability object or a boolean under the "response" key goes to
 * the matching success callback. A true "is_error" flag becomes a DraviviaException passed to
 * orderAvailabilityCheckError.
 */
package com.ce.sdk.services.order;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.sdk.core.services.order.OrderAvailabilityIntentService;
import com.ce.sdk.util.LocalBinder;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;
import com.dravivia.sdk.exceptions.DraviviaException;

/**
 * {@link OrderAvailabilityCheckService} is used to perform Order Availability checks as specified in {@link OrderAvailabilityResponse}.
 */
public class OrderAvailabilityCheckService extends Service {

    /**
     * Created in onCreate, which runs before onBind, so onBind never returns null to a client.
     */
    private LocalBinder<OrderAvailabilityCheckService> binder = null;

    /**
     * Shared between the caller thread and the receiver. The receiver calls whichever listener is
     * set at the moment a broadcast arrives.
     */
    private OrderAvailabilityCheckListener orderAvailabilityCheckListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder<OrderAvailabilityCheckService>(this);
        // The same receiver instance is registered once per action, so a single unregisterReceiver
        // call in onDestroy removes both.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver,
                new IntentFilter("com.dravivia.sdk.services.order.availability"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver,
                new IntentFilter("com.dravivia.sdk.services.order.location.within.radius"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extra = intent.getExtras();
            Log.d("OrderAvailabilityCheckService", "Order Availability Check response broadcast received. " + extra.toString());
            // The "response" key is checked before "is_error", so a broadcast carrying both is
            // treated as a success. A broadcast with neither key, or with "is_error" false,
            // triggers no callback.
            if(extra.containsKey("response")) {
                if(intent.getAction().equals("com.dravivia.sdk.services.order.availability")) {
                    OrderAvailabilityResponse response = extra.getParcelable("response");
                    orderAvailabilityCheckListener.orderAvailabilityCheckSuccess(response);
                }else if (intent.getAction().equals("com.dravivia.sdk.services.order.location.within.radius")) {
                    // getBoolean yields false if the value stored under "response" is not a
                    // boolean.
                    boolean response = extra.getBoolean("response");
                    orderAvailabilityCheckListener.checkWithinDeliveryRadiusSuccess(response);
                }
            }else if(extra.containsKey("is_error") && extra.getBoolean("is_error")) {
                // Code 1004 is for errors the server reported with an dravivia code, 1003 for
                // any other exception. Both actions report failures through
                // orderAvailabilityCheckError.
                if (extra.containsKey("dravivia_code")) {
                    orderAvailabilityCheckListener.orderAvailabilityCheckError(new DraviviaException(1004, extra.getString("dravivia_code"), extra.getString("dravivia_message")));
                } else {
                    orderAvailabilityCheckListener.orderAvailabilityCheckError(new DraviviaException(1003, extra.getString("exception_code"), extra.getString("exception")));
                }
            }
        }
    };

    /**
     * Allow user to use Order Availability Check service
     *
     * @param storeId Store ID
     * @param language Language used
     * @param deliveryAddress Address to be checked
     * @param orderConfigID Order configuration ID
     * @param orderId Order ID
     * @param selectedDate Selected date
     * @throws DraviviaException if no listener is set
     */
    public void checkOrderAvailability(String storeId, String language, Address deliveryAddress, String orderConfigID, String orderId, String selectedDate) throws DraviviaException {
        // Checked before anything is started, so no background request runs without someone to
        // receive its result.
        if(orderAvailabilityCheckListener == null)
            throw new DraviviaException(1002, "OrderAvailabilityCheckListener not available", "OrderAvailabilityCheckListener is not set");

        // Each extra is put as given, including nulls. Address must be Parcelable or Serializable
        // for this putExtra overload to compile.
        Intent orderAvailabilityIntent = new Intent(getApplicationContext(), OrderAvailabilityIntentService.class);
        orderAvailabilityIntent.putExtra("store_id", storeId);
        orderAvailabilityIntent.putExtra("presetorderconfigid", orderConfigID);
        orderAvailabilityIntent.putExtra("orderid", orderId);
        orderAvailabilityIntent.putExtra("language", language);
        orderAvailabilityIntent.putExtra("address", deliveryAddress);
        orderAvailabilityIntent.putExtra("selected_date", selectedDate);
        // Returns at once. The result arrives later on the main thread through the receiver, so
        // the listener must still be set at that point.
        startService(orderAvailabilityIntent);
    }

    /**
     * @param orderAvailabilityCheckListener Allows you to specify {@link OrderAvailabilityCheckService} callbacks
     */
    public void setOrderAvailabilityCheckListener(OrderAvailabilityCheckListener orderAvailabilityCheckListener) {
        // Replaces any earlier listener. Passing null makes the next checkOrderAvailability call
        // throw code 1002.
        this.orderAvailabilityCheckListener = orderAvailabilityCheckListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the receiver held by the application-wide LocalBroadcastManager would
        // outlive the service.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }
}
