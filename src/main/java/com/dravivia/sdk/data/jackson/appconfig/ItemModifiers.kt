/*
 * Carries four optional item-modifier settings read from JSON, skipping unknown keys, and moves
 * them through an Android Parcel. writeToParcel writes the string first and then each Boolean in a
 * fixed order. createFromParcel must read the fields in that same order, because a Parcel stores
 * values without names.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ItemModifiers(
    @JsonProperty("itemModifierStyle") val itemModifierStyle: String?,
    @JsonProperty("disableAutoExpandedListStyleModifier") val disableAutoExpandedListStyleModifier: Boolean?,
    @JsonProperty("autoExpandTileStyleNestedModifier") val autoExpandTileStyleNestedModifier: Boolean?,
    @JsonProperty("autoExpandMoreCustomizations") val autoExpandMoreCustomizations: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemModifierStyle)
        // A null Boolean takes one int (0), and a present one takes two: false writes 1 then 0,
        // true writes 1 then 1.
        if (disableAutoExpandedListStyleModifier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableAutoExpandedListStyleModifier) 1 else 0)
        }

        if (autoExpandTileStyleNestedModifier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoExpandTileStyleNestedModifier) 1 else 0)
        }

        if (autoExpandMoreCustomizations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoExpandMoreCustomizations) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemModifiers> {
        /**
         * Named arguments run in the order written, so the reads follow the write order. Each if
         * reads the presence int and reads a value only when it is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): ItemModifiers {
            return ItemModifiers(
                itemModifierStyle = parcel.readString(),
                disableAutoExpandedListStyleModifier = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                autoExpandTileStyleNestedModifier = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                autoExpandMoreCustomizations = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemModifiers?> {
            return arrayOfNulls(size)
        }
    }
}
