/*
 * Holds the loyalty section of the app configuration. Jackson builds it from JSON keys that match
 * each property and skips any unknown keys, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * Strings are written directly, while nullable Booleans and the two nested config objects are each
 * preceded by an int presence flag. The expiration object goes through writeParcelable, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Loyalty(

    @param:JsonProperty("displayLoyaltyPointsExpiration")
    val displayLoyaltyPointsExpiration: DisplayLoyaltyPointsExpiration?,

    @param:JsonProperty("loyaltyScreenType")
    val loyaltyScreenType: String?,

    @param:JsonProperty("rewardsDescriptionURL")
    val rewardsDescriptionURL: String?,

    @param:JsonProperty("hideLoyaltyScreenOfferDisplayTitleLabel")
    val hideLoyaltyScreenOfferDisplayTitleLabel: Boolean?,

    @param:JsonProperty("displayAvailableOffersCountLoyaltyScreen")
    val displayAvailableOffersCountLoyaltyScreen: Boolean?,

    @param:JsonProperty("loyaltyPointTerminology")
    val loyaltyPointTerminology: String?,

    @param:JsonProperty("loyaltyPointsTerminology")
    val loyaltyPointsTerminology: String?,

    @param:JsonProperty("loyaltyCardDisplayTitle")
    val loyaltyCardDisplayTitle: String?,

    @param:JsonProperty("loyaltyWheelConfigs")
    val loyaltyWheelConfigs: LoyaltyWheelConfigs?,

    @param:JsonProperty("loyaltyPunchConfigs")
    val loyaltyPunchConfigs: LoyaltyPunchConfigs?

) : Parcelable {
    /**
     * Reads fields in exactly the order that writeToParcel writes them. Kotlin evaluates arguments
     * left to right, so each presence flag is read before its value. A flag of 0 yields null and
     * consumes no value int: a null Boolean takes one int, while false takes two (1 then 0).
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Loyalty::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else LoyaltyWheelConfigs.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else LoyaltyPunchConfigs.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(displayLoyaltyPointsExpiration, flags)
        dest.writeString(loyaltyScreenType)
        dest.writeString(rewardsDescriptionURL)
        // Nullable Boolean encoding is 0 for null, or 1 followed by 1 for true or 0 for false,
        // which keeps null distinct from false.
        if(hideLoyaltyScreenOfferDisplayTitleLabel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if(hideLoyaltyScreenOfferDisplayTitleLabel) 1 else 0)
        }

        if(displayAvailableOffersCountLoyaltyScreen == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if(displayAvailableOffersCountLoyaltyScreen) 1 else 0)
        }
        dest.writeString(loyaltyPointTerminology)
        dest.writeString(loyaltyPointsTerminology)
        dest.writeString(loyaltyCardDisplayTitle)
        // The nested configs are written inline after their flag rather than through
        // writeParcelable, so the constructor must call the matching createFromParcel directly.
        if(loyaltyWheelConfigs == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            loyaltyWheelConfigs.writeToParcel(dest, flags)
        }

        if(loyaltyPunchConfigs == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            loyaltyPunchConfigs.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(parcel: Parcel): Loyalty {
            return Loyalty(parcel)
        }

        override fun newArray(size: Int): Array<Loyalty?> {
            return arrayOfNulls(size)
        }
    }
}
