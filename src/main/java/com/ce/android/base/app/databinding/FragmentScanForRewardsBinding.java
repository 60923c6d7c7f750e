/*
 * Gives typed access to the views of the fragment_scan_for_rewards layout. Either inflate overload
 * inflates the layout, adds it to the parent by hand if asked, and passes the root to bind. bind
 * finds each of the twelve child views by id in a fixed order and stops at the first one missing.
 * Only a full set reaches the private constructor, so each public field holds its view for as long
 * as the binding exists.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

/**
 * Holds the views of the fragment_scan_for_rewards layout: the offer banner and the loyalty card
 * with its title, member name, code image and number. All of them are non-null, because bind
 * throws on the first missing view rather than returning a binding with gaps.
 */
public final class FragmentScanForRewardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView appliedOfferIcon;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView availableOfferIcon;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardNameTextView;

  @NonNull
  public final TextView cardNumberTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final TextView offerTextView;

  @NonNull
  public final ProgressBar pbGetOffersCount;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final TextView titleTextView;

  private FragmentScanForRewardsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView appliedOfferIcon, @NonNull ImageView arrowImageView,
      @NonNull ImageView availableOfferIcon, @NonNull LinearLayout cardLayout,
      @NonNull TextView cardNameTextView, @NonNull TextView cardNumberTextView,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout offerLayout,
      @NonNull TextView offerTextView, @NonNull ProgressBar pbGetOffersCount,
      @NonNull ImageView qrImageView, @NonNull TextView titleTextView) {
    // Only bind calls this constructor, after every lookup has succeeded, so the @NonNull markings
    // hold for all fields.
    this.rootView = rootView;
    this.appliedOfferIcon = appliedOfferIcon;
    this.arrowImageView = arrowImageView;
    this.availableOfferIcon = availableOfferIcon;
    this.cardLayout = cardLayout;
    this.cardNameTextView = cardNameTextView;
    this.cardNumberTextView = cardNumberTextView;
    this.descriptionTextView = descriptionTextView;
    this.offerLayout = offerLayout;
    this.offerTextView = offerTextView;
    this.pbGetOffersCount = pbGetOffersCount;
    this.qrImageView = qrImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Callers return this from onCreateView or pass it to setContentView; it is the same view bind
    // received, cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentScanForRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout parameters, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanForRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that inflate returns the layout's
    // own root rather than the parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_scan_for_rewards, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanForRewardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, which throws; the
    // return inside is reached only when all twelve views were found.
    missingId: {
      // The lookup order decides which view an error names: if arrowImageView and titleTextView
      // were both missing, only arrowImageView would be reported, because the block is left at the
      // first null.
      id = R.id.appliedOfferIcon;
      // findChildViewById returns null when no view under rootView has this id, or when the view
      // found is not the declared type.
      ImageView appliedOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (appliedOfferIcon == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.availableOfferIcon;
      ImageView availableOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableOfferIcon == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardNameTextView;
      TextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.cardNumberTextView;
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offerTextView;
      TextView offerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTextView == null) {
        break missingId;
      }

      id = R.id.pbGetOffersCount;
      ProgressBar pbGetOffersCount = ViewBindings.findChildViewById(rootView, id);
      if (pbGetOffersCount == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentScanForRewardsBinding((ScrollView) rootView, appliedOfferIcon,
          arrowImageView, availableOfferIcon, cardLayout, cardNameTextView, cardNumberTextView,
          descriptionTextView, offerLayout, offerTextView, pbGetOffersCount, qrImageView,
          titleTextView);
    }
    // getResourceName gives the full form "package:id/entry", so the message names the missing id,
    // for example ending in "id/qrImageView".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with that name, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
