package com.ce.android.base.app.util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose width hugs its text when the text wraps. A plain wrap_content text view that
 * wraps keeps the full available width, leaving empty space beside the longest line.
 */
public class TightTextView extends AppCompatTextView {

    public TightTextView(Context context) {
        super(context);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || layout == null || layout.getLineCount() < 2) {
            return;
        }
        float widestLine = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            widestLine = Math.max(widestLine, layout.getLineWidth(line));
        }
        int width = (int) Math.ceil(widestLine) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width < getMeasuredWidth()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
