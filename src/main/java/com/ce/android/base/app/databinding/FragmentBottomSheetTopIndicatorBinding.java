/*
 * Wraps a layout whose only view is its root. inflate builds that view without attaching it, adds
 * it to the parent only on request, and passes it to bind. bind does no child lookups, so it
 * cannot fail on a missing id.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ce.android.base.app.R;

/**
 * Binding of fragment_bottom_sheet_top_indicator, the drag handle drawn at the top of bottom
 * sheets. The layout is a single view, so the binding holds only its root.
 */
public final class FragmentBottomSheetTopIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentBottomSheetTopIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetTopIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetTopIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_top_indicator, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetTopIndicatorBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBottomSheetTopIndicatorBinding(rootView);
  }
}
