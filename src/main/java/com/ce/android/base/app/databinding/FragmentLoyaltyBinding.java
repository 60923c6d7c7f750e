/*
 * Binds a layout with a RelativeLayout root to typed fields. These cover a points section with an
 * image, a points count, a description and a details text, a list inside a swipe-to-refresh
 * container, a bottom view, and a nested binding for an included bottom-action layout. Inflation
 * ends in bind, which resolves each id in order and throws naming the first one not found. The
 * nested binding is created inside bind as soon as its root is located.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView appContentList;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children as
   * fields of bottomAction instead of looking them up.
   */
  @NonNull
  public final ViewBottomActionBinding bottomAction;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout pointSectionLayout;

  @NonNull
  public final TextView pointsDescriptionText;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvLoyaltyPoints;

  @NonNull
  public final TextView tvViewDetails;

  private FragmentLoyaltyBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView appContentList, @NonNull ViewBottomActionBinding bottomAction,
      @NonNull LinearLayout bottomView, @NonNull ImageView imageView,
      @NonNull LinearLayout pointSectionLayout, @NonNull TextView pointsDescriptionText,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvLoyaltyPoints,
      @NonNull TextView tvViewDetails) {
    this.rootView = rootView;
    this.appContentList = appContentList;
    this.bottomAction = bottomAction;
    this.bottomView = bottomView;
    this.imageView = imageView;
    this.pointSectionLayout = pointSectionLayout;
    this.pointsDescriptionText = pointsDescriptionText;
    this.swipeContainer = swipeContainer;
    this.tvLoyaltyPoints = tvLoyaltyPoints;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only shapes layout params, and
    // attaching is done separately. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a result is null the break leaves id
    // naming exactly that view for the exception after the block.
    missingId: {
      id = R.id.appContentList;
      ListView appContentList = ViewBindings.findChildViewById(rootView, id);
      if (appContentList == null) {
        break missingId;
      }

      id = R.id.bottom_action;
      // Kept as a plain View because only its presence is checked here; typed access to what is
      // inside it comes from the nested binding built on the next step.
      View bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }
      // The nested bind runs right after the included root is found, so anything it raises
      // surfaces before the lookups for bottom_view and the ids after it.
      ViewBottomActionBinding bindingBottomAction = ViewBottomActionBinding.bind(bottomAction);

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pointSectionLayout;
      LinearLayout pointSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointSectionLayout == null) {
        break missingId;
      }

      id = R.id.points_description_text;
      TextView pointsDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (pointsDescriptionText == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_points;
      TextView tvLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type fails here with
      // a ClassCastException.
      return new FragmentLoyaltyBinding((RelativeLayout) rootView, appContentList, bindingBottomAction,
          bottomView, imageView, pointSectionLayout, pointsDescriptionText, swipeContainer,
          tvLoyaltyPoints, tvViewDetails);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
