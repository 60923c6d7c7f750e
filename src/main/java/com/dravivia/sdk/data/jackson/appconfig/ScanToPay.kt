/*
 * Holds the scan-to-pay settings, which Jackson fills from JSON by key name and which Android
 * passes between components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Nullable numbers, nullable booleans and the Int list are each written with a leading
 * presence int: 0 for null, or 1 followed by the value.
 */
package com.dravivia.sdk.data.jackson.appconfig

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the config JSON that have no matching property are skipped instead of failing the whole
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScanToPay(

        @JsonProperty("enabled")
        val enabled: Boolean,

        @JsonProperty("tipHeader")
        val tipHeader: TipHeader?,

        @JsonProperty("tipValues")
        val tipValues: List<String>?,

        @JsonProperty("tippingEnabled")
        val tippingEnabled: Boolean,

        @JsonProperty("defaultTip")
        val defaultTip: Int?,

        @JsonProperty("scanToPayPreloadCardName")
        val scanToPayPreloadCardName: String?,

        @JsonProperty("scanToPayRefillPromptHeader")
        val scanToPayRefillPromptHeader: String?,

        @JsonProperty("scanToPayRefillPromptMessage")
        val scanToPayRefillPromptMessage: String?,

        @JsonProperty("scanToPayRefillPresetAmounts")
        val scanToPayRefillPresetAmounts: List<Int>?,

        @JsonProperty("scanToPayRefillPromptAmount")
        val scanToPayRefillPromptAmount: String?,

        @JsonProperty("scanToPayRewardsCardDescriptionText")
        val scanToPayRewardsCardDescriptionText: String?,

        @JsonProperty("scanToPayCustomDummyCardDisplayTitle")
        val scanToPayCustomDummyCardDisplayTitle: String?,

        @JsonProperty("displayScanToPayDummyCardView")
        val displayScanToPayDummyCardView: Boolean?,

        @JsonProperty("disableScanToPayHeadsUpPopupView")
        val disableScanToPayHeadsUpPopupView: Boolean?,

        @JsonProperty("disableScanToPayOffers")
        val disableScanToPayOffers: Boolean?,

        @JsonProperty("displayTransactionsHistoryScreen")
        val displayTransactionsHistoryScreen: Boolean?,

        @JsonProperty("displayCombinedOrderHistoryScreen")
        val displayCombinedOrderHistoryScreen: Boolean?
) : Parcelable {

    // This sequence is the Parcel format. Adding, removing or reordering a write without the same
    // change in createFromParcel shifts every later read, so values land in the wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        // writeParcelable records the object's class so the reader can find its creator through
        // ScanToPay's class loader. A null tipHeader reads back as null.
        parcel.writeParcelable(tipHeader, flags)
        // writeStringList marks a null list itself, and createStringArrayList returns null for it,
        // so no separate presence int is needed here.
        parcel.writeStringList(tipValues)
        parcel.writeInt(if (tippingEnabled) 1 else 0)
        // With defaultTip 15 this writes 1 then 15. With null it writes only 0, and the reader
        // then consumes one int instead of two.
        if (defaultTip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultTip)
        }
        parcel.writeString(scanToPayPreloadCardName)
        parcel.writeString(scanToPayRefillPromptHeader)
        parcel.writeString(scanToPayRefillPromptMessage)
        // The list [5, 10, 20] is written as 1, 3, 5, 10, 20. The count tells the reader how many
        // ints to take. An empty list is written as 1, 0 and reads back as an empty list, not
        // null.
        if (scanToPayRefillPresetAmounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scanToPayRefillPresetAmounts.size)
            scanToPayRefillPresetAmounts.forEach {
                parcel.writeInt(it)
            }
        }
        parcel.writeString(scanToPayRefillPromptAmount)
        parcel.writeString(scanToPayRewardsCardDescriptionText)
        parcel.writeString(scanToPayCustomDummyCardDisplayTitle)
        // Each nullable Boolean keeps its three states in two ints. For example, false is written
        // as 1, 0 and null as a single 0.
        if (displayScanToPayDummyCardView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displayScanToPayDummyCardView) 1 else 0)
        }
        if (disableScanToPayHeadsUpPopupView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disableScanToPayHeadsUpPopupView) 1 else 0)
        }
        if (disableScanToPayOffers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disableScanToPayOffers) 1 else 0)
        }
        if (displayTransactionsHistoryScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displayTransactionsHistoryScreen) 1 else 0)
        }
        if (displayCombinedOrderHistoryScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displayCombinedOrderHistoryScreen) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Kotlin evaluates constructor arguments from left to right, so each read takes the next value
    // in the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<ScanToPay> {
        override fun createFromParcel(parcel: Parcel): ScanToPay {
            return ScanToPay(
                    parcel.readInt() != 0,
                    parcel.readParcelable(ScanToPay::class.java.classLoader),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // presence flag, then element count, then the values
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScanToPay?> {
            return arrayOfNulls(size)
        }
    }

    // Android looks up a static field named CREATOR, and @JvmField exposes this property as that
    // public static field rather than as a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanToPay> = Creator()
    }
}
