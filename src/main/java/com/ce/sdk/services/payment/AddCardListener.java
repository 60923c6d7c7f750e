package com.ce.sdk.services.payment;

import com.dravivia.sdk.exceptions.DraviviaException;

/**
 * Receives the outcome of {@link AddCardService#addCard}, on the main thread.
 */
public interface AddCardListener {

    /**
     * @param success true when the server saved the card (HTTP 200), false for any other success
     *                status
     */
    void onAddCardSuccess(boolean success);

    void onAddCardError(DraviviaException error);
}
