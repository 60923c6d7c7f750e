/*
 * Fetches the list of dynamic environments with an unauthenticated GET and reports the outcome
 * through a local broadcast. The host comes from the shared preference
 * "dynamic_environments_host", falling back to the class constant. Incoming intent extras are
 * ignored. Success puts an "is_error" flag and a "response" parcelable list on the broadcast.
 * DraviviaRestClientException failures add the server's code and message, and any other exception
 * adds its messages. The broadcast is sent after the try block on both paths.
 */
package com.ce.sdk.core.services.dynamicenvironment;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ce.sdk.util.DraviviaRestClientException;
import com.ce.sdk.util.RestTemplateFactory;
import com.dravivia.sdk.configs.SDKContext;
import com.dravivia.sdk.data.jackson.dynamicenvironments.DynamicEnvironmentsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class DynamicEnvironmentIntentService extends IntentService {

    /**
     * Default host, used only while the "dynamic_environments_host" preference is unset.
     */
    public static final String DYNAMIC_ENVIRONMENT_BASE_URL = "https://dev1.platform.example";

    public DynamicEnvironmentIntentService() {
        super("DynamicEnvironmentIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Built before the request so that the success path and both catch paths fill and send
        // this same intent.
        Intent dynamicEnv = new Intent().setAction("com.ce.sdk.core.services.oauth.dynamic_enviroment");
        RestTemplate restTemplate = RestTemplateFactory.getRestTemplateForUnAuthEndPoints();
        String baseApiName = SDKContext.getContextInstance().getBaseApiName();
        // baseApiName is joined with no separator, so any slash between the host and
        // "/dynamicEnvs" must come from baseApiName itself. The host is the setting
        // "dynamic_environments_host", or the constant when none is set.
        String finalUrl = getSharedPreferences("myPreference", MODE_PRIVATE).getString("dynamic_environments_host", DYNAMIC_ENVIRONMENT_BASE_URL) + baseApiName + "/dynamicEnvs";
        try {
            // Requests an array type because the endpoint returns a JSON list. Whatever the
            // RestTemplate throws for an error status lands in one of the two catch blocks below.
            ResponseEntity<DynamicEnvironmentsResponse[]> response = restTemplate.getForEntity(finalUrl, DynamicEnvironmentsResponse[].class);

            List<DynamicEnvironmentsResponse> dynamicEnvList = Arrays.asList(response.getBody());
            // Only a status equal to OK clears the flag, so another 2xx status still attaches the
            // list but marks it as an error.
            dynamicEnv.putExtra("is_error", response.getStatusCode() != HttpStatus.OK);
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type,
            // which also requires DynamicEnvironmentsResponse to be Parcelable.
            dynamicEnv.putParcelableArrayListExtra("response",new ArrayList<DynamicEnvironmentsResponse>(dynamicEnvList));
        } catch(DraviviaRestClientException e){
            Log.d("DynamicEnvironmentIntentService","Retrieving dynamic environments failed: " +  e.getDraviviaMessage());
            dynamicEnv.putExtra("is_error", true);
            dynamicEnv.putExtra("dravivia_code", e.getDraviviaCode());
            dynamicEnv.putExtra("dravivia_message", e.getDraviviaMessage());
        }catch (Exception ex) {
            Log.d("DynamicEnvironmentIntentService","Retrieving dynamic environments failed:  " + ex.getLocalizedMessage());
            dynamicEnv.putExtra("is_error", true);
            dynamicEnv.putExtra("exception", ex.getMessage());
            dynamicEnv.putExtra("exception_code", ex.getLocalizedMessage());
        }
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get the result.
        LocalBroadcastManager.getInstance(this).sendBroadcast(dynamicEnv);
    }
}
