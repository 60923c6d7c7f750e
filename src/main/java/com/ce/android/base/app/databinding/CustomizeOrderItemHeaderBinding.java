/*
 * Gives typed access to the four child views of the customize_order_item_header layout: an
 * indicator image, a header text, a selectable-item count text and a title container, all under a
 * LinearLayout root. Both inflate overloads lead into bind. bind looks up each child by resource
 * id and builds the holder only when every one is found; otherwise it throws an exception naming
 * the first id it could not find. The holder keeps nothing but final view references.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class CustomizeOrderItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customizeOrderHeaderIndicator;

  @NonNull
  public final TextView customizeOrderHeaderText;

  @NonNull
  public final TextView customizeOrderSelectableItemCount;

  @NonNull
  public final LinearLayout layoutGroupTitle;

  private CustomizeOrderItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customizeOrderHeaderIndicator,
      @NonNull TextView customizeOrderHeaderText,
      @NonNull TextView customizeOrderSelectableItemCount,
      @NonNull LinearLayout layoutGroupTitle) {
    this.rootView = rootView;
    this.customizeOrderHeaderIndicator = customizeOrderHeaderIndicator;
    this.customizeOrderHeaderText = customizeOrderHeaderText;
    this.customizeOrderSelectableItemCount = customizeOrderSelectableItemCount;
    this.layoutGroupTitle = layoutGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeOrderItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent supplies layout params, and the inflated root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeOrderItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params
    // and attaching is done separately below. Passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.customize_order_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeOrderItemHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. On the first null result, the break leaves id
    // holding that view's id, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.customize_order_header_indicator;
      ImageView customizeOrderHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.customize_order_header_text;
      TextView customizeOrderHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderHeaderText == null) {
        break missingId;
      }

      id = R.id.customize_order_selectable_item_count;
      TextView customizeOrderSelectableItemCount = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderSelectableItemCount == null) {
        break missingId;
      }

      id = R.id.layout_group_title;
      LinearLayout layoutGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new CustomizeOrderItemHeaderBinding((LinearLayout) rootView,
          customizeOrderHeaderIndicator, customizeOrderHeaderText, customizeOrderSelectableItemCount,
          layoutGroupTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
