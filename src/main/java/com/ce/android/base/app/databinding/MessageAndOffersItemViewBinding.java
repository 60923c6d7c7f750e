/*
 * Gives typed access to the seven child views of the message_and_offers_item_view layout, whose
 * root is a CardView. Either inflate overload inflates that layout and passes its root to bind.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws an
 * exception naming the first id it could not find. A binding's fields are final and are set once,
 * by the private constructor that only bind calls.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class MessageAndOffersItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout imageLayoutExpired;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageReceivedTimeSpanLbl;

  @NonNull
  public final TextView messageShortDescription;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ProgressBar progressOffer;

  @NonNull
  public final TextView txtNewLabel;

  /**
   * Private, so bind is the only way to build an instance, and every field has already passed its
   * null check.
   */
  private MessageAndOffersItemViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout imageLayoutExpired, @NonNull ImageView messageImage,
      @NonNull TextView messageReceivedTimeSpanLbl, @NonNull TextView messageShortDescription,
      @NonNull TextView messageTitle, @NonNull ProgressBar progressOffer,
      @NonNull TextView txtNewLabel) {
    this.rootView = rootView;
    this.imageLayoutExpired = imageLayoutExpired;
    this.messageImage = messageImage;
    this.messageReceivedTimeSpanLbl = messageReceivedTimeSpanLbl;
    this.messageShortDescription = messageShortDescription;
    this.messageTitle = messageTitle;
    this.progressOffer = progressOffer;
    this.txtNewLabel = txtNewLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAndOffersItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and its layout
    // parameters are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAndOffersItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is done separately so that the
    // inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.message_and_offers_item_view, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAndOffersItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls to the
    // throw below with id still holding the failed lookup.
    missingId: {
      id = R.id.image_layout_expired;
      LinearLayout imageLayoutExpired = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutExpired == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_received_time_span_lbl;
      TextView messageReceivedTimeSpanLbl = ViewBindings.findChildViewById(rootView, id);
      if (messageReceivedTimeSpanLbl == null) {
        break missingId;
      }

      id = R.id.message_short_description;
      TextView messageShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageShortDescription == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.progress_offer;
      ProgressBar progressOffer = ViewBindings.findChildViewById(rootView, id);
      if (progressOffer == null) {
        break missingId;
      }

      id = R.id.txt_new_label;
      TextView txtNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the cast needs rootView to be a CardView.
      // Lookups run in field order, so if both message_title and txt_new_label are missing, the
      // exception names message_title.
      return new MessageAndOffersItemViewBinding((CardView) rootView, imageLayoutExpired,
          messageImage, messageReceivedTimeSpanLbl, messageShortDescription, messageTitle,
          progressOffer, txtNewLabel);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
