/*
 * Wraps the bottom_sheet_available_offers layout and exposes two RecyclerViews, two ProgressBars,
 * five TextViews and one ImageView as final typed fields. inflate creates the view tree and hands
 * it to bind, which resolves every field in one pass. An instance exists only when all ten views
 * were found; otherwise bind throws with the name of the first missing id.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class BottomSheetAvailableOffersBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView loyaltyRecyclerView;

  @NonNull
  public final TextView messageErrorMessage;

  @NonNull
  public final ProgressBar messageProgressBar;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final TextView offerErrorMessage;

  @NonNull
  public final ProgressBar offerProgressBar;

  @NonNull
  public final TextView offerTitleTextView;

  @NonNull
  public final TextView offersTitle;

  @NonNull
  public final ImageView topMoveView;

  /**
   * Only bind calls this constructor, after checking each view, so every field is non-null. The
   * argument order must line up with bind's call, because neighbouring parameters of the same type
   * would accept a swap without any error.
   */
  private BottomSheetAvailableOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView loyaltyRecyclerView, @NonNull TextView messageErrorMessage,
      @NonNull ProgressBar messageProgressBar, @NonNull TextView messageTitle,
      @NonNull RecyclerView messagesRecyclerView, @NonNull TextView offerErrorMessage,
      @NonNull ProgressBar offerProgressBar, @NonNull TextView offerTitleTextView,
      @NonNull TextView offersTitle, @NonNull ImageView topMoveView) {
    this.rootView = rootView;
    this.loyaltyRecyclerView = loyaltyRecyclerView;
    this.messageErrorMessage = messageErrorMessage;
    this.messageProgressBar = messageProgressBar;
    this.messageTitle = messageTitle;
    this.messagesRecyclerView = messagesRecyclerView;
    this.offerErrorMessage = offerErrorMessage;
    this.offerProgressBar = offerProgressBar;
    this.offerTitleTextView = offerTitleTextView;
    this.offersTitle = offersTitle;
    this.topMoveView = topMoveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAvailableOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so root is always the sheet's own ConstraintLayout, which
   * is then handed to bind. When attachToParent is true, the caller must supply a non-null parent,
   * which then receives the view through addView.
   */
  @NonNull
  public static BottomSheetAvailableOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_available_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in order, and each breaks out on null. For example, with offerProgressBar
   * absent, the six lookups before it succeed, id is left at R.id.offerProgressBar, and the
   * exception reports that name. The only cast of the root is in the return, so a root that is not
   * a ConstraintLayout fails there, after all lookups have passed.
   */
  @NonNull
  public static BottomSheetAvailableOffersBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.loyaltyRecyclerView;
      RecyclerView loyaltyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageErrorMessage;
      TextView messageErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (messageErrorMessage == null) {
        break missingId;
      }

      id = R.id.messageProgressBar;
      ProgressBar messageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressBar == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.offerErrorMessage;
      TextView offerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (offerErrorMessage == null) {
        break missingId;
      }

      id = R.id.offerProgressBar;
      ProgressBar offerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (offerProgressBar == null) {
        break missingId;
      }

      id = R.id.offerTitleTextView;
      TextView offerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTextView == null) {
        break missingId;
      }

      id = R.id.offersTitle;
      TextView offersTitle = ViewBindings.findChildViewById(rootView, id);
      if (offersTitle == null) {
        break missingId;
      }

      id = R.id.top_move_view;
      ImageView topMoveView = ViewBindings.findChildViewById(rootView, id);
      if (topMoveView == null) {
        break missingId;
      }

      return new BottomSheetAvailableOffersBinding((ConstraintLayout) rootView, loyaltyRecyclerView,
          messageErrorMessage, messageProgressBar, messageTitle, messagesRecyclerView,
          offerErrorMessage, offerProgressBar, offerTitleTextView, offersTitle, topMoveView);
    }
    // Builds the message from the id's resource name, so the missing view is identified by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
