/*
 * Holds order history settings that Jackson parses from JSON, ignoring unknown keys, and lets
 * Android pass them as a Parcel. Each of the four fields is written in declaration order behind a
 * presence marker. The two nested button objects write their own fields inline into the same
 * parcel. When reading, the constructor hands that parcel to each button's CREATOR, which must use
 * up exactly the button's fields before the next marker is read. The read order and write order
 * must match field for field.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderHistory (
    @JsonProperty("hideOrderHistoryReorderButton")
    val hideOrderHistoryReorderButton: Boolean?,
    @JsonProperty("hideOrderHistoryCallButton")
    val hideOrderHistoryCallButton: Boolean?,
    @JsonProperty("orderHistoryEmailButton")
    val orderHistoryEmailButton: OrderHistoryEmailButton?,
    @JsonProperty("orderHistoryExternalButton")
    val orderHistoryExternalButton: OrderHistoryExternalButton?
): Parcelable {
    // Nullable values are preceded by an int marker: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OrderHistoryEmailButton.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderHistoryExternalButton.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (hideOrderHistoryReorderButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, true is written as 1, 1, false as 1, 0, and null as just 0.
            parcel.writeInt(if (hideOrderHistoryReorderButton) 1 else 0)
        }
        if (hideOrderHistoryCallButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideOrderHistoryCallButton) 1 else 0)
        }
        // The button's bytes follow its marker directly, with the same flags passed on. If the
        // button's own read and write disagree, the external button data that follows is misread.
        if (orderHistoryEmailButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderHistoryEmailButton.writeToParcel(parcel, flags)
        }
        // This is the last value in the parcel, so the constructor's fourth marker read must land
        // exactly here.
        if (orderHistoryExternalButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderHistoryExternalButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel machinery finds this companion by the name CREATOR when it rebuilds
     * OrderHistory instances.
     */
    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            return OrderHistory(parcel)
        }

        /**
         * This gives a null-filled array of the requested size for Parcel to fill when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
