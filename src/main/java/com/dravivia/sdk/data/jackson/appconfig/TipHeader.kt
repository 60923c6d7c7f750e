/*
 * Jackson builds it from the three language keys, and Parcelable lets it pass between Android
 * components. writeToParcel writes en, es and fr as strings and the secondary constructor reads
 * them back, so a new field must sit at the same position in both.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The Scan to Pay tip title per language (en, es, fr). A null entry keeps the default title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TipHeader(
    @param:JsonProperty("en")
    val en: String?,
    @param:JsonProperty("es")
    val es: String?,
    @param:JsonProperty("fr")
    val fr: String?
) : Parcelable {

    // Reads in writeToParcel's order.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString accepts null, so a missing title comes back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(es)
        parcel.writeString(fr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipHeader> {
        override fun createFromParcel(parcel: Parcel): TipHeader {
            return TipHeader(parcel)
        }

        override fun newArray(size: Int): Array<TipHeader?> {
            return arrayOfNulls(size)
        }
    }
}
