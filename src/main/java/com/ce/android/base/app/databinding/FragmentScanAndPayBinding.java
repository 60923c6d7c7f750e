/*
 * Binds the views of fragment_scan_and_pay into typed fields. inflate turns the layout into a view
 * tree and passes its root to bind. bind checks fifteen child ids in turn and then either builds
 * the binding through the private constructor or throws with the name of the first absent id.
 * Every field is final and assigned once; getRoot returns the FrameLayout root for the caller to
 * display.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.CustomAmountSelectionLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the fragment_scan_and_pay layout: the offer banner, the card pager with its
 * dot indicator, the tip selector, the empty-list message and the scroll indicator. All of them
 * are non-null, because bind throws on the first missing view rather than returning a binding
 * with gaps.
 */
public final class FragmentScanAndPayBinding implements ViewBinding {
  /**
   * The root is the view bind was given, not a child found by id. It is held as a FrameLayout so
   * getRoot can return that type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appliedOfferIcon;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView availableOfferIcon;

  @NonNull
  public final CustomAmountSelectionLayout customAmountSelection;

  /**
   * Held only as a TabLayout; the binding does not connect it to viewpagerQrCards or to anything
   * else.
   */
  @NonNull
  public final TabLayout dotIndicatorView;

  @NonNull
  public final TextView emptyCardsErrorMessages;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final TextView offerTextView;

  @NonNull
  public final ProgressBar pbGetOffersCount;

  @NonNull
  public final LinearLayout scanToPayContentLayout;

  @NonNull
  public final ImageView scrollIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tipTitleTextView;

  /**
   * The binding sets no adapter and no page callback on the pager; it holds the widget exactly as
   * the lookup found it.
   */
  @NonNull
  public final ViewPager2 viewpagerQrCards;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Private, so every instance comes from bind with all fifteen views already found; arguments are
   * stored unchanged.
   */
  private FragmentScanAndPayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appliedOfferIcon, @NonNull ImageView arrowImageView,
      @NonNull ImageView availableOfferIcon,
      @NonNull CustomAmountSelectionLayout customAmountSelection,
      @NonNull TabLayout dotIndicatorView, @NonNull TextView emptyCardsErrorMessages,
      @NonNull LinearLayout offerLayout, @NonNull TextView offerTextView,
      @NonNull ProgressBar pbGetOffersCount, @NonNull LinearLayout scanToPayContentLayout,
      @NonNull ImageView scrollIndicator, @NonNull NestedScrollView scrollView,
      @NonNull TextView tipTitleTextView, @NonNull ViewPager2 viewpagerQrCards,
      @NonNull LinearLayout warningLayout) {
    this.rootView = rootView;
    this.appliedOfferIcon = appliedOfferIcon;
    this.arrowImageView = arrowImageView;
    this.availableOfferIcon = availableOfferIcon;
    this.customAmountSelection = customAmountSelection;
    this.dotIndicatorView = dotIndicatorView;
    this.emptyCardsErrorMessages = emptyCardsErrorMessages;
    this.offerLayout = offerLayout;
    this.offerTextView = offerTextView;
    this.pbGetOffersCount = pbGetOffersCount;
    this.scanToPayContentLayout = scanToPayContentLayout;
    this.scrollIndicator = scrollIndicator;
    this.scrollView = scrollView;
    this.tipTitleTextView = tipTitleTextView;
    this.viewpagerQrCards = viewpagerQrCards;
    this.warningLayout = warningLayout;
  }

  /**
   * Always the same FrameLayout that bind received, never a child of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null and nothing is attached, so the root has no LayoutParams until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentScanAndPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it
   * without a check.
   */
  @NonNull
  public static FragmentScanAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind requires;
    // attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_scan_and_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen lookups run in alphabetical order of the field names, and the first one that fails
   * decides the exception. For example, if scrollView and warningLayout were both missing,
   * scrollView, the twelfth, is reported, and warningLayout, the fifteenth, is never checked.
   */
  @NonNull
  public static FragmentScanAndPayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this block before its return, so the code after the block runs only for a
    // failed lookup, with id naming that view.
    missingId: {
      id = R.id.appliedOfferIcon;
      ImageView appliedOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (appliedOfferIcon == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.availableOfferIcon;
      ImageView availableOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableOfferIcon == null) {
        break missingId;
      }

      id = R.id.customAmountSelection;
      // The result is assigned to the app's own view class. A view of any other class under this
      // id throws ClassCastException here rather than being reported as missing.
      CustomAmountSelectionLayout customAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (customAmountSelection == null) {
        break missingId;
      }

      id = R.id.dotIndicatorView;
      TabLayout dotIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorView == null) {
        break missingId;
      }

      id = R.id.emptyCardsErrorMessages;
      TextView emptyCardsErrorMessages = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardsErrorMessages == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offerTextView;
      TextView offerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTextView == null) {
        break missingId;
      }

      id = R.id.pbGetOffersCount;
      ProgressBar pbGetOffersCount = ViewBindings.findChildViewById(rootView, id);
      if (pbGetOffersCount == null) {
        break missingId;
      }

      id = R.id.scanToPayContentLayout;
      LinearLayout scanToPayContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanToPayContentLayout == null) {
        break missingId;
      }

      id = R.id.scrollIndicator;
      ImageView scrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tipTitleTextView;
      TextView tipTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTextView == null) {
        break missingId;
      }

      // Found like the others, by id among rootView's descendants; nothing about its pages is
      // checked.
      id = R.id.viewpagerQrCards;
      ViewPager2 viewpagerQrCards = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerQrCards == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentScanAndPayBinding((FrameLayout) rootView, appliedOfferIcon,
          arrowImageView, availableOfferIcon, customAmountSelection, dotIndicatorView,
          emptyCardsErrorMessages, offerLayout, offerTextView, pbGetOffersCount,
          scanToPayContentLayout, scrollIndicator, scrollView, tipTitleTextView, viewpagerQrCards,
          warningLayout);
    }
    // The id is turned into its full resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with a null field can be returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
