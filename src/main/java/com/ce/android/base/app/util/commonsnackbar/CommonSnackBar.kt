/*
 * Builds a banner that sits at the top of the screen and stays until dismissed, using Material's
 * transient-bar machinery. The companion make finds a parent and inflates a CommonSnackBarView. It
 * styles the view's font, text and colors from the app-wide config and brand, then wraps it in a
 * CommonSnackBar, whose init makes the bar transparent and pins it to the top center. Tapping the
 * banner or its close icon dismisses it, then runs the matching optional callback. The caller must
 * still call show() on the returned bar.
 */
package com.ce.android.base.app.util.commonsnackbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.loyaltysnackbar.findSuitableParent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * The same view is passed as both content and ContentViewCallback, so CommonSnackBarView's
 * animateContentIn and animateContentOut hooks run when the bar appears and leaves.
 */
class CommonSnackBar(parent: ViewGroup,
                     content: CommonSnackBarView)
    : BaseTransientBottomBar<CommonSnackBar>(parent, content, content) {


    init {
        // A transparent bar background leaves the card inside the layout as the only visible
        // surface.
        getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // setPadding takes raw pixels, so this 60 px top gap looks different on screens of
        // different density.
        getView().setPadding(0,60,0,0)
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            // The cast assumes the bar view has FrameLayout params. Gravity TOP places the bar at
            // the top instead of the bottom, and assigning layoutParams back applies the change.
            gravity = Gravity.CENTER_HORIZONTAL or  Gravity.TOP
            view.layoutParams = this
        }
    }

    companion object {

        fun make(view: View,
                 message: String,
                 onClickSnackBar: (() -> Unit)? = null,
                 onClickClose: (() -> Unit)? = null): CommonSnackBar {

            // Throws IllegalArgumentException when findSuitableParent returns null, so callers
            // must pass a view from a hierarchy where a parent can be found.
            val parent = view.findSuitableParent() ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
            )

            // The inflated root is cast to CommonSnackBarView, so a ClassCastException follows if
            // the layout's root is any other type.
            val customView = LayoutInflater.from(view.context)
                    .inflate(
                            R.layout.layout_snackbar_common, parent,false
                    ) as CommonSnackBarView

            // The font depends on the three states of the config flag. If it is null,
            // commonSnackBarFontStyle is used. If it is true, actionBarFontStyle is used. If it is
            // false, shortDescriptionTextFontStyle is used. In the last two cases
            // commonSnackBarFontStyle is the fallback when the chosen style is null.
            val fontStyle = if(DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.shouldUsePrimaryFontOnSignUpAndLoyaltyExpiryBanner==null) {
                DraviviaAplication.getDraviviaAplicationInstance().brand.commonSnackBarFontStyle
            } else if(DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.shouldUsePrimaryFontOnSignUpAndLoyaltyExpiryBanner==true) {
                DraviviaAplication.getDraviviaAplicationInstance().brand.actionBarFontStyle ?: DraviviaAplication.getDraviviaAplicationInstance().brand.commonSnackBarFontStyle
            } else {
                DraviviaAplication.getDraviviaAplicationInstance().brand.shortDescriptionTextFontStyle ?: DraviviaAplication.getDraviviaAplicationInstance().brand.commonSnackBarFontStyle
            }

            // The chosen style is an asset path, and createFromAsset throws if no font exists at
            // that path.
            customView.messageTextView.typeface = Typeface.createFromAsset(
                    view.context.getAssets(),
                    fontStyle
            )
            // A non-empty configured message replaces the message argument, and an empty string
            // counts as unset.
            customView.messageTextView.text = DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpNotificationBannerMessageText?.takeIf { it.isNotEmpty() } ?: message

            // Each color override is skipped when null or empty. runCatching swallows the
            // exception parseColor throws for a malformed string such as "blue-ish", so the
            // layout's own color stays.
            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerTextColor?.takeIf { it.isNotEmpty() }?.run {
                kotlin.runCatching {
                    customView.messageTextView.setTextColor(Color.parseColor(this))
                }
            }

            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerBackgroundColor?.takeIf { it.isNotEmpty() }?.run {
                kotlin.runCatching {
                    customView.cardView.setCardBackgroundColor(Color.parseColor(this))
                }
            }

            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerInfoIconColor?.takeIf { it.isNotEmpty() }?.run {
                kotlin.runCatching {
                    customView.chefImage.imageTintList = ColorStateList.valueOf(Color.parseColor(this))
                }
            }

            DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.signUp?.signUpNotification?.signUpAndLoyaltyExpiryBannerDismissIconColor?.takeIf { it.isNotEmpty() }?.run {
                kotlin.runCatching {
                    customView.closeImage.imageTintList = ColorStateList.valueOf(Color.parseColor(this))
                }
            }



            val snackbar = CommonSnackBar(parent, customView)


            snackbar.apply {
                // With an indefinite duration the banner stays until one of the click handlers
                // below dismisses it, or until code calls dismiss().
                duration = Snackbar.LENGTH_INDEFINITE
            }

            customView.setOnClickListener{
                // Dismissal starts before the callback runs, so the banner closes even if the
                // callback navigates away or throws.
                snackbar.dismiss()
                onClickSnackBar?.invoke()
            }

            // The close icon handles its own click, so a tap on it runs only onClickClose, never
            // onClickSnackBar.
            customView.closeImage.setOnClickListener {
                snackbar.dismiss()
                onClickClose?.invoke()
            }

            return snackbar
        }
    }
}
