/*
 * Fills the survey screen from intent extras: title, short and long descriptions, and an optional
 * expiration date, each styled through CommonUtils. The complete button ends the screen with
 * RESULT_OK and the same "survey_id" it was started with.
 */
package com.ce.android.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.TextViewUtils;

import java.util.Date;

/**
 * Shows the survey of a survey message. Completing it returns RESULT_OK with the "survey_id"
 * extra, so the caller can drop the message of that survey.
 */
public class SurveyPageActivity extends RootActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_page);
        setTitle(R.string.survey_page_title);

        final Intent intent = getIntent();
        // Read once and captured by the click listener; if the extra is absent, the result carries
        // a null id.
        final String surveyId = intent.getStringExtra("survey_id");

        TextView titleTextView = findViewById(R.id.survey_title);
        TextView expirationTextView = findViewById(R.id.survey_expiration);
        TextView shortDescriptionTextView = findViewById(R.id.survey_short_description);
        TextView longDescriptionTextView = findViewById(R.id.survey_long_description);
        Button completeButton = findViewById(R.id.survey_complete_button);
        CommonUtils.setTextViewStyle(this, titleTextView, TextViewUtils.TextViewTypes.TITLE);
        CommonUtils.setTextViewStyle(this, expirationTextView, TextViewUtils.TextViewTypes.MESSAGE_RECIVED_TIME);
        CommonUtils.setTextViewStyle(this, shortDescriptionTextView, TextViewUtils.TextViewTypes.SHORT_DESCRIPTION);
        CommonUtils.setTextViewStyle(this, longDescriptionTextView, TextViewUtils.TextViewTypes.MESSAGE_SHORT_DESCRIPTION);
        CommonUtils.setTextViewStyle(this, completeButton, TextViewUtils.TextViewTypes.BUTTON);

        titleTextView.setText(intent.getStringExtra("survey_title"));
        shortDescriptionTextView.setText(intent.getStringExtra("survey_short_description"));
        longDescriptionTextView.setText(intent.getStringExtra("survey_long_description"));
        // Checked with hasExtra because getLongExtra's 0 default would otherwise show the epoch
        // date.
        if (intent.hasExtra("message_expiration_date")) {
            // The extra holds milliseconds since the epoch, which is what Date(long) takes.
            Date expirationDate = new Date(intent.getLongExtra("message_expiration_date", 0L));
            // getDateFormat follows the device's locale and date settings.
            expirationTextView.setText(getString(R.string.expiration_date_text, DateFormat.getDateFormat(this).format(expirationDate)));
            expirationTextView.setVisibility(View.VISIBLE);
        }

        completeButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("survey_id", surveyId));
            finish();
        });
    }
}
