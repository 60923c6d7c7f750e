/*
 * Holds typed references to the views of the activity_send_gift_card_payment layout so callers can
 * reach them without doing their own id lookups. A caller gets an instance either from inflate,
 * which builds the layout and hands its root to bind, or from bind directly on a view tree that
 * already exists. bind looks up each required view in a fixed order and passes them all to the
 * private constructor, which only stores them, and the fields never change after that. If any
 * required view is absent, no instance is made and bind throws instead.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;

public final class ActivitySendGiftCardPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to ConstraintLayout, so a layout whose top
   * element has another type fails with a ClassCastException rather than producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of the included action bar layout, not a plain view, so the include's own
   * children are reached through this object.
   */
  @NonNull
  public final ActionBarCustomLayoutMaterialBinding actionBarLayout;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView amountValueTextView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ImageView imageViewActivityOrderReviewPaymentArrow;

  @NonNull
  public final ImageView imageViewActivitySendGiftCardPayment;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by a child lookup,
   * so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView messageCardView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView messageValueTextView;

  @NonNull
  public final Button paymentButton;

  @NonNull
  public final LinearLayout paymentLayout;

  /**
   * It is typed only as View, so nothing beyond base View methods is available here without a
   * cast.
   */
  @NonNull
  public final View recipientEmailDivider;

  @NonNull
  public final LinearLayout recipientEmailLayout;

  @NonNull
  public final TextView recipientEmailTextView;

  @NonNull
  public final TextView recipientEmailValueTextView;

  @NonNull
  public final LinearLayout recipientNameLayout;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView recipientNameValueTextView;

  @NonNull
  public final TextView textViewActivitySendGiftCardPayment;

  @NonNull
  public final TextView textViewActivitySendGiftCardPaymentMethod;

  @NonNull
  public final TextView textViewActivitySendGiftCardPaymentNew;

  @NonNull
  public final NestedScrollView warningNestedScrollView;

  @NonNull
  public final TextView warningTextView;

  /**
   * The constructor is private, so instances come only from bind, and bind passes non-null views
   * only. The parameter order must match the single call in bind. Many neighbouring parameters
   * share a type, so a swap would compile but wire the wrong view to a field.
   */
  private ActivitySendGiftCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarCustomLayoutMaterialBinding actionBarLayout,
      @NonNull LinearLayout amountLayout, @NonNull TextView amountTextView,
      @NonNull TextView amountValueTextView, @NonNull LinearLayout detailContainer,
      @NonNull ImageView imageViewActivityOrderReviewPaymentArrow,
      @NonNull ImageView imageViewActivitySendGiftCardPayment, @NonNull ConstraintLayout main,
      @NonNull CardView messageCardView, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageTextView, @NonNull TextView messageValueTextView,
      @NonNull Button paymentButton, @NonNull LinearLayout paymentLayout,
      @NonNull View recipientEmailDivider, @NonNull LinearLayout recipientEmailLayout,
      @NonNull TextView recipientEmailTextView, @NonNull TextView recipientEmailValueTextView,
      @NonNull LinearLayout recipientNameLayout, @NonNull TextView recipientNameTextView,
      @NonNull TextView recipientNameValueTextView,
      @NonNull TextView textViewActivitySendGiftCardPayment,
      @NonNull TextView textViewActivitySendGiftCardPaymentMethod,
      @NonNull TextView textViewActivitySendGiftCardPaymentNew,
      @NonNull NestedScrollView warningNestedScrollView, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.amountLayout = amountLayout;
    this.amountTextView = amountTextView;
    this.amountValueTextView = amountValueTextView;
    this.detailContainer = detailContainer;
    this.imageViewActivityOrderReviewPaymentArrow = imageViewActivityOrderReviewPaymentArrow;
    this.imageViewActivitySendGiftCardPayment = imageViewActivitySendGiftCardPayment;
    this.main = main;
    this.messageCardView = messageCardView;
    this.messageLayout = messageLayout;
    this.messageTextView = messageTextView;
    this.messageValueTextView = messageValueTextView;
    this.paymentButton = paymentButton;
    this.paymentLayout = paymentLayout;
    this.recipientEmailDivider = recipientEmailDivider;
    this.recipientEmailLayout = recipientEmailLayout;
    this.recipientEmailTextView = recipientEmailTextView;
    this.recipientEmailValueTextView = recipientEmailValueTextView;
    this.recipientNameLayout = recipientNameLayout;
    this.recipientNameTextView = recipientNameTextView;
    this.recipientNameValueTextView = recipientNameValueTextView;
    this.textViewActivitySendGiftCardPayment = textViewActivitySendGiftCardPayment;
    this.textViewActivitySendGiftCardPaymentMethod = textViewActivitySendGiftCardPaymentMethod;
    this.textViewActivitySendGiftCardPaymentNew = textViewActivitySendGiftCardPaymentNew;
    this.warningNestedScrollView = warningNestedScrollView;
    this.warningTextView = warningTextView;
  }

  /**
   * Returns the outermost view of the layout, which is the view a caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root therefore gets no layout
   * parameters from a parent, and the caller must place it.
   */
  @NonNull
  public static ActivitySendGiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so parent only supplies layout parameters during inflation
   * and the call returns the layout's own root, which is what bind needs. Attaching is done
   * afterwards with addView. When attachToParent is true, parent must be non-null, otherwise
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySendGiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_gift_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by id and stops at the first one that is absent. A null from any
   * lookup breaks to the throw below, so later ids are never examined. For example, if
   * messageLayout is missing, id holds R.id.messageLayout when the block is left, and the
   * exception names that resource.
   */
  @NonNull
  public static ActivitySendGiftCardPaymentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // The labelled block is left by the return on success and by a break only on failure. That
    // lets every failed lookup jump straight to the one error path.
    missingId: {
      id = R.id.actionBarLayout;
      // findChildViewById searches the views beneath the root and returns null when none carries
      // the id. The root itself is not a candidate.
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // The include is wrapped in its own binding class, so this outer binding exposes the
      // include's children through a single field.
      ActionBarCustomLayoutMaterialBinding binding_actionBarLayout = ActionBarCustomLayoutMaterialBinding.bind(actionBarLayout);

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.amountValueTextView;
      TextView amountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTextView == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.image_view_activity_order_review_payment_arrow;
      ImageView imageViewActivityOrderReviewPaymentArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActivityOrderReviewPaymentArrow == null) {
        break missingId;
      }

      id = R.id.image_view_activity_send_gift_card_payment;
      ImageView imageViewActivitySendGiftCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActivitySendGiftCardPayment == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup is needed. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException, which can only happen after the
      // seven earlier lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.messageCardView;
      CardView messageCardView = ViewBindings.findChildViewById(rootView, id);
      if (messageCardView == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.messageValueTextView;
      TextView messageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageValueTextView == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      // The result is declared as Button. If the view under this id has a different class, the
      // assignment throws ClassCastException instead of reaching the missing-id path.
      Button paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.recipientEmailDivider;
      View recipientEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailDivider == null) {
        break missingId;
      }

      id = R.id.recipientEmailLayout;
      LinearLayout recipientEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailLayout == null) {
        break missingId;
      }

      id = R.id.recipientEmailTextView;
      TextView recipientEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailTextView == null) {
        break missingId;
      }

      id = R.id.recipientEmailValueTextView;
      TextView recipientEmailValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailValueTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameLayout;
      LinearLayout recipientNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameLayout == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameValueTextView;
      TextView recipientNameValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameValueTextView == null) {
        break missingId;
      }

      id = R.id.text_view_activity_send_gift_card_payment;
      TextView textViewActivitySendGiftCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivitySendGiftCardPayment == null) {
        break missingId;
      }

      id = R.id.text_view_activity_send_gift_card_payment_method;
      TextView textViewActivitySendGiftCardPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivitySendGiftCardPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_view_activity_send_gift_card_payment_new;
      TextView textViewActivitySendGiftCardPaymentNew = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivitySendGiftCardPaymentNew == null) {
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

      // Reached only when every lookup succeeded, so every constructor argument is non-null. The
      // root is passed twice, once as the private root and once as main.
      return new ActivitySendGiftCardPaymentBinding((ConstraintLayout) rootView,
          binding_actionBarLayout, amountLayout, amountTextView, amountValueTextView, detailContainer,
          imageViewActivityOrderReviewPaymentArrow, imageViewActivitySendGiftCardPayment, main,
          messageCardView, messageLayout, messageTextView, messageValueTextView, paymentButton,
          paymentLayout, recipientEmailDivider, recipientEmailLayout, recipientEmailTextView,
          recipientEmailValueTextView, recipientNameLayout, recipientNameTextView,
          recipientNameValueTextView, textViewActivitySendGiftCardPayment,
          textViewActivitySendGiftCardPaymentMethod, textViewActivitySendGiftCardPaymentNew,
          warningNestedScrollView, warningTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form. The failure therefore
    // surfaces as a NullPointerException whose message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
