package com.dravivia.sdk.data.jackson.dynamicenvironments;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the dynamic environment list that DynamicEnvironmentIntentService fetches and
 * broadcasts as a Parcelable list. The app reads none of its fields yet, so nothing is parcelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicEnvironmentsResponse implements Parcelable {

    public static final Creator<DynamicEnvironmentsResponse> CREATOR = new Creator<DynamicEnvironmentsResponse>() {
        @Override
        public DynamicEnvironmentsResponse createFromParcel(Parcel in) {
            return new DynamicEnvironmentsResponse();
        }

        @Override
        public DynamicEnvironmentsResponse[] newArray(int size) {
            return new DynamicEnvironmentsResponse[size];
        }
    };

    public DynamicEnvironmentsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
