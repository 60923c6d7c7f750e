package com.ce.sdk.services.payment;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ce.sdk.util.DraviviaRestClientException;
import com.ce.sdk.util.LocalBinder;
import com.ce.sdk.util.RestTemplateFactory;
import com.dravivia.sdk.configs.SDKContext;
import com.dravivia.sdk.data.jackson.payment.CreditCard;
import com.dravivia.sdk.exceptions.DraviviaException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Bound service that saves a payment card for the signed-in user (POST
 * /dravivia-mobile-api/paymentinstruments). Each request runs on the service's own worker
 * thread; its outcome is reported to the {@link AddCardListener} on the main thread.
 */
public class AddCardService extends Service {

    private LocalBinder<AddCardService> binder = null;

    private AddCardListener addCardListener = null;

    private ExecutorService executor = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder<AddCardService>(this);
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * @param addCardListener Allows you to specify {@link AddCardService} callbacks
     */
    public void setAddCardListener(AddCardListener addCardListener) {
        this.addCardListener = addCardListener;
    }

    /**
     * Saves the card for the signed-in user.
     *
     * @param creditCard     the card to save
     * @param recaptchaToken reCAPTCHA token sent as the g-recaptcha-token header, or null when the
     *                       brand does not protect payments with reCAPTCHA
     * @throws DraviviaException if no listener is set
     */
    public void addCard(final CreditCard creditCard, final String recaptchaToken) throws DraviviaException {
        // Fails early with code 1002, because the result arrives only through the listener.
        if (addCardListener == null)
            throw new DraviviaException(1002, "AddCardListener not available", "AddCardListener is not set");

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RestTemplate restTemplate = RestTemplateFactory.getRestTemplateForUnAuthEndPoints();
                    HttpHeaders headers = new HttpHeaders();
                    headers.setContentType(MediaType.APPLICATION_JSON);
                    headers.set("Authorization", "Bearer " + SDKContext.getContextInstance().getAccessToken());
                    if (recaptchaToken != null) {
                        headers.set("g-recaptcha-token", recaptchaToken);
                    }
                    String url = SDKContext.getContextInstance().getBaseUrl()
                            + SDKContext.getContextInstance().getBaseApiName() + "/paymentinstruments";
                    ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST,
                            new HttpEntity<CreditCard>(creditCard, headers), String.class);
                    // Only 200 counts as saved, the same rule as the other card calls.
                    final boolean added = response.getStatusCode() == HttpStatus.OK;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (addCardListener != null) addCardListener.onAddCardSuccess(added);
                        }
                    });
                } catch (DraviviaRestClientException e) {
                    Log.d("AddCardService", "Adding card failed: " + e.getDraviviaMessage());
                    reportError(new DraviviaException(e.getStatusCode().value(), e.getDraviviaCode(),
                            e.getDraviviaMessage(), e.getTraceId()));
                } catch (Exception e) {
                    Log.d("AddCardService", "Adding card failed: " + e.getLocalizedMessage());
                    reportError(new DraviviaException(1003, e.getLocalizedMessage(), e.getMessage()));
                }
            }
        });
    }

    private void reportError(final DraviviaException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (addCardListener != null) addCardListener.onAddCardError(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
