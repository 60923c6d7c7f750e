package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

/**
 * Holds the views of the action_bar_custom_layout_material layout: the back button, the title and
 * the config button at the end. Screens include this layout, so it is usually reached through the
 * include's id (for example actionBarLayout) and built by bind. Every field is non-null.
 */
public final class ActionBarCustomLayoutMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionBarBackImageButton;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView config;

  private ActionBarCustomLayoutMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionBarBackImageButton, @NonNull TextView actionBarTitle,
      @NonNull ImageView config) {
    this.rootView = rootView;
    this.actionBarBackImageButton = actionBarBackImageButton;
    this.actionBarTitle = actionBarTitle;
    this.config = config;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomLayoutMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomLayoutMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately, so the root
    // returned and bound is the inflated view itself.
    View root = inflater.inflate(R.layout.action_bar_custom_layout_material, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomLayoutMaterialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks to the throw below with id holding the view that was not found.
    missingId: {
      id = R.id.actionBarBackImageButton;
      ImageButton actionBarBackImageButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackImageButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.config;
      ImageView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      // When this layout is included, the include's id replaces the root's id, so the root is
      // taken as given and not looked up. It must be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActionBarCustomLayoutMaterialBinding((LinearLayout) rootView,
          actionBarBackImageButton, actionBarTitle, config);
    }
    // getResourceName yields the full package:id/name form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
