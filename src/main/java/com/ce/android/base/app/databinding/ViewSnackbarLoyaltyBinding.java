/*
 * Gives typed access to the five child views of the view_snackbar_loyalty layout, inflated into a
 * ViewGroup the caller supplies. The layout's views are added to that parent and bind then runs on
 * the parent, so getRoot returns the caller's own view. bind performs its lookups in a fixed
 * order, and the first missing id is named in the thrown exception.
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

public final class ViewSnackbarLoyaltyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardViewSnackBarLoyalty;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView message;

  private ViewSnackbarLoyaltyBinding(@NonNull View rootView,
      @NonNull CardView cardViewSnackBarLoyalty, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconImage,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.cardViewSnackBarLoyalty = cardViewSnackBarLoyalty;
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
  public static ViewSnackbarLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation, and a null parent would otherwise
    // reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the views to it, so the returned view is
    // not kept and parent is bound instead.
    inflater.inflate(R.layout.view_snackbar_loyalty, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSnackbarLoyaltyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Null from any lookup breaks to the throw below with id naming that view. If close_button and
    // message are both missing, the exception names close_button, since it is checked first.
    missingId: {
      id = R.id.card_view_snack_bar_loyalty;
      CardView cardViewSnackBarLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSnackBarLoyalty == null) {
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

      // No cast is needed because the root is typed as a plain View.
      return new ViewSnackbarLoyaltyBinding(rootView, cardViewSnackBarLoyalty, closeButton,
          containerLayout, iconImage, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
