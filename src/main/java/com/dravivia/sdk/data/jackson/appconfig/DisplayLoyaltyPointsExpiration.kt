package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The points-expiration display section of the loyalty config. The app reads none of its keys,
 * so they are all skipped; the object only marks that the section was sent. It is written back
 * as {} and parcels to nothing, and, holding nothing, equals any other instance (so Loyalty's
 * data class equality still compares by value).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DisplayLoyaltyPointsExpiration : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean = other is DisplayLoyaltyPointsExpiration

    override fun hashCode(): Int = 0

    companion object CREATOR : Parcelable.Creator<DisplayLoyaltyPointsExpiration> {
        override fun createFromParcel(parcel: Parcel): DisplayLoyaltyPointsExpiration {
            return DisplayLoyaltyPointsExpiration()
        }

        override fun newArray(size: Int): Array<DisplayLoyaltyPointsExpiration?> {
            return arrayOfNulls(size)
        }
    }
}
