/*
 * Every constructor ends in init, which builds the three children in code, so the picker needs no
 * layout file. The two button listeners are the only code that changes value, and each one
 * rewrites valueTextView right after, which keeps the shown number and the field in step.
 */
package com.ce.android.base.app.util.number_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker laid out in a row: a "-" button, the value, and a "+" button. The value
 * starts at 1 and never goes below 1.
 */
public class HorizontalNumberPicker extends LinearLayout {

    private static final int MIN_VALUE = 1;

    /**
     * Change this only together with valueTextView.setText, as the listeners do, or the number on
     * screen falls behind the field.
     */
    private int value = MIN_VALUE;
    private TextView valueTextView;

    public HorizontalNumberPicker(Context context) {
        super(context);
        init();
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button minusButton = new Button(getContext());
        minusButton.setText("-");
        minusButton.setOnClickListener(v -> {
            // At 1 a tap on "-" does nothing, so taps from 2 give 1 and then stay at 1.
            if (value > MIN_VALUE) {
                value--;
                valueTextView.setText(String.valueOf(value));
            }
        });

        valueTextView = new TextView(getContext());
        valueTextView.setGravity(Gravity.CENTER);
        valueTextView.setText(String.valueOf(value));

        Button plusButton = new Button(getContext());
        plusButton.setText("+");
        plusButton.setOnClickListener(v -> {
            // No upper bound is checked, so each tap adds one: 1, 2, 3 and so on.
            value++;
            valueTextView.setText(String.valueOf(value));
        });

        addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the number all the width the two wrap_content buttons leave
        // over, which holds the buttons at the two ends of the row.
        addView(valueTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
