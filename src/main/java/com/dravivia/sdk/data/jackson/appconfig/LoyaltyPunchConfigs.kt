/*
 * Holds the punch-card settings of the loyalty configuration, read by Jackson from JSON and passed
 * between Android components as a Parcelable. The two image URLs are written as plain strings and
 * the ratio as a flag followed by its value, and the Parcel constructor reads them back in that
 * same order.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoyaltyPunchConfigs(
    @param:JsonProperty("fullPunchImageUrl")
    val fullPunchImageUrl: String?,
    @param:JsonProperty("halfPunchImageUrl")
    val halfPunchImageUrl: String?,
    @param:JsonProperty("punchesToPointsRatio")
    val punchesToPointsRatio: Int?
) : Parcelable {
    /**
     * A leading 0 gives a null ratio without reading further, while 1 followed by 7 gives a ratio
     * of 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullPunchImageUrl)
        parcel.writeString(halfPunchImageUrl)
        // presence flag, then the value
        if(punchesToPointsRatio == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(punchesToPointsRatio)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyPunchConfigs> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPunchConfigs {
            return LoyaltyPunchConfigs(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyPunchConfigs?> {
            return arrayOfNulls(size)
        }
    }
}
