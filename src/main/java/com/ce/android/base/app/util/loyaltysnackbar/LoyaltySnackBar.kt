/*
 * Builds a top-anchored, indefinitely shown loyalty-points expiry banner on the Material transient
 * bottom bar base. The make factory inflates a LoyaltySnackBarView, fills its message with the
 * points count and a reformatted expiry date, and applies optional colors and a font from the
 * application's app configs. The init block then repositions the bar to the top. The result stays
 * up until the caller dismisses it, the card is tapped, or the close icon is tapped. Only the
 * close icon records on the application that the user closed the notification.
 */
package com.ce.android.base.app.util.loyaltysnackbar

import android.graphics.Color
import android.graphics.Typeface
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The same LoyaltySnackBarView is passed as both the content view and the content animation
 * callback, so its animateContentIn and animateContentOut drive the enter and exit animations.
 */
class LoyaltySnackBar(
    parent: ViewGroup,
    content: LoyaltySnackBarView
) : BaseTransientBottomBar<LoyaltySnackBar>(parent, content, content) {

    init {
        // A transparent wrapper leaves only the inflated card visible.
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // Adds 60 pixels of top padding so the card sits below the top edge rather than flush with
        // it.
        view.setPadding(0, 60, 0, 0)

        // Place the snack bar at the top, centered horizontally.
        val lp = view.layoutParams as FrameLayout.LayoutParams
        // The cast assumes the parent hands out FrameLayout.LayoutParams; any other type throws
        // ClassCastException.
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // The params are set again so the gravity change takes effect.
        view.layoutParams = lp
    }

    companion object {

        fun make(
            view: View,
            nextExpiringPoints: Int,
            expiryDate: String,
            onClickSnackBar: (() -> Void?)?
        ): LoyaltySnackBar {
            // If no parent is found, this throws at once, before any inflation or date parsing.
            val parent = view.findSuitableParent() ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )
            // With attachToRoot set to false, the view is not added to the parent yet. The parent
            // only supplies the layout params that the init block later casts.
            val customView =
                LayoutInflater.from(view.context).inflate(
                    R.layout.layout_snackbar_loyalty,
                    parent,
                    false
                )
            // The root of layout_snackbar_loyalty must be a LoyaltySnackBarView, or this cast
            // throws.
            val snackBarView: LoyaltySnackBarView = customView as LoyaltySnackBarView
            // Format the input date to output format
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val outputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

            // Throws DateTimeParseException unless expiryDate is exactly in year-month-day form.
            // For example, a yyyy-MM-dd input is shown as MM/dd/yyyy.
            val date = LocalDate.parse(expiryDate, inputFormatter)

            snackBarView.messageTextView.text = view.context.getString(
                R.string.loyalty_text_values,
                nextExpiringPoints,
                date.format(outputFormatter)
            )

            // Custom text color
            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerTextColor?.takeIf { it.isNotEmpty() }
                ?.let { color ->
                    runCatching {
                        // If the configured string is not a valid color, parseColor throws.
                        // runCatching swallows the error, so the layout's own color is kept. The
                        // same applies to the three blocks below.
                        snackBarView.messageTextView.setTextColor(Color.parseColor(color))
                    }
                }

            // Custom background color
            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerBackgroundColor?.takeIf { it.isNotEmpty() }
                ?.let { color ->
                    runCatching {
                        snackBarView.cardView.setCardBackgroundColor(Color.parseColor(color))
                    }
                }

            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerInfoIconColor?.takeIf { it.isNotEmpty() }
                ?.let { color ->
                    runCatching {
                        snackBarView.chefImage.imageTintList = ColorStateList.valueOf(
                            Color
                                .parseColor(color)
                        )
                    }
                }

            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerDismissIconColor?.takeIf { it.isNotEmpty() }
                ?.let { color ->
                    runCatching {
                        snackBarView.closeImage.imageTintList = ColorStateList.valueOf(
                            Color
                                .parseColor(color)
                        )
                    }
                }

            // Custom font style
            snackBarView.messageTextView.typeface = Typeface.createFromAsset(
                view.context.assets,
                when (DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.shouldUsePrimaryFontOnSignUpAndLoyaltyExpiryBanner) {
                    // When no preference is configured, the banner's dedicated font asset is used.
                    null -> DraviviaAplication.getDraviviaAplicationInstance().brand.loyaltySnackBarFont
                    // Each preferred font falls back to loyaltySnackBarFont when the brand leaves
                    // it null.
                    true -> DraviviaAplication.getDraviviaAplicationInstance().brand.actionBarFontStyle
                        ?: DraviviaAplication.getDraviviaAplicationInstance().brand.loyaltySnackBarFont
                    false -> DraviviaAplication.getDraviviaAplicationInstance().brand.shortDescriptionTextFontStyle
                        ?: DraviviaAplication.getDraviviaAplicationInstance().brand.loyaltySnackBarFont
                }
            )

            val loyaltySnackBar = LoyaltySnackBar(parent, snackBarView)

            loyaltySnackBar.apply {
                // An indefinite bar never times out. It closes only through dismiss, either from
                // the two listeners below or from the caller.
                duration = Snackbar.LENGTH_INDEFINITE
            }

            snackBarView.setOnClickListener {
                // Dismissing runs before the callback, so the callback runs with the banner
                // already on its way out.
                loyaltySnackBar.dismiss()
                onClickSnackBar?.invoke()
            }

            // The close icon takes its own click, so tapping it does not reach the card listener
            // and does not run onClickSnackBar.
            snackBarView.closeImage.setOnClickListener {
                DraviviaAplication.getDraviviaAplicationInstance()
                    .setExpiringLoyaltyNotificationClosedByUser(true)
                // Unlike a card tap, closing here first records on the application that the user
                // closed the expiry notification.
                loyaltySnackBar.dismiss()
            }

            return loyaltySnackBar
        }
    }
}
