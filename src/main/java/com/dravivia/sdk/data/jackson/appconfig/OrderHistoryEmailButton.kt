/*
 * Holds the settings for an email contact button on the order history screen. Jackson fills it
 * from JSON, skipping unknown keys, and any key that is missing leaves its field null. It is
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and with the same encoding, so adding or reordering a
 * field means changing both together.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderHistoryEmailButton(

        @JsonProperty("displayEmailButtonOnOrderHistory") val displayEmailButtonOnOrderHistory: Boolean?,
        @JsonProperty("orderHistoryContactEmail") val orderHistoryContactEmail: String?,
        @JsonProperty("orderHistoryContactEmailSubject") val orderHistoryContactEmailSubject: String?,
        @JsonProperty("includeOrderNumberInSubject") val includeOrderNumberInSubject: Boolean?,
        @JsonProperty("includeOrderDateInSubject") val includeOrderDateInSubject: Boolean?,
        @JsonProperty("includeLocationInSubject") val includeLocationInSubject: Boolean?,
        @JsonProperty("includePaymentCardLastFourDigits") val includePaymentCardLastFourDigits: Boolean?

) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a single 0. The two
        // strings sit between the first boolean and the other four, matching the read order below.
        displayEmailButtonOnOrderHistory?.let {dest.writeInt(1);dest.writeInt(if(displayEmailButtonOnOrderHistory) 1 else 0)} ?: dest.writeInt(0)
        dest.writeString(orderHistoryContactEmail)
        dest.writeString(orderHistoryContactEmailSubject)
        includeOrderNumberInSubject?.let {dest.writeInt(1);dest.writeInt(if(includeOrderNumberInSubject) 1 else 0)} ?: dest.writeInt(0)
        includeOrderDateInSubject?.let {dest.writeInt(1);dest.writeInt(if(includeOrderDateInSubject) 1 else 0)} ?: dest.writeInt(0)
        includeLocationInSubject?.let {dest.writeInt(1);dest.writeInt(if(includeLocationInSubject) 1 else 0)} ?: dest.writeInt(0)
        includePaymentCardLastFourDigits?.let {dest.writeInt(1);dest.writeInt(if(includePaymentCardLastFourDigits) 1 else 0)} ?: dest.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<OrderHistoryEmailButton> {
        /**
         * Kotlin evaluates arguments left to right, so each presence flag is read before its
         * value. A 0 flag skips the value read, so the next field starts at the right position.
         */
        override fun createFromParcel(parcel: Parcel): OrderHistoryEmailButton {
            return OrderHistoryEmailButton(
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrderHistoryEmailButton?> {
            return arrayOfNulls(size)
        }
    }
}
