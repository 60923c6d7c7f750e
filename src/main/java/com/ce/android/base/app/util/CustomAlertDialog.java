package com.ce.android.base.app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ce.android.base.app.R;

/**
 * The app's error dialog. NO_INTERNET and GENERIC_ERROR offer RETRY and DISMISS (RETRY only when
 * someone listens for it); CUSTOM_ERROR shows the caller's message with a single OK. Every button
 * closes the dialog and then reports which button it was, with the dialog type, to the listener.
 * Shown through CommonUtils.displayAlertDialog.
 */
public class CustomAlertDialog extends DialogFragment {

    public static final String TAG = "custom_alert_dialog";

    private static final String ARG_TYPE = "custom_alert_dialog_type";
    private static final String ARG_MESSAGE = "custom_alert_dialog_message";
    private static final String ARG_CANCELABLE = "custom_alert_dialog_cancelable";

    public enum CustomAlertDialogType {
        NO_INTERNET,
        GENERIC_ERROR,
        CUSTOM_ERROR
    }

    public enum ButtonEvent {
        OK,
        RETRY,
        DISMISS
    }

    public interface CustomAlertDialogListener {
        void onCustomAlertDialogClicked(ButtonEvent buttonEvent, CustomAlertDialogType customAlertDialogType);
    }

    /**
     * Not kept across recreation: a dialog restored after a configuration change still shows and
     * closes, but nobody hears its buttons.
     */
    private CustomAlertDialogListener customAlertDialogListener;

    /**
     * @param message    the text to show; null uses the type's default text
     * @param cancelable whether back and outside touches may close the dialog without a button
     */
    static CustomAlertDialog newInstance(CustomAlertDialogType type, String message, boolean cancelable,
                                         CustomAlertDialogListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(args);
        dialog.customAlertDialogListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(requireArguments().getBoolean(ARG_CANCELABLE, false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        final CustomAlertDialogType type = CustomAlertDialogType.valueOf(requireArguments().getString(ARG_TYPE));
        String message = requireArguments().getString(ARG_MESSAGE);

        TextView titleTextView = view.findViewById(R.id.custom_alert_dialog_title);
        TextView messageTextView = view.findViewById(R.id.custom_alert_dialog_message);
        Button positiveButton = view.findViewById(R.id.custom_alert_dialog_positive_button);
        Button negativeButton = view.findViewById(R.id.custom_alert_dialog_negative_button);

        CommonUtils.setTextViewStyle(getContext(), titleTextView, TextViewUtils.TextViewTypes.TITLE);
        CommonUtils.setTextViewStyle(getContext(), messageTextView, TextViewUtils.TextViewTypes.LABELS);
        CommonUtils.setTextViewStyle(getContext(), positiveButton, TextViewUtils.TextViewTypes.BUTTON);
        CommonUtils.setTextViewStyle(getContext(), negativeButton, TextViewUtils.TextViewTypes.BUTTON);

        switch (type) {
            case NO_INTERNET:
                titleTextView.setText(R.string.custom_alert_dialog_no_internet_title);
                messageTextView.setText(message != null ? message : getString(R.string.custom_alert_dialog_no_internet_message));
                setUpRetryAndDismiss(type, positiveButton, negativeButton);
                break;
            case GENERIC_ERROR:
                titleTextView.setText(R.string.custom_alert_dialog_generic_error_title);
                messageTextView.setText(message != null ? message : getString(R.string.custom_alert_dialog_generic_error_message));
                setUpRetryAndDismiss(type, positiveButton, negativeButton);
                break;
            default:
                titleTextView.setText(R.string.custom_alert_dialog_custom_error_title);
                messageTextView.setText(message != null ? message : getString(R.string.custom_alert_dialog_generic_error_message));
                positiveButton.setText(R.string.custom_alert_dialog_ok);
                positiveButton.setOnClickListener(v -> onButtonClicked(ButtonEvent.OK, type));
                negativeButton.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    private void setUpRetryAndDismiss(final CustomAlertDialogType type, Button positiveButton, Button negativeButton) {
        // A RETRY that nobody hears would do nothing, so without a listener only DISMISS remains.
        if (customAlertDialogListener != null) {
            positiveButton.setText(R.string.custom_alert_dialog_retry);
            positiveButton.setOnClickListener(v -> onButtonClicked(ButtonEvent.RETRY, type));
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        negativeButton.setText(R.string.custom_alert_dialog_dismiss);
        negativeButton.setOnClickListener(v -> onButtonClicked(ButtonEvent.DISMISS, type));
    }

    private void onButtonClicked(ButtonEvent buttonEvent, CustomAlertDialogType type) {
        // Closed first, so that a listener that shows the next dialog is not covered by this one.
        dismissAllowingStateLoss();
        if (customAlertDialogListener != null) {
            customAlertDialogListener.onCustomAlertDialogClicked(buttonEvent, type);
        }
    }
}
