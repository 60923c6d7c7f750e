/*
 * Jackson fills name and baseUrl through the setters from the list reply. To cross the broadcast,
 * writeToParcel writes the two strings and CREATOR rebuilds an instance by reading them back in
 * the same order.
 */
package com.dravivia.sdk.data.jackson.dynamicenvironments;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the dynamic environment list that DynamicEnvironmentIntentService fetches and
 * broadcasts as a Parcelable list: a name to show and the base URL the app points at.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicEnvironmentsResponse implements Parcelable {

    public static final Creator<DynamicEnvironmentsResponse> CREATOR = new Creator<DynamicEnvironmentsResponse>() {
        @Override
        public DynamicEnvironmentsResponse createFromParcel(Parcel in) {
            // Uses the no-argument constructor and assigns the private fields directly, which the
            // anonymous class may do because it is nested in this class.
            DynamicEnvironmentsResponse environment = new DynamicEnvironmentsResponse();
            environment.name = in.readString();
            environment.baseUrl = in.readString();
            return environment;
        }

        @Override
        public DynamicEnvironmentsResponse[] newArray(int size) {
            return new DynamicEnvironmentsResponse[size];
        }
    };

    private String name;
    private String baseUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name must stay first and baseUrl second to match createFromParcel; swapping them would
        // show URLs as names.
        dest.writeString(name);
        dest.writeString(baseUrl);
    }
}
