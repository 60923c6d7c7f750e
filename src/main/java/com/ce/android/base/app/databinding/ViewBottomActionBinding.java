/*
 * Holds typed references to the view_bottom_action layout's views, built either by inflating the
 * layout or by binding a view that is already inflated. Both inflate paths end in bind, which
 * looks up the text child by id and casts the root itself.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

/**
 * Typed references to the views of view_bottom_action. The clickable root is reachable both
 * through getRoot and through viewBottomAction; an include may give the root another id, so it is
 * cast, not looked up.
 */
public final class ViewBottomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomAction;

  @NonNull
  public final LinearLayout viewBottomAction;

  private ViewBottomActionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottomAction,
      @NonNull LinearLayout viewBottomAction) {
    this.rootView = rootView;
    this.tvBottomAction = tvBottomAction;
    this.viewBottomAction = viewBottomAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout's own root and not the parent; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.view_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the single throw that reports which id was
    // missing.
    missingId: {
      id = R.id.tv_bottom_action;
      TextView tvBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAction == null) {
        break missingId;
      }

      // The root also serves as viewBottomAction; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout viewBottomAction = (LinearLayout) rootView;

      return new ViewBottomActionBinding((LinearLayout) rootView, tvBottomAction, viewBottomAction);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
