package com.ce.android.base.app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.TextViewUtils;

/**
 * Start screen of an easy order. Orders that fail because of the store's preparation settings
 * come back here.
 */
public class EasyCodeActivity extends RootActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_code);
        setTitle(R.string.easy_code_title);
        CommonUtils.setTextViewStyle(this, findViewById(R.id.easy_code_message), TextViewUtils.TextViewTypes.LABELS);
    }
}
