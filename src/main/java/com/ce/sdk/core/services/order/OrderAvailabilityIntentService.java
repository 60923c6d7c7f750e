/*
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking REST
 * call here does not stall the UI. The request is built from the intent's extras and posted
 * through the RestTemplate for unauthenticated endpoints. The body, an empty body, an SDK REST
 * error or any other exception each becomes extras on a single result intent, which is sent only
 * at the end.
 */
package com.ce.sdk.core.services.order;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.sdk.util.DraviviaRestClientException;
import com.ce.sdk.util.RestTemplateFactory;
import com.dravivia.sdk.configs.SDKContext;
import com.dravivia.sdk.data.jackson.Address;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityRequest;
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * Asks the server whether a store can take an order (POST locations/{store_id}/orderavailability)
 * and always reports the outcome as one local broadcast, which OrderAvailabilityCheckService
 * passes to its listener.
 */
public class OrderAvailabilityIntentService extends IntentService {

    public OrderAvailabilityIntentService() {
        super("OrderAvailabilityIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created before the try so that the success path, both catch blocks and the final send
        // all fill this same intent; receivers match it by this action.
        Intent result = new Intent().setAction("com.dravivia.sdk.services.order.availability");
        try {
            // A missing extra reads as null, and string concatenation then puts the text "null"
            // into the URL path.
            String storeId = intent.getStringExtra("store_id");
            OrderAvailabilityRequest request = new OrderAvailabilityRequest();
            request.setPresetOrderId(intent.getStringExtra("presetorderconfigid"));
            request.setOrderId(intent.getStringExtra("orderid"));
            request.setAddress((Address) intent.getSerializableExtra("address"));
            request.setSelectedDay(intent.getStringExtra("selected_date"));

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.set("inc-user-language", intent.getStringExtra("language"));

            SDKContext sdkContext = SDKContext.getContextInstance();
            // Plain concatenation: the parts are joined with no separators other than the ones in
            // the literals, so the base URL and API name must supply their own.
            String url = sdkContext.getBaseUrl() + sdkContext.getBaseApiName() + "/locations/" + storeId + "/orderavailability";
            OrderAvailabilityResponse response = RestTemplateFactory.getRestTemplateForUnAuthEndPoints()
                    .exchange(url, HttpMethod.POST, new HttpEntity<OrderAvailabilityRequest>(request, headers), OrderAvailabilityResponse.class)
                    .getBody();
            // A success carries only "response" and sets no "is_error", so receivers can tell
            // success from failure by that flag.
            if (response != null) {
                result.putExtra("response", response);
            } else {
                result.putExtra("is_error", true);
                result.putExtra("exception", "The order availability reply has no body");
                result.putExtra("exception_code", "EMPTY_RESPONSE");
            }
        } catch (DraviviaRestClientException e) {
            // This catch must stay ahead of the general one, which would otherwise take this
            // exception and lose the SDK code and message.
            Log.d("OrderAvailabilityIntentService", "Order availability check failed: " + e.getDraviviaMessage());
            result.putExtra("is_error", true);
            result.putExtra("dravivia_code", e.getDraviviaCode());
            result.putExtra("dravivia_message", e.getDraviviaMessage());
        } catch (Exception ex) {
            Log.d("OrderAvailabilityIntentService", "Order availability check failed: " + ex.getLocalizedMessage());
            result.putExtra("is_error", true);
            // Uses the same keys as the empty-body case, but "exception_code" here holds the
            // localized message, not a fixed code.
            result.putExtra("exception", ex.getMessage());
            result.putExtra("exception_code", ex.getLocalizedMessage());
        }
        // Outside the try/catch, so each handled intent yields exactly one broadcast, whether the
        // call succeeded or failed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
