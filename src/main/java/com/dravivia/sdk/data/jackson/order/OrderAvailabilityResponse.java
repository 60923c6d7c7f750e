package com.dravivia.sdk.data.jackson.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of ApiService.checkOrderAvailability: whether the store can take an ASAP (as soon as
 * possible) pickup or delivery order. It is Parcelable because OrderAvailabilityIntentService
 * broadcasts it as the "response" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderAvailabilityResponse implements Parcelable {

    private boolean pickupAsapAvailable;
    private boolean deliveryAsapAvailable;

    public static final Creator<OrderAvailabilityResponse> CREATOR = new Creator<OrderAvailabilityResponse>() {
        @Override
        public OrderAvailabilityResponse createFromParcel(Parcel in) {
            return new OrderAvailabilityResponse(in);
        }

        @Override
        public OrderAvailabilityResponse[] newArray(int size) {
            return new OrderAvailabilityResponse[size];
        }
    };

    public OrderAvailabilityResponse() {
    }

    protected OrderAvailabilityResponse(Parcel in) {
        // Read in the order writeToParcel writes.
        pickupAsapAvailable = in.readInt() != 0;
        deliveryAsapAvailable = in.readInt() != 0;
    }

    public boolean isPickupAsapAvailable() {
        return pickupAsapAvailable;
    }

    public void setPickupAsapAvailable(boolean pickupAsapAvailable) {
        this.pickupAsapAvailable = pickupAsapAvailable;
    }

    public boolean isDeliveryAsapAvailable() {
        return deliveryAsapAvailable;
    }

    public void setDeliveryAsapAvailable(boolean deliveryAsapAvailable) {
        this.deliveryAsapAvailable = deliveryAsapAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pickupAsapAvailable ? 1 : 0);
        dest.writeInt(deliveryAsapAvailable ? 1 : 0);
    }
}
