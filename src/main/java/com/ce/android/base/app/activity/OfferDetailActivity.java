/*
 * Fills the offer detail screen from the serialized offer item. The status prefers the caller's
 * value over the item's own. The text prefers the long description over the short one, and the
 * image prefers medium over small. The status row and the image are hidden when empty. Without an
 * offer item, only the status can show, the image is hidden and the other views keep their layout
 * defaults.
 */
package com.ce.android.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ce.android.base.app.R;
import com.ce.android.base.app.adapters.MessageArrayAdaptor;
import com.ce.android.base.app.util.CommonUtils;
import com.ce.android.base.app.util.TextViewUtils;

/**
 * Shows the offer the caller hands over in "offer_selected_content", with the status the caller
 * determined in "offer_status".
 */
public class OfferDetailActivity extends RootActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        setTitle(R.string.offer_detail_title);

        Intent intent = getIntent();
        MessageArrayAdaptor.AppContentArrayItem offer =
                (MessageArrayAdaptor.AppContentArrayItem) intent.getSerializableExtra("offer_selected_content");
        String status = intent.getStringExtra("offer_status");

        ImageView imageView = findViewById(R.id.offer_detail_image);
        ProgressBar imageProgressBar = findViewById(R.id.offer_detail_image_progress);
        TextView titleTextView = findViewById(R.id.offer_detail_title);
        TextView statusTextView = findViewById(R.id.offer_detail_status);
        TextView expirationTextView = findViewById(R.id.offer_detail_expiration);
        TextView descriptionTextView = findViewById(R.id.offer_detail_description);
        CommonUtils.setTextViewStyle(this, titleTextView, TextViewUtils.TextViewTypes.TITLE);
        CommonUtils.setTextViewStyle(this, statusTextView, TextViewUtils.TextViewTypes.LABELS);
        CommonUtils.setTextViewStyle(this, expirationTextView, TextViewUtils.TextViewTypes.MESSAGE_RECIVED_TIME);
        CommonUtils.setTextViewStyle(this, descriptionTextView, TextViewUtils.TextViewTypes.SHORT_DESCRIPTION);

        // The caller's status wins; the item's own status is used only when none was passed.
        if (status == null && offer != null) {
            status = offer.itemStatus;
        }
        // An empty or missing status hides the whole status row instead of showing an empty label.
        if (!CommonUtils.isStringEmpty(status)) {
            statusTextView.setText(getString(R.string.offer_status_text, status));
        } else {
            statusTextView.setVisibility(View.GONE);
        }
        // Stops before the item's fields are read, so a missing offer shows no title, text or
        // expiration.
        if (offer == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        titleTextView.setText(offer.itemTitle);
        // An empty long description falls back to the short one.
        descriptionTextView.setText(!CommonUtils.isStringEmpty(offer.longDescription) ? offer.longDescription : offer.shortDescription);
        // The expiration row is shown only when the offer has a redemption date.
        if (offer.itemRedemptionDate != null) {
            expirationTextView.setText(getString(R.string.expiration_date_text, DateFormat.getDateFormat(this).format(offer.itemRedemptionDate)));
            expirationTextView.setVisibility(View.VISIBLE);
        }
        // Medium image first, small image if the medium one is empty; with neither, the image view
        // is hidden.
        String image = !CommonUtils.isStringEmpty(offer.itemMediumImage) ? offer.itemMediumImage : offer.itemSmallImage;
        if (CommonUtils.isStringEmpty(image)) {
            imageView.setVisibility(View.GONE);
        } else {
            // Loads the image into the view, with the progress bar passed along.
            CommonUtils.setGifImageView(this, image, imageView, imageProgressBar);
        }
    }
}
