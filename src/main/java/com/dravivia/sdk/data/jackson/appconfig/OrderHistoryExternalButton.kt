/*
 * Holds the settings for an external contact-us link button on order history. Jackson reads it
 * from JSON and it is carried through Parcels. The read and write sides must keep the same field
 * order.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderHistoryExternalButton(

        @JsonProperty("displayExternalContactUsButtonOnOrderHistory") val displayExternalContactUsButtonOnOrderHistory: Boolean?,
        @JsonProperty("orderHistoryContactURL") val orderHistoryContactURL: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // A null boolean is written as a single 0, otherwise as 1 followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block writes the presence flag 1 while the argument is being evaluated, before
        // the outer call writes the 1 or 0 it returns. So true yields 1,1, false yields 1,0, and
        // null yields only 0.
        dest.writeInt(displayExternalContactUsButtonOnOrderHistory?.let { dest.writeInt(1); if(it) 1 else 0 } ?: 0)
        dest.writeString(orderHistoryContactURL)
    }

    companion object CREATOR : Parcelable.Creator<OrderHistoryExternalButton> {
        override fun createFromParcel(parcel: Parcel): OrderHistoryExternalButton {
            return OrderHistoryExternalButton(
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderHistoryExternalButton?> {
            return arrayOfNulls(size)
        }
    }


}
