/*
 * Holds loyalty wheel settings that Jackson reads from JSON, skipping unknown keys, and lets
 * Android pass them between components as a Parcel. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them. That order is the milestone list (marker, size,
 * then each int), then the button flag (marker, then a 0/1 int), then the three strings. If one
 * side changes without the other, every later read picks up the wrong bytes.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoyaltyWheelConfigs (
    @JsonProperty("loyaltyMileStoneValues")
    val loyaltyMileStoneValues: List<Int>?,
    @JsonProperty("shouldDisplayCustomLoyaltyTierDetailButton")
    val shouldDisplayCustomLoyaltyTierDetailButton: Boolean?,
    @JsonProperty("customLoyaltyTierDetailButtonTitle")
    val customLoyaltyTierDetailButtonTitle: String?,
    @JsonProperty("pointUntilNextRewardDescriptionLabel")
    val pointUntilNextRewardDescriptionLabel: String?,
    @JsonProperty("pointsUntilNextRewardDescriptionLabel")
    val pointsUntilNextRewardDescriptionLabel: String?
): Parcelable {
    // Nullable values are preceded by an int marker: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * For example, milestones [10, 50] are written as 1, 2, 10, 50, and a null list is written as
     * just 0. The constructor uses the size to know how many ints to read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (loyaltyMileStoneValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loyaltyMileStoneValues.size)
            for (value in loyaltyMileStoneValues) {
                parcel.writeInt(value)
            }
        }
        // The flag is written as the marker and then 1 for true or 0 for false. So false becomes
        // 1, 0 and reads back as false, which keeps it distinct from null.
        if (shouldDisplayCustomLoyaltyTierDetailButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shouldDisplayCustomLoyaltyTierDetailButton) 1 else 0)
        }
        // The strings need no marker because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(customLoyaltyTierDetailButtonTitle)
        parcel.writeString(pointUntilNextRewardDescriptionLabel)
        parcel.writeString(pointsUntilNextRewardDescriptionLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances, so the object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<LoyaltyWheelConfigs> {
        override fun createFromParcel(parcel: Parcel): LoyaltyWheelConfigs {
            return LoyaltyWheelConfigs(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyWheelConfigs?> {
            return arrayOfNulls(size)
        }
    }
}
