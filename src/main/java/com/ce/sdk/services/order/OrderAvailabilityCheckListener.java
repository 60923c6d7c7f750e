/*
 * Callback contract with separate success paths for a full availability reply and for a yes/no
 * delivery radius check, and one error path shared by both.
 */
package com.ce.sdk.services.order;

import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse;
import com.dravivia.sdk.exceptions.DraviviaException;

/**
 * Receives the outcome of {@link OrderAvailabilityCheckService} checks.
 */
public interface OrderAvailabilityCheckListener {

    void orderAvailabilityCheckSuccess(OrderAvailabilityResponse response);

    void checkWithinDeliveryRadiusSuccess(boolean isWithinDeliveryRadius);

    void orderAvailabilityCheckError(DraviviaException e);
}
