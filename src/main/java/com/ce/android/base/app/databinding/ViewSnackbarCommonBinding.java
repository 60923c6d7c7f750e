/*
 * Gives typed access to the five child views of the view_snackbar_common layout when it is
 * inflated into a caller's ViewGroup. inflate adds the layout's contents to that parent and then
 * binds the parent itself, so the binding's root is the caller's view rather than a new one. bind
 * looks up each child by id in order and throws an exception naming the first id it cannot find.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class ViewSnackbarCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardViewSnackBarCommon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView message;

  /**
   * rootView stays a plain View with no cast, because the root is whatever container the layout
   * was inflated or bound into.
   */
  private ViewSnackbarCommonBinding(@NonNull View rootView,
      @NonNull CardView cardViewSnackBarCommon, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconImage,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.cardViewSnackBarCommon = cardViewSnackBarCommon;
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before the
    // inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is given
    // parent rather than the inflater's return value.
    inflater.inflate(R.layout.view_snackbar_common, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSnackbarCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of the block with id left on that view, while success returns
    // from inside the block.
    missingId: {
      id = R.id.card_view_snack_bar_common;
      CardView cardViewSnackBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSnackBarCommon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_Layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewSnackbarCommonBinding(rootView, cardViewSnackBarCommon, closeButton,
          containerLayout, iconImage, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
