/*
 * A bottom sheet that lets the user pick one of four preset gift card amounts or type their own,
 * checks the entered value against a minimum and a maximum, and passes the accepted text to a
 * listener. A caller builds it with newInstance, which puts only the fraud-message flag in the
 * arguments. The caller must then call setData with the limits, message, presets and listener
 * before the view is created, because onCreateView reads those fields to fill the labels and wire
 * the handlers. Tapping a preset runs onClick, which highlights it through invalidateDialogView
 * and copies it into the edit field, where a text watcher adds the leading dollar sign. The Done
 * handler parses the limits and the entry, then either shows an error on the field or reports the
 * amount and dismisses.
 */
package com.ce.android.base.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.TextViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Serves as the click listener for the four preset labels, so onClick tells them apart by view id.
 */
public class GiftCardPurchaseFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = GiftCardPurchaseFragment.class.getName();
    /**
     * These are held as text and parsed only when needed. Text that does not parse, null included,
     * counts as 0.0, and a maximum of 0.0 means no maximum was set.
     */
    private String maxAmount, minAmount, message;
    private TextView amount1TextView, amount2TextView, amount3TextView, amount4TextView;

    private ImageButton percentageOption1CheckedIcon, percentageOption2CheckedIcon, percentageOption3CheckedIcon, percentageOption4CheckedIcon;
    private EditText amountEditText;
    /**
     * Entries 0 to 3 are read as the preset amounts and compared with the typed text. Null means
     * setData was never called on this instance.
     */
    private List<String> valueList;
    /**
     * The layout is inflated on the first call only. Later calls to onCreateView reuse it and bind
     * its views and listeners again.
     */
    private View rootView;
    private GiftAmountDoneListener onDoneAmountListener;
    /**
     * Arguments key for the fraud-message flag. Unlike the setData fields, the flag survives
     * recreation because it lives in the Bundle.
     */
    private static final String SHOW_FRAUD_PREVENT_CARD_SELECTED = "ShowFraudPreventMessage";
    /**
     * Read in onCreate. It stays false when the fragment has no arguments.
     */
    private boolean showFraudPreventMessage;

    /**
     * @param showFraudPreventCard true to show the fraud prevention message and link
     * @return fragment instance
     */
    public static GiftCardPurchaseFragment newInstance(boolean showFraudPreventCard) {
        GiftCardPurchaseFragment giftCardPurchaseDialog = new GiftCardPurchaseFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_FRAUD_PREVENT_CARD_SELECTED, showFraudPreventCard);
        giftCardPurchaseDialog.setArguments(args);
        return giftCardPurchaseDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the dialog picks up the style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        if (getArguments() != null) {
            showFraudPreventMessage = getArguments().getBoolean(SHOW_FRAUD_PREVENT_CARD_SELECTED);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's enter and exit animation style on the dialog's layout parameters.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.bottomDialogAnimation;
        }
        // The expand is posted with zero delay rather than run inside the show callback, so it
        // runs on a later pass of the main loop. It finds the design_bottom_sheet container and
        // forces STATE_EXPANDED so the sheet opens at full height.
        getDialog().setOnShowListener(dialog -> new Handler().postDelayed(() -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }, 0));

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setData is not called again on a fragment that the system recreates: with nothing to
        // offer, it closes.
        if (valueList == null) {
            dismissAllowingStateLoss();
            return null;
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.add_gift_amount_dialog_layout, container, false);
        }
        // Screen readers get the alert prefix followed by the same limits text that is shown on
        // screen.
        TextView accessibilityText = rootView.findViewById(R.id.accessibility_text);
        String minMaxText = getMinMaxText();

        accessibilityText.setText(getString(R.string.accessibility_show_alert) + minMaxText);

        TextView tv = rootView.findViewById(R.id.tv_dialog_message);
        tv.setText(minMaxText);
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), tv, TextViewUtils.TextViewTypes.GIFT_CARD_LABEL);

        amount1TextView = rootView.findViewById(R.id.tv_amount_1);
        amount2TextView = rootView.findViewById(R.id.tv_amount_2);
        amount3TextView = rootView.findViewById(R.id.tv_amount_3);
        amount4TextView = rootView.findViewById(R.id.tv_amount_4);
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), amount1TextView, TextViewUtils.TextViewTypes.GIFT_CARD_LABEL);
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), amount2TextView, TextViewUtils.TextViewTypes.GIFT_CARD_LABEL);
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), amount3TextView, TextViewUtils.TextViewTypes.GIFT_CARD_LABEL);
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), amount4TextView, TextViewUtils.TextViewTypes.GIFT_CARD_LABEL);
        // Each label is "$" plus the bare entry, so entries are kept without a dollar sign. A list
        // with fewer than four entries throws IndexOutOfBoundsException here.
        amount1TextView.setText("$" + valueList.get(0));
        amount2TextView.setText("$" + valueList.get(1));
        amount3TextView.setText("$" + valueList.get(2));
        amount4TextView.setText("$" + valueList.get(3));

        // There is one check icon per preset. invalidateDialogView shows exactly the icon of the
        // matched preset.
        percentageOption1CheckedIcon = rootView.findViewById(R.id.percentage_option_1_checked_icon);
        percentageOption2CheckedIcon = rootView.findViewById(R.id.percentage_option_2_checked_icon);
        percentageOption3CheckedIcon = rootView.findViewById(R.id.percentage_option_3_checked_icon);
        percentageOption4CheckedIcon = rootView.findViewById(R.id.percentage_option_4_checked_icon);

        amount1TextView.setOnClickListener(this);
        amount2TextView.setOnClickListener(this);
        amount3TextView.setOnClickListener(this);
        amount4TextView.setOnClickListener(this);

        amountEditText = rootView.findViewById(R.id.et_amount);
        // Each new view starts empty, with the cursor at position 0.
        amountEditText.setHint("$00.00");
        amountEditText.setText("");
        amountEditText.setSelection(amountEditText.getText().length());
        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), amountEditText, TextViewUtils.TextViewTypes.GIFT_CARD_EDIT);

        TextView warningTextView = rootView.findViewById(R.id.warningTextView);
        NestedScrollView warningNestedScrollView = rootView.findViewById(R.id.warningNestedScrollView);

        // The warning and its scroll container are shown or hidden together, based on the flag
        // from the arguments.
        if (showFraudPreventMessage) {
            warningNestedScrollView.setVisibility(View.VISIBLE);
            warningTextView.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), warningTextView, TextViewUtils.TextViewTypes.LABELS);
            // The HTML string is turned into plain text with toString, which drops its markup. A
            // clickable span is then laid over the link wording. LinkMovementMethod lets taps
            // reach that span.
            warningTextView.setText(getSpannableString(Html.fromHtml(getString(R.string.scan_to_pay_gift_card_bottom_sheet_warning), Html.FROM_HTML_MODE_LEGACY).toString(), getString(R.string.gift_card_fraud_consumer_notice_clickable_text)));
            warningTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            warningNestedScrollView.setVisibility(View.GONE);
            warningTextView.setVisibility(View.GONE);
        }

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Prefixes "$" when the text is non-empty and has no dollar sign anywhere. For
                // example, typing "5" becomes "$5" with the cursor at the end. The setText call
                // fires this watcher again, but the new text already has "$", so it stops after
                // one pass. Text such as "5$" is left as it is.
                String typedText = s.toString();
                if (!CommonUtils.isStringEmpty(typedText) && !typedText.contains("$")) {
                    amountEditText.setText("$" + typedText);
                    amountEditText.setSelection(amountEditText.getText().length());
                }
            }
        });

        Button btnDone = rootView.findViewById(R.id.done_button);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limits are parsed again on every tap. Text that does not parse leaves 0.0,
                // the same as in getMinMaxText.
                double amountMin = 0.0, amountMax = 0.0;
                try {
                    amountMin = Double.parseDouble(minAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    amountMax = Double.parseDouble(maxAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty field or a lone "$" counts as no entry. The error names only the
                // minimum when no maximum is set, and both limits otherwise.
                if (CommonUtils.isStringEmpty(amountEditText.getText().toString()) || amountEditText.getText().toString().equalsIgnoreCase("$")) {
                    if (amountMax == 0.0) {
                        amountEditText.setError(getString(R.string.gift_card_dialog_validation_error_min) + minAmount);
                    } else {
                        amountEditText.setError(getString(R.string.gift_card_dialog_validation_error_gen, minAmount, maxAmount));
                    }
                } else {
                    // A missing maximum is replaced by a cap of 1000000. For example, min "10" and
                    // max "" check the entry against 10 and 1000000.
                    amountMax = amountMax == 0 ? (1000000) : amountMax;
                    // Removes every "$" before parsing, so "$25.50" becomes 25.5. Text that is no
                    // number, such as "$.", counts as below the minimum.
                    double enteredAmount;
                    try {
                        enteredAmount = Double.parseDouble(amountEditText.getText().toString().replace("$", ""));
                    } catch (NumberFormatException e) {
                        enteredAmount = -1;
                    }
                    // With min 10 and max 100, the entry "$500" is neither in range nor below 10,
                    // so it reaches the maximum error. The entry "$5" gets the minimum error.
                    if (CommonUtils.isInRange(amountMin, amountMax, enteredAmount)) {
                        if (onDoneAmountListener != null) {
                            // The listener gets the field text as shown, with its dollar sign,
                            // such as "$25.50", not the parsed number. The sheet dismisses even
                            // when no listener is set.
                            onDoneAmountListener.onDoneAmount(amountEditText.getText().toString());
                        }
                        dismiss();

                    } else if (enteredAmount < amountMin) {
                        amountEditText.setError(getString(R.string.gift_card_dialog_validation_error_min) + minAmount);
                    } else {
                        // Without a configured maximum, the cap applied above is given.
                        amountEditText.setError(getString(R.string.gift_card_dialog_validation_error_max) + (amountMax == 1000000 ? "1000000" : maxAmount));
                    }
                }
            }
        });

        CommonUtils.setTextViewStyle(getActivity().getApplicationContext(), btnDone, TextViewUtils.TextViewTypes.BUTTON);

        return rootView;
    }

    /**
     * The span covers the first place givenText appears in spannableText. If givenText does not
     * appear, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString getSpannableString(String spannableText, String givenText) {
        SpannableString ss = new SpannableString(spannableText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // Opens the notice address from resources in whichever app handles ACTION_VIEW for
                // it.
                String websiteUrl = getString(R.string.web_page_link_to_fraud_consumer_noticey);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text each time it is drawn, reading the color from the current
                // context.
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.privacy_policy_clickable_text_color));
                ds.setUnderlineText(true); // Set to false if you want no underline
            }
        };
        ss.setSpan(clickableSpan, spannableText.indexOf(givenText), spannableText.indexOf(givenText) + givenText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closes the soft keyboard that typing in the amount field may have left open.
        CommonUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * Builds the limits text from the original strings, not the parsed values, so "10.00" stays
     * "10.00". With min "10" and max "500" it gives the message plus " (minimum $10 and maximum
     * $500)". With min "0" and max "abc" it gives the message alone.
     */
    private String getMinMaxText() {
        double amountMin = 0.0, amountMax = 0.0;
        try {
            amountMin = Double.parseDouble(minAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            amountMax = Double.parseDouble(maxAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String msg = "";

        // Both limits at 0.0 means neither is set, so the message is used without any suffix.
        if (amountMax == 0.0 && amountMin == 0.0) {
            msg = message;
        } else if (amountMin == 0.0) {
            msg = message + " (maximum $" + maxAmount + ")";
        } else if (amountMax == 0.0) {
            msg = message + " (minimum $" + minAmount + ")";
        } else {
            msg = message + " (minimum $" + minAmount + " and maximum $" + maxAmount + ")";
        }

        return msg;
    }

    /**
     * Clears any field error, then compares the amount case-insensitively with the presets in
     * order, and the first match wins. Two equal presets therefore always highlight the earlier
     * one. The match is set bold, with the selected color, the rounded background and its check
     * icon shown, and the other three are reset.
     */
    private void invalidateDialogView(String amount) {
        amountEditText.setError(null);
        if (amount.equalsIgnoreCase(valueList.get(0))) {
            amount1TextView.setTypeface(null, Typeface.BOLD);
            amount2TextView.setTypeface(null, Typeface.NORMAL);
            amount3TextView.setTypeface(null, Typeface.NORMAL);
            amount4TextView.setTypeface(null, Typeface.NORMAL);
            amount1TextView.setTextColor(getResources().getColor(R.color.selected_gift_card_amount_text_color));
            amount2TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount3TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount4TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount1TextView.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view);
            amount2TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount3TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount4TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));

            percentageOption1CheckedIcon.setVisibility(View.VISIBLE);
            percentageOption2CheckedIcon.setVisibility(View.GONE);
            percentageOption3CheckedIcon.setVisibility(View.GONE);
            percentageOption4CheckedIcon.setVisibility(View.GONE);

        } else if (amount.equalsIgnoreCase(valueList.get(1))) {
            amount1TextView.setTypeface(null, Typeface.NORMAL);
            amount2TextView.setTypeface(null, Typeface.BOLD);
            amount3TextView.setTypeface(null, Typeface.NORMAL);
            amount4TextView.setTypeface(null, Typeface.NORMAL);
            amount1TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount2TextView.setTextColor(getResources().getColor(R.color.selected_gift_card_amount_text_color));
            amount3TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount4TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount1TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount2TextView.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view);
            amount3TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount4TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));

            percentageOption1CheckedIcon.setVisibility(View.GONE);
            percentageOption2CheckedIcon.setVisibility(View.VISIBLE);
            percentageOption3CheckedIcon.setVisibility(View.GONE);
            percentageOption4CheckedIcon.setVisibility(View.GONE);

        } else if (amount.equalsIgnoreCase(valueList.get(2))) {
            amount1TextView.setTypeface(null, Typeface.NORMAL);
            amount2TextView.setTypeface(null, Typeface.NORMAL);
            amount3TextView.setTypeface(null, Typeface.BOLD);
            amount4TextView.setTypeface(null, Typeface.NORMAL);
            amount1TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount2TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount3TextView.setTextColor(getResources().getColor(R.color.selected_gift_card_amount_text_color));
            amount4TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount1TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount2TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount3TextView.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view);
            amount4TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));

            percentageOption1CheckedIcon.setVisibility(View.GONE);
            percentageOption2CheckedIcon.setVisibility(View.GONE);
            percentageOption3CheckedIcon.setVisibility(View.VISIBLE);
            percentageOption4CheckedIcon.setVisibility(View.GONE);

        } else if (amount.equalsIgnoreCase(valueList.get(3))) {
            amount1TextView.setTypeface(null, Typeface.NORMAL);
            amount2TextView.setTypeface(null, Typeface.NORMAL);
            amount3TextView.setTypeface(null, Typeface.NORMAL);
            amount4TextView.setTypeface(null, Typeface.BOLD);
            amount1TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount2TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount3TextView.setTextColor(getResources().getColor(R.color.not_selected_gift_card_amount_text_color));
            amount4TextView.setTextColor(getResources().getColor(R.color.selected_gift_card_amount_text_color));
            amount1TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount2TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount3TextView.setBackgroundColor(getResources().getColor(R.color.not_selected_gift_card_amount_color));
            amount4TextView.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view);

            percentageOption1CheckedIcon.setVisibility(View.GONE);
            percentageOption2CheckedIcon.setVisibility(View.GONE);
            percentageOption3CheckedIcon.setVisibility(View.GONE);
            percentageOption4CheckedIcon.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called once, from the Done handler, after the entry passes the range check. It gets the
     * field text including its dollar sign.
     */
    public interface GiftAmountDoneListener {
        void onDoneAmount(String amount);
    }

    /**
     * Must be called before the view is created. valueList needs at least four entries, because
     * indexes 0 to 3 are read unchecked. These values are kept in fields, not in the arguments
     * Bundle, so they are not restored if the system recreates the fragment, which then closes.
     */
    public void setData(String minAmount, String maxAmount, String message, List<String> valueList, GiftAmountDoneListener onDoneAmountListener) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.message = message;
        this.valueList = valueList;
        // The listener is kept by reference and never cleared in this class, so it stays reachable
        // for as long as the fragment is.
        this.onDoneAmountListener = onDoneAmountListener;
    }

    @Override
    public void onClick(View v) {
        // The preset is copied into the field without "$", and the text watcher then adds it, so
        // preset "25" shows as "$25". A view with any other id only moves the cursor.
        if (v.getId() == R.id.tv_amount_1) {
            invalidateDialogView(valueList.get(0));
            amountEditText.setText(valueList.get(0));
        } else if (v.getId() == R.id.tv_amount_2) {
            invalidateDialogView(valueList.get(1));
            amountEditText.setText(valueList.get(1));
        } else if (v.getId() == R.id.tv_amount_3) {
            invalidateDialogView(valueList.get(2));
            amountEditText.setText(valueList.get(2));
        } else if (v.getId() == R.id.tv_amount_4) {
            invalidateDialogView(valueList.get(3));
            amountEditText.setText(valueList.get(3));
        }

        // Moves the cursor to the end of the text after the watcher has rewritten it, so more
        // typing goes after the amount.
        amountEditText.setSelection(amountEditText.getText().length());
    }
}
