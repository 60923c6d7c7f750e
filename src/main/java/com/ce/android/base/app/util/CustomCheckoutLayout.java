package com.ce.android.base.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ce.android.base.app.DraviviaAplication;

/**
 * The checkout bar of the ordering screens: a horizontal layout whose texts all use the brand's
 * checkout font (left as they are when the brand sets none or the font is not in assets).
 */
public class CustomCheckoutLayout extends LinearLayout {

    public CustomCheckoutLayout(Context context) {
        super(context);
    }

    public CustomCheckoutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Typeface typeface = CommonUtils.getTypefaceFromAssets(getContext(),
                DraviviaAplication.getDraviviaAplicationInstance().getBrand().getCustomCheckoutLayoutFontStyle());
        if (typeface != null) {
            applyTypeface(this, typeface);
        }
    }

    private static void applyTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }
}
