/*
 * Gives typed access to nine child views of the terms_of_use layout, whose root is a LinearLayout:
 * a MaterialCheckBox, three LinearLayouts, a FrameLayout, three TextViews and a WebView. The
 * inflate overloads inflate that layout and hand its root to bind. bind looks each child up by id
 * in a fixed order, then either builds the binding or throws an exception naming the first id not
 * found. All fields are final and are set once by the private constructor, which only bind calls.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class TermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxSmsMessaging;

  @NonNull
  public final TextView checkBoxSmsMessagingLabel;

  @NonNull
  public final LinearLayout smsMessagingCheckboxLinearLayout;

  @NonNull
  public final LinearLayout termsOfUseLinearLayout;

  @NonNull
  public final LinearLayout termsOfUseLinearLayoutWithWebView;

  @NonNull
  public final FrameLayout termsOfUseMainLayout;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView termsOfUseVersion;

  @NonNull
  public final WebView termsOfUseWebView;

  /**
   * Only bind calls this, after checking each argument, so no field is null.
   */
  private TermsOfUseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkBoxSmsMessaging,
      @NonNull TextView checkBoxSmsMessagingLabel,
      @NonNull LinearLayout smsMessagingCheckboxLinearLayout,
      @NonNull LinearLayout termsOfUseLinearLayout,
      @NonNull LinearLayout termsOfUseLinearLayoutWithWebView,
      @NonNull FrameLayout termsOfUseMainLayout, @NonNull TextView termsOfUseTextView,
      @NonNull TextView termsOfUseVersion, @NonNull WebView termsOfUseWebView) {
    this.rootView = rootView;
    this.checkBoxSmsMessaging = checkBoxSmsMessaging;
    this.checkBoxSmsMessagingLabel = checkBoxSmsMessagingLabel;
    this.smsMessagingCheckboxLinearLayout = smsMessagingCheckboxLinearLayout;
    this.termsOfUseLinearLayout = termsOfUseLinearLayout;
    this.termsOfUseLinearLayoutWithWebView = termsOfUseLinearLayoutWithWebView;
    this.termsOfUseMainLayout = termsOfUseMainLayout;
    this.termsOfUseTextView = termsOfUseTextView;
    this.termsOfUseVersion = termsOfUseVersion;
    this.termsOfUseWebView = termsOfUseWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The root comes back detached, and
    // its layout parameters are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater returns the layout's root instead of the
    // parent. The parent, if there is one, only supplies layout parameters.
    View root = inflater.inflate(R.layout.terms_of_use, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent when they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfUseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id on the
    // view that failed. The throw after the block reports that view.
    missingId: {
      id = R.id.check_box_sms_messaging;
      MaterialCheckBox checkBoxSmsMessaging = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSmsMessaging == null) {
        break missingId;
      }

      id = R.id.check_box_sms_messaging_label;
      TextView checkBoxSmsMessagingLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSmsMessagingLabel == null) {
        break missingId;
      }

      id = R.id.sms_messaging_checkbox_linear_layout;
      LinearLayout smsMessagingCheckboxLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsMessagingCheckboxLinearLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_linear_layout;
      LinearLayout termsOfUseLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLinearLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_linear_layout_with_web_view;
      LinearLayout termsOfUseLinearLayoutWithWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLinearLayoutWithWebView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_main_layout;
      FrameLayout termsOfUseMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseMainLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_view;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_version;
      TextView termsOfUseVersion = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseVersion == null) {
        break missingId;
      }

      id = R.id.terms_of_use_web_view;
      WebView termsOfUseWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseWebView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, and the cast requires the inflated root to be
      // a LinearLayout. Because the checks run in order, a layout missing only
      // terms_of_use_web_view passes the first eight lookups, and the exception names
      // terms_of_use_web_view.
      return new TermsOfUseBinding((LinearLayout) rootView, checkBoxSmsMessaging,
          checkBoxSmsMessagingLabel, smsMessagingCheckboxLinearLayout, termsOfUseLinearLayout,
          termsOfUseLinearLayoutWithWebView, termsOfUseMainLayout, termsOfUseTextView,
          termsOfUseVersion, termsOfUseWebView);
    }
    // Looks up the resource name of the failed id so the message names the view instead of
    // printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
