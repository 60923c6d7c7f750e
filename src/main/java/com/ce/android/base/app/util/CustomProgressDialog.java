package com.ce.android.base.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ce.android.base.app.R;

/**
 * The app's one modal "please wait" spinner. Showing it again replaces the one on screen, and any
 * screen may hide it.
 */
public class CustomProgressDialog {

    private static CustomProgressDialog instance;

    private Dialog dialog;

    private CustomProgressDialog() {
    }

    public static synchronized CustomProgressDialog getInstance() {
        if (instance == null) {
            instance = new CustomProgressDialog();
        }
        return instance;
    }

    /**
     * Shows the spinner over the activity, with the message under it when there is one. The user
     * cannot close it; the screen that showed it hides it when its work ends.
     */
    public void showProgress(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideProgress();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageTextView = dialog.findViewById(R.id.custom_progress_dialog_message);
        if (message != null && !message.isEmpty()) {
            messageTextView.setText(message);
            CommonUtils.setTextViewStyle(activity, messageTextView, TextViewUtils.TextViewTypes.LABELS);
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity that owned the window is already gone; the dialog went with it.
            }
            dialog = null;
        }
    }
}
