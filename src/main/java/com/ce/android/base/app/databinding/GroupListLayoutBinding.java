/*
 * Gives typed access to the views of a layout with a LinearLayout root. It holds two RecyclerViews
 * and a swipe-to-refresh container, a row of dots, an offer banner with an icon and text, a
 * checkout layout, and a flexbox of pickup detail texts with an edit icon. Both inflate overloads
 * end in bind, which looks up fifteen children by id in a fixed order. bind returns the holder
 * only when all are present and otherwise throws with the resource name of the first missing id.
 * The holder keeps only final view references.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CustomCheckoutLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class GroupListLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView availableOfferIcon;

  /**
   * CustomCheckoutLayout is an app class; bind requires the view with this id to be one, or the
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final CustomCheckoutLayout checkOutLayout;

  /**
   * This and groupListRecycleView share a type but use separate ids, and each is required on its
   * own: either one missing fails the whole bind.
   */
  @NonNull
  public final RecyclerView groupItemsListRecycleView;

  @NonNull
  public final RecyclerView groupListRecycleView;

  @NonNull
  public final SwipeRefreshLayout groupListSwipeToRefresh;

  @NonNull
  public final LinearLayout linearLayoutDots;

  @NonNull
  public final ImageView llPickupDetailsContainerEditIcon;

  @NonNull
  public final RelativeLayout offerLayout;

  @NonNull
  public final TextView offerTextView;

  /**
   * FlexboxLayout comes from the Google flexbox library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final FlexboxLayout orderDetailsContainerLayout;

  @NonNull
  public final TextView tvAtText;

  @NonNull
  public final TextView tvHyphenText;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvPickUpTime;

  @NonNull
  public final TextView tvStoreText;

  private GroupListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView availableOfferIcon, @NonNull CustomCheckoutLayout checkOutLayout,
      @NonNull RecyclerView groupItemsListRecycleView,
      @NonNull RecyclerView groupListRecycleView,
      @NonNull SwipeRefreshLayout groupListSwipeToRefresh,
      @NonNull LinearLayout linearLayoutDots,
      @NonNull ImageView llPickupDetailsContainerEditIcon,
      @NonNull RelativeLayout offerLayout, @NonNull TextView offerTextView,
      @NonNull FlexboxLayout orderDetailsContainerLayout, @NonNull TextView tvAtText,
      @NonNull TextView tvHyphenText, @NonNull TextView tvPickUp, @NonNull TextView tvPickUpTime,
      @NonNull TextView tvStoreText) {
    this.rootView = rootView;
    this.availableOfferIcon = availableOfferIcon;
    this.checkOutLayout = checkOutLayout;
    this.groupItemsListRecycleView = groupItemsListRecycleView;
    this.groupListRecycleView = groupListRecycleView;
    this.groupListSwipeToRefresh = groupListSwipeToRefresh;
    this.linearLayoutDots = linearLayoutDots;
    this.llPickupDetailsContainerEditIcon = llPickupDetailsContainerEditIcon;
    this.offerLayout = offerLayout;
    this.offerTextView = offerTextView;
    this.orderDetailsContainerLayout = orderDetailsContainerLayout;
    this.tvAtText = tvAtText;
    this.tvHyphenText = tvHyphenText;
    this.tvPickUp = tvPickUp;
    this.tvPickUpTime = tvPickUpTime;
    this.tvStoreText = tvStoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the result detached and without parent-derived layout params;
    // the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params
    // and attaching happens below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a chain of early exits. Each step writes id before searching, so
    // after a break id holds the first failing id. For example, if only tv_pick_up were absent,
    // twelve lookups succeed and the thirteenth breaks with id set to that id.
    missingId: {
      id = R.id.available_offer_icon;
      ImageView availableOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableOfferIcon == null) {
        break missingId;
      }

      id = R.id.check_out_layout;
      // findChildViewById does not check the type it returns, so a view with this id of another
      // class fails here with a ClassCastException, not through the missing-id path.
      CustomCheckoutLayout checkOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutLayout == null) {
        break missingId;
      }

      id = R.id.group_items_list_recycle_view;
      RecyclerView groupItemsListRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (groupItemsListRecycleView == null) {
        break missingId;
      }

      id = R.id.group_list_recycle_view;
      RecyclerView groupListRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (groupListRecycleView == null) {
        break missingId;
      }

      id = R.id.group_list_swipe_to_refresh;
      SwipeRefreshLayout groupListSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (groupListSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.linear_layout_dots;
      LinearLayout linearLayoutDots = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDots == null) {
        break missingId;
      }

      id = R.id.ll_pickup_details_container_edit_icon;
      ImageView llPickupDetailsContainerEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (llPickupDetailsContainerEditIcon == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      RelativeLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offer_text_view;
      TextView offerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTextView == null) {
        break missingId;
      }

      id = R.id.order_details_container_layout;
      // A view with this id that is not a FlexboxLayout fails at this assignment rather than at
      // the missing-id check.
      FlexboxLayout orderDetailsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_at_text;
      TextView tvAtText = ViewBindings.findChildViewById(rootView, id);
      if (tvAtText == null) {
        break missingId;
      }

      id = R.id.tv_hyphen_text;
      TextView tvHyphenText = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphenText == null) {
        break missingId;
      }

      id = R.id.tv_pick_up;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_time;
      TextView tvPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTime == null) {
        break missingId;
      }

      id = R.id.tv_store_text;
      TextView tvStoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws a
      // ClassCastException here after all fifteen lookups have succeeded.
      return new GroupListLayoutBinding((LinearLayout) rootView, availableOfferIcon, checkOutLayout,
          groupItemsListRecycleView, groupListRecycleView, groupListSwipeToRefresh,
          linearLayoutDots, llPickupDetailsContainerEditIcon, offerLayout, offerTextView,
          orderDetailsContainerLayout, tvAtText, tvHyphenText, tvPickUp, tvPickUpTime, tvStoreText);
    }
    // Only reached after a break, so id is a layout id that was searched for and not found, and
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
