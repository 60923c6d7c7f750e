package com.ce.android.base.app.util.masked_edit_text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ce.android.base.app.DraviviaAplication;
import com.ce.android.base.app.util.CommonUtils;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field for phone numbers that lays the typed digits out as "(###) ###-####" while the
 * user types: "5551234567" shows as "(555) 123-4567". Anything but digits is dropped, and digits
 * past the mask are ignored. The field uses the brand's masked-field font.
 */
public class MaskedTextInputEditText extends TextInputEditText {

    private static final String MASK = "(###) ###-####";
    private static final char DIGIT_PLACEHOLDER = '#';

    private boolean isFormatting = false;

    public MaskedTextInputEditText(Context context) {
        super(context);
        init();
    }

    public MaskedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Typeface typeface = CommonUtils.getTypefaceFromAssets(getContext(),
                DraviviaAplication.getDraviviaAplicationInstance().getBrand().getTextInputMaskedEditTextFontStyle());
        if (typeface != null) {
            setTypeface(typeface);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isFormatting) {
                    return;
                }
                String masked = applyMask(editable.toString());
                if (!masked.equals(editable.toString())) {
                    isFormatting = true;
                    editable.replace(0, editable.length(), masked);
                    isFormatting = false;
                }
            }
        });
    }

    /**
     * A mask character is written only while digits remain, so deleting the last digit also
     * removes the separator in front of it: "(555) 1" becomes "(555" and not "(555) ".
     */
    private static String applyMask(String text) {
        String digits = text.replaceAll("\\D", "");
        StringBuilder masked = new StringBuilder();
        int digitIndex = 0;
        for (int i = 0; i < MASK.length() && digitIndex < digits.length(); i++) {
            char maskChar = MASK.charAt(i);
            if (maskChar == DIGIT_PLACEHOLDER) {
                masked.append(digits.charAt(digitIndex++));
            } else {
                masked.append(maskChar);
            }
        }
        return masked.toString();
    }
}
