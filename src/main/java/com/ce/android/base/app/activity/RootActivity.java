package com.ce.android.base.app.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ce.android.base.app.util.CustomProgressDialog;

/**
 * Base of the app's activities: the shared modal progress dialog.
 */
public class RootActivity extends AppCompatActivity {

    public void showCustomProgressDialog(String message) {
        CustomProgressDialog.getInstance().showProgress(this, message);
    }

    public void closeCustomProgressDialog() {
        CustomProgressDialog.getInstance().hideProgress();
    }
}
