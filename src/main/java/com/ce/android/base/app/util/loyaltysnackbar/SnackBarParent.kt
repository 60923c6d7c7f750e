package com.ce.android.base.app.util.loyaltysnackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The FrameLayout a top banner is shown in: the window's content frame when the view sits inside
 * one, otherwise the outermost FrameLayout above the view (the view itself included). Null when
 * there is none. The banners set FrameLayout layout parameters, so no other parent type will do.
 */
fun View.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    while (view != null) {
        if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                return view
            }
            fallback = view
        }
        view = view.parent as? View
    }
    return fallback
}
