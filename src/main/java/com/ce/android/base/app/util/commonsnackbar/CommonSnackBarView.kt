/*
 * Supplies the banner's content layout and its entrance animation. The init block inflates
 * view_snackbar_common into this layout and binds the icon, close button, message and card views,
 * which CommonSnackBar.make then styles and wires to clicks. As the ContentViewCallback, this view
 * receives the bar's animate-in and animate-out calls.
 */
package com.ce.android.base.app.util.commonsnackbar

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

class CommonSnackBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    val chefImage: ImageView
    val closeImage: ImageView
    val messageTextView: TextView
    val cardView: CardView

    init {
        inflate(context, R.layout.view_snackbar_common, this)
        // Turning off clipToPadding lets children draw into this layout's padding area.
        clipToPadding = false
        chefImage = findViewById(R.id.icon_image)
        closeImage = findViewById(R.id.close_button)
        messageTextView = findViewById(R.id.message)
        cardView = findViewById(R.id.card_view_snack_bar_common)
    }

    /**
     * The delay and duration from the bar are ignored. The icon always scales from zero to full
     * size over 1000 ms, and the overshoot interpolator pushes it briefly past full size before it
     * settles.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(chefImage, View.SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(chefImage, View.SCALE_Y, 0f, 1f)
        AnimatorSet().apply {
            interpolator = OvershootInterpolator()
            this.duration = 1000L
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * The content has no exit animation of its own.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        //no-op
    }
}
