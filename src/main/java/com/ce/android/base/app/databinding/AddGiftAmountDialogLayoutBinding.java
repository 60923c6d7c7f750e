/*
 * Gives typed access to the views of add_gift_amount_dialog_layout: an amount entry field, four
 * amount labels, four option icon buttons, a done button, a message, a warning area and an
 * included top bar. inflate builds the layout and hands its root to bind. bind looks up every
 * required child in a fixed order and fails with an exception naming the first absent one;
 * otherwise it passes them all to the private constructor. The root view is kept twice, privately
 * for getRoot and publicly as rootView.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class AddGiftAmountDialogLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView accessibilityText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final ImageButton percentageOption1CheckedIcon;

  @NonNull
  public final ImageButton percentageOption2CheckedIcon;

  @NonNull
  public final ImageButton percentageOption3CheckedIcon;

  @NonNull
  public final ImageButton percentageOption4CheckedIcon;

  /**
   * Set from a cast of the root passed to bind, so it is the very object getRoot returns, not a
   * child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding of the included top bar, so the include's own children are reached through this
   * object.
   */
  @NonNull
  public final FragmentBottomSheetTopIndicatorBinding topBar;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvAmount4;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final NestedScrollView warningNestedScrollView;

  @NonNull
  public final TextView warningTextView;

  /**
   * The constructor is private, so instances come only from bind. The argument order must match
   * bind's single call. Runs of same-typed parameters, such as the four ImageButtons and the four
   * amount TextViews, would accept a swap without any error.
   */
  private AddGiftAmountDialogLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView accessibilityText, @NonNull Button doneButton, @NonNull EditText etAmount,
      @NonNull LinearLayout llValues, @NonNull ImageButton percentageOption1CheckedIcon,
      @NonNull ImageButton percentageOption2CheckedIcon,
      @NonNull ImageButton percentageOption3CheckedIcon,
      @NonNull ImageButton percentageOption4CheckedIcon, @NonNull ConstraintLayout rootView,
      @NonNull FragmentBottomSheetTopIndicatorBinding topBar, @NonNull TextView tvAmount1,
      @NonNull TextView tvAmount2, @NonNull TextView tvAmount3, @NonNull TextView tvAmount4,
      @NonNull TextView tvDialogMessage, @NonNull NestedScrollView warningNestedScrollView,
      @NonNull TextView warningTextView) {
    this.rootView_ = rootView_;
    this.accessibilityText = accessibilityText;
    this.doneButton = doneButton;
    this.etAmount = etAmount;
    this.llValues = llValues;
    this.percentageOption1CheckedIcon = percentageOption1CheckedIcon;
    this.percentageOption2CheckedIcon = percentageOption2CheckedIcon;
    this.percentageOption3CheckedIcon = percentageOption3CheckedIcon;
    this.percentageOption4CheckedIcon = percentageOption4CheckedIcon;
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvAmount4 = tvAmount4;
    this.tvDialogMessage = tvDialogMessage;
    this.warningNestedScrollView = warningNestedScrollView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AddGiftAmountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the dialog's own root, which is what bind
   * needs. Attaching, when requested, happens afterwards and requires a non-null parent.
   */
  @NonNull
  public static AddGiftAmountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_gift_amount_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order and leaves the labelled block at the first null, so id
   * names the missing view. For example, if tv_amount_3 is absent, tv_amount_1 and tv_amount_2 are
   * found, the break fires with id equal to R.id.tv_amount_3, and tv_amount_4 and everything after
   * it are never examined.
   */
  @NonNull
  public static AddGiftAmountDialogLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ll_values;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.percentage_option_1_checked_icon;
      ImageButton percentageOption1CheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (percentageOption1CheckedIcon == null) {
        break missingId;
      }

      id = R.id.percentage_option_2_checked_icon;
      ImageButton percentageOption2CheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (percentageOption2CheckedIcon == null) {
        break missingId;
      }

      id = R.id.percentage_option_3_checked_icon;
      ImageButton percentageOption3CheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (percentageOption3CheckedIcon == null) {
        break missingId;
      }

      id = R.id.percentage_option_4_checked_icon;
      ImageButton percentageOption4CheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (percentageOption4CheckedIcon == null) {
        break missingId;
      }

      // The root itself is the ConstraintLayout exposed as rootView. A root of another type makes
      // this cast throw, which can only happen after the eight earlier lookups have succeeded.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Bound only after the null check above, so the include's binding is always handed a real
      // view.
      FragmentBottomSheetTopIndicatorBinding binding_topBar = FragmentBottomSheetTopIndicatorBinding.bind(topBar);

      id = R.id.tv_amount_1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_amount_2;
      TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_3;
      TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R.id.tv_amount_4;
      TextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount4 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.warningNestedScrollView;
      NestedScrollView warningNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (warningNestedScrollView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Reached only when every view is present. The first argument and rootView1 are the same
      // view: one is kept for getRoot and one for the public field.
      return new AddGiftAmountDialogLayoutBinding((ConstraintLayout) rootView, accessibilityText,
          doneButton, etAmount, llValues, percentageOption1CheckedIcon,
          percentageOption2CheckedIcon, percentageOption3CheckedIcon, percentageOption4CheckedIcon,
          rootView1, binding_topBar, tvAmount1, tvAmount2, tvAmount3, tvAmount4, tvDialogMessage,
          warningNestedScrollView, warningTextView);
    }
    // Converts the numeric id to its resource name, so the message states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
