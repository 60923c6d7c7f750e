/*
 * Holds typed references to every view of a list-row layout with a LinearLayout root. The row
 * holds a selection checkbox, an image in a frame, name and price texts, a quantity picker, an
 * out-of-stock label, a customize button, a loading layout with a progress bar, and a group-title
 * header with an expand indicator and a count. The inflate overloads create the layout and pass
 * its root to bind. bind resolves sixteen children by id in a fixed order and throws with the
 * resource name of the first missing one. The seventeenth field, customizeItemHolderView, is never
 * looked up; it is the root itself.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.TightTextView;
import com.ce.android.base.app.util.number_picker.HorizontalNumberPicker;

public final class CustomizeOrderItemMultiSelectionListViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCustomize;

  @NonNull
  public final RelativeLayout customizeItemBorderView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * finding it among the children.
   */
  @NonNull
  public final LinearLayout customizeItemHolderView;

  @NonNull
  public final LinearLayout customizeOrderItemLayout;

  @NonNull
  public final LinearLayout customizeOrderLoadingLayout;

  @NonNull
  public final ProgressBar customizeOrderProgressBar1;

  @NonNull
  public final TextView customizeOrderSelectableItemCount;

  @NonNull
  public final ImageView groupExpandIndicator;

  /**
   * HorizontalNumberPicker is an app class; bind requires that the view with this id really is
   * one, or the assignment there fails.
   */
  @NonNull
  public final HorizontalNumberPicker itemQuantityPicker;

  @NonNull
  public final LinearLayout itemQuantityPickerLayout;

  @NonNull
  public final RelativeLayout layoutGroupTitle;

  @NonNull
  public final ImageView regularSubItemImage;

  @NonNull
  public final TextView regularSubItemName;

  @NonNull
  public final TextView regularSubItemPrice;

  @NonNull
  public final CheckBox selectRegularItemCheckBox;

  @NonNull
  public final FrameLayout subItemImageFrame;

  /**
   * TightTextView is an app class, checked the same way as the picker: by id for presence and by
   * cast for type.
   */
  @NonNull
  public final TightTextView tvOptionOutOfStockText;

  private CustomizeOrderItemMultiSelectionListViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCustomize, @NonNull RelativeLayout customizeItemBorderView,
      @NonNull LinearLayout customizeItemHolderView,
      @NonNull LinearLayout customizeOrderItemLayout,
      @NonNull LinearLayout customizeOrderLoadingLayout,
      @NonNull ProgressBar customizeOrderProgressBar1,
      @NonNull TextView customizeOrderSelectableItemCount,
      @NonNull ImageView groupExpandIndicator,
      @NonNull HorizontalNumberPicker itemQuantityPicker,
      @NonNull LinearLayout itemQuantityPickerLayout,
      @NonNull RelativeLayout layoutGroupTitle, @NonNull ImageView regularSubItemImage,
      @NonNull TextView regularSubItemName, @NonNull TextView regularSubItemPrice,
      @NonNull CheckBox selectRegularItemCheckBox, @NonNull FrameLayout subItemImageFrame,
      @NonNull TightTextView tvOptionOutOfStockText) {
    this.rootView = rootView;
    this.btnCustomize = btnCustomize;
    this.customizeItemBorderView = customizeItemBorderView;
    this.customizeItemHolderView = customizeItemHolderView;
    this.customizeOrderItemLayout = customizeOrderItemLayout;
    this.customizeOrderLoadingLayout = customizeOrderLoadingLayout;
    this.customizeOrderProgressBar1 = customizeOrderProgressBar1;
    this.customizeOrderSelectableItemCount = customizeOrderSelectableItemCount;
    this.groupExpandIndicator = groupExpandIndicator;
    this.itemQuantityPicker = itemQuantityPicker;
    this.itemQuantityPickerLayout = itemQuantityPickerLayout;
    this.layoutGroupTitle = layoutGroupTitle;
    this.regularSubItemImage = regularSubItemImage;
    this.regularSubItemName = regularSubItemName;
    this.regularSubItemPrice = regularSubItemPrice;
    this.selectRegularItemCheckBox = selectRegularItemCheckBox;
    this.subItemImageFrame = subItemImageFrame;
    this.tvOptionOutOfStockText = tvOptionOutOfStockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeOrderItemMultiSelectionListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the row detached and without parent-derived layout params, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeOrderItemMultiSelectionListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params
    // and attaching happens below. Passing attachToParent as true together with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.customize_order_item_multi_selection_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeOrderItemMultiSelectionListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block works like a chain of early exits. Each lookup first writes its id, and a
    // null result breaks out, so after the block id always holds the first id that failed. For
    // example, if only the price text were absent, the eleven lookups before it succeed and the
    // twelfth breaks with id set to regular_sub_item_price.
    missingId: {
      id = R.id.btn_customize;
      Button btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.customize_item_border_view;
      RelativeLayout customizeItemBorderView = ViewBindings.findChildViewById(rootView, id);
      if (customizeItemBorderView == null) {
        break missingId;
      }

      // This field gets no lookup and no missing-id check. The root is cast directly, so a
      // non-LinearLayout root fails here with a ClassCastException before any later lookup runs.
      LinearLayout customizeItemHolderView = (LinearLayout) rootView;

      id = R.id.customize_order_item_layout;
      LinearLayout customizeOrderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderItemLayout == null) {
        break missingId;
      }

      id = R.id.customize_order_loading_layout;
      LinearLayout customizeOrderLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderLoadingLayout == null) {
        break missingId;
      }

      id = R.id.customize_order_progressBar1;
      ProgressBar customizeOrderProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderProgressBar1 == null) {
        break missingId;
      }

      id = R.id.customize_order_selectable_item_count;
      TextView customizeOrderSelectableItemCount = ViewBindings.findChildViewById(rootView, id);
      if (customizeOrderSelectableItemCount == null) {
        break missingId;
      }

      id = R.id.group_expand_indicator;
      ImageView groupExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandIndicator == null) {
        break missingId;
      }

      id = R.id.item_quantity_picker;
      // findChildViewById hands back whatever type the variable asks for without checking it. If
      // the view with this id is not a HorizontalNumberPicker, the assignment throws a
      // ClassCastException instead of taking the missing-id path.
      HorizontalNumberPicker itemQuantityPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityPicker == null) {
        break missingId;
      }

      id = R.id.item_quantity_picker_layout;
      LinearLayout itemQuantityPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityPickerLayout == null) {
        break missingId;
      }

      id = R.id.layout_group_title;
      RelativeLayout layoutGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupTitle == null) {
        break missingId;
      }

      id = R.id.regular_sub_item_image;
      ImageView regularSubItemImage = ViewBindings.findChildViewById(rootView, id);
      if (regularSubItemImage == null) {
        break missingId;
      }

      id = R.id.regular_sub_item_name;
      TextView regularSubItemName = ViewBindings.findChildViewById(rootView, id);
      if (regularSubItemName == null) {
        break missingId;
      }

      id = R.id.regular_sub_item_price;
      TextView regularSubItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularSubItemPrice == null) {
        break missingId;
      }

      id = R.id.select_regular_item_check_box;
      CheckBox selectRegularItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectRegularItemCheckBox == null) {
        break missingId;
      }

      id = R.id.sub_item_image_frame;
      FrameLayout subItemImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (subItemImageFrame == null) {
        break missingId;
      }

      id = R.id.tv_option_out_of_stock_text;
      TightTextView tvOptionOutOfStockText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOutOfStockText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as customizeItemHolderView, so both fields point
      // at the same LinearLayout.
      return new CustomizeOrderItemMultiSelectionListViewBinding((LinearLayout) rootView,
          btnCustomize, customizeItemBorderView, customizeItemHolderView, customizeOrderItemLayout,
          customizeOrderLoadingLayout, customizeOrderProgressBar1, customizeOrderSelectableItemCount,
          groupExpandIndicator, itemQuantityPicker, itemQuantityPickerLayout, layoutGroupTitle,
          regularSubItemImage, regularSubItemName, regularSubItemPrice, selectRegularItemCheckBox,
          subItemImageFrame, tvOptionOutOfStockText);
    }
    // Only reached after a break, so id is a real layout id, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
