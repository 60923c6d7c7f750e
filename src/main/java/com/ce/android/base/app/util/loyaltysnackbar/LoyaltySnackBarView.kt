/*
 * Provides the banner's content view, built by inflating a fixed child layout into a
 * ConstraintLayout. It exposes the icon, close button, message and card views for LoyaltySnackBar
 * to fill. It also serves as the bar's content animation callback: the icon pops in with an
 * overshoot on entry, and nothing animates on exit.
 */
package com.ce.android.base.app.util.loyaltysnackbar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ce.android.base.app.R
import com.google.android.material.snackbar.ContentViewCallback

class LoyaltySnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        // This init block comes before the view properties below. Kotlin runs initializers in
        // textual order, so the child views exist by the time findViewById looks them up.
        inflate(context, R.layout.view_snackbar_loyalty, this)
        // Lets children draw into the padding area, for example the icon while the overshoot
        // scales it past full size.
        clipToPadding = false
    }

    val chefImage: ImageView = findViewById(R.id.icon_image)
    val closeImage: ImageView = findViewById(R.id.close_button)
    val messageTextView: TextView = findViewById(R.id.message)
    val cardView: CardView = findViewById(R.id.card_view_snack_bar_loyalty)

    /**
     * The base's delay and duration are ignored. Both scales run together from 0 to 1 over a fixed
     * 1000 ms.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(chefImage, View.SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(chefImage, View.SCALE_Y, 0f, 1f)
        with(AnimatorSet()) {
            interpolator = OvershootInterpolator()
            this.duration = 1000
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * The icon keeps its full size while the bar animates out.
     */
    override fun animateContentOut(delay: Int, duration: Int) { /** Nothing to do here. */
    }
}
