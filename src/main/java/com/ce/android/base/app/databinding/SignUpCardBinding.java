/*
 * Binds the views of the sign_up_card layout to typed, final fields, so callers can reach each
 * input, checkbox, label and button without looking it up by id. Callers get an instance from one
 * of the two inflate methods, which inflate the layout and pass its root to bind, or by calling
 * bind on a view they already inflated. bind looks up seventy views under the root in a fixed
 * order. It builds the binding only when every lookup succeeds, and the first id not found aborts
 * with a NullPointerException naming that id. Once built, the object holds no other state, and
 * getRoot returns the same root LinearLayout every time.
 */
package com.ce.android.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ce.android.base.app.R;
import com.ce.android.base.app.util.masked_edit_text.MaskedTextInputEditText;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per bound view plus the root, so an instance never changes after
 * construction. The only constructor is private, so instances come only from bind. Implementing
 * ViewBinding lets code written against that interface get the root through getRoot without
 * knowing this concrete type.
 */
public final class SignUpCardBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot. bind casts the view
   * it receives to LinearLayout, so a root of any other class fails with a ClassCastException, and
   * that happens only after all seventy child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields named with Lbl (plus lblAllergies, lblDietary and phoneNumberLabel) are TextInputLayout
   * containers, and most sit beside a TextInputEditText field of a matching name. Fields ending in
   * Label or Lable are plain TextViews, so the suffix alone does not tell the type. Each public
   * field is assigned once from a lookup that bind has already checked for null, so callers can
   * use it without a null check.
   */
  @NonNull
  public final TextInputLayout accessCodeLbl;

  @NonNull
  public final MaterialCheckBox accountAgreementCheckBox;

  @NonNull
  public final TextView accountAgreementLabel;

  @NonNull
  public final LinearLayout accountAgreementLayout;

  @NonNull
  public final MaterialCheckBox additionalAgreementCheckBox;

  @NonNull
  public final TextView additionalAgreementLabel;

  @NonNull
  public final LinearLayout additionalAgreementLayout;

  @NonNull
  public final TextInputLayout addressLbl;

  @NonNull
  public final TextInputLayout aptSuiteLbl;

  @NonNull
  public final MaterialCheckBox bbqClubOptionCheckBox;

  /**
   * bind treats every one of these views as required, this option layout included. A view that a
   * given screen does not need must stay in the layout, for example hidden, rather than be
   * removed, or binding throws for its id.
   */
  @NonNull
  public final LinearLayout bbqClubOptionLayout;

  @NonNull
  public final TextView bbqClubOptionText;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView brandLevelText;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLbl;

  /**
   * dob and dobMonth are separate TextInputEditText fields, each with its own TextInputLayout
   * (dobLbl and dobMonthLbl). bind finds dobMonth under the id dob_month but its layout under
   * dobMonthLbl, so the two ids use different naming styles when you search the layout for them.
   */
  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final TextInputLayout dobLbl;

  @NonNull
  public final TextInputEditText dobMonth;

  @NonNull
  public final TextInputLayout dobMonthLbl;

  @NonNull
  public final TextInputEditText editAllergies;

  @NonNull
  public final TextInputEditText editDietary;

  @NonNull
  public final TextInputEditText editTextFragmentSignUpCardBusinessAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView emailCheckboxDescription;

  @NonNull
  public final TextInputLayout emailLbl;

  @NonNull
  public final MaterialCheckBox emailSubscribeCheckBox;

  @NonNull
  public final TextView emailSubscribeLable;

  @NonNull
  public final TextInputEditText favoriteLocation;

  @NonNull
  public final TextInputLayout favoriteLocationLbl;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLbl;

  @NonNull
  public final TextView forRewardsProgramTitle;

  @NonNull
  public final LinearLayout fragmentSignUpAdditionalOrderItemsLayout;

  @NonNull
  public final TextInputEditText fragmentSignUpAddressEditText;

  @NonNull
  public final TextInputEditText fragmentSignUpAptSuiteEditText;

  @NonNull
  public final MaskedTextInputEditText fragmentSignUpPhoneNumberMaskedEditText;

  @NonNull
  public final TextInputLayout genderLbl;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLbl;

  @NonNull
  public final LinearLayout layoutSignupPref;

  @NonNull
  public final TextInputLayout lblAllergies;

  @NonNull
  public final TextInputLayout lblDietary;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLbl;

  /**
   * phoneNumberLabel is a TextInputLayout, unlike the other fields whose names end in Label, which
   * are TextViews. It pairs in type with the masked phone field above.
   */
  @NonNull
  public final TextInputLayout phoneNumberLabel;

  @NonNull
  public final TextInputLayout postalCodeLbl;

  @NonNull
  public final TextInputLayout referralLbl;

  @NonNull
  public final LinearLayout rewardsProgramLinearLayout;

  @NonNull
  public final Button sighUpButton;

  @NonNull
  public final TextInputEditText signUpAccessCodeValue;

  @NonNull
  public final TextInputEditText signUpFragmentEditTextGender;

  @NonNull
  public final LinearLayout signUpMainLinearLayout;

  @NonNull
  public final TextView signUpPasswordValidationErrorText;

  @NonNull
  public final TextView signUpPhoneNumberInstructionText;

  @NonNull
  public final TextInputEditText signUpPostalCodeValue;

  @NonNull
  public final TextInputEditText signUpReferralCodeValue;

  /**
   * A ScrollView that bind finds by id inside the root. The root that getRoot returns is a
   * LinearLayout, so code that needs the scrolling container must read this field, not getRoot.
   */
  @NonNull
  public final ScrollView signUpRootView;

  @NonNull
  public final TextView signupHeaderInstructionText;

  @NonNull
  public final TextView signupHeaderText;

  @NonNull
  public final TextView smsCheckboxDescription;

  @NonNull
  public final MaterialCheckBox smsSubscribeCheckBox;

  @NonNull
  public final TextView smsSubscribeLable;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView termOfUse;

  /**
   * The name says textView, but the declared and required type is TextInputLayout. It pairs in
   * type with the TextInputEditText field editTextFragmentSignUpCardBusinessAccount, and bind
   * fails with a ClassCastException if the view under this id is of another class.
   */
  @NonNull
  public final TextInputLayout textViewFragmentSignUpCardBusinessAccount;

  @NonNull
  public final TextView txtAllergiesDietaryHeader;

  @NonNull
  public final MaterialCheckBox whiskeyClubOptionCheckBox;

  @NonNull
  public final LinearLayout whiskeyClubOptionLayout;

  @NonNull
  public final TextView whiskeyClubOptionText;

  /**
   * Only stores its arguments and does no lookups or checks of its own. The non-null and type
   * guarantees of every field therefore come entirely from bind, its only caller. Many
   * neighbouring parameters share a type, so this parameter order and the argument order in bind's
   * return statement must be kept exactly in step.
   */
  private SignUpCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout accessCodeLbl, @NonNull MaterialCheckBox accountAgreementCheckBox,
      @NonNull TextView accountAgreementLabel, @NonNull LinearLayout accountAgreementLayout,
      @NonNull MaterialCheckBox additionalAgreementCheckBox,
      @NonNull TextView additionalAgreementLabel, @NonNull LinearLayout additionalAgreementLayout,
      @NonNull TextInputLayout addressLbl, @NonNull TextInputLayout aptSuiteLbl,
      @NonNull MaterialCheckBox bbqClubOptionCheckBox, @NonNull LinearLayout bbqClubOptionLayout,
      @NonNull TextView bbqClubOptionText, @NonNull LinearLayout bottomRow,
      @NonNull TextView brandLevelText, @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordLbl, @NonNull TextInputEditText dob,
      @NonNull TextInputLayout dobLbl, @NonNull TextInputEditText dobMonth,
      @NonNull TextInputLayout dobMonthLbl, @NonNull TextInputEditText editAllergies,
      @NonNull TextInputEditText editDietary,
      @NonNull TextInputEditText editTextFragmentSignUpCardBusinessAccount,
      @NonNull TextInputEditText email, @NonNull TextView emailCheckboxDescription,
      @NonNull TextInputLayout emailLbl, @NonNull MaterialCheckBox emailSubscribeCheckBox,
      @NonNull TextView emailSubscribeLable, @NonNull TextInputEditText favoriteLocation,
      @NonNull TextInputLayout favoriteLocationLbl, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLbl, @NonNull TextView forRewardsProgramTitle,
      @NonNull LinearLayout fragmentSignUpAdditionalOrderItemsLayout,
      @NonNull TextInputEditText fragmentSignUpAddressEditText,
      @NonNull TextInputEditText fragmentSignUpAptSuiteEditText,
      @NonNull MaskedTextInputEditText fragmentSignUpPhoneNumberMaskedEditText,
      @NonNull TextInputLayout genderLbl, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameLbl, @NonNull LinearLayout layoutSignupPref,
      @NonNull TextInputLayout lblAllergies, @NonNull TextInputLayout lblDietary,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLbl,
      @NonNull TextInputLayout phoneNumberLabel, @NonNull TextInputLayout postalCodeLbl,
      @NonNull TextInputLayout referralLbl, @NonNull LinearLayout rewardsProgramLinearLayout,
      @NonNull Button sighUpButton, @NonNull TextInputEditText signUpAccessCodeValue,
      @NonNull TextInputEditText signUpFragmentEditTextGender,
      @NonNull LinearLayout signUpMainLinearLayout,
      @NonNull TextView signUpPasswordValidationErrorText,
      @NonNull TextView signUpPhoneNumberInstructionText,
      @NonNull TextInputEditText signUpPostalCodeValue,
      @NonNull TextInputEditText signUpReferralCodeValue, @NonNull ScrollView signUpRootView,
      @NonNull TextView signupHeaderInstructionText, @NonNull TextView signupHeaderText,
      @NonNull TextView smsCheckboxDescription, @NonNull MaterialCheckBox smsSubscribeCheckBox,
      @NonNull TextView smsSubscribeLable, @NonNull TextView subscriptionDescription,
      @NonNull TextView termOfUse,
      @NonNull TextInputLayout textViewFragmentSignUpCardBusinessAccount,
      @NonNull TextView txtAllergiesDietaryHeader,
      @NonNull MaterialCheckBox whiskeyClubOptionCheckBox,
      @NonNull LinearLayout whiskeyClubOptionLayout, @NonNull TextView whiskeyClubOptionText) {
    // The assignments follow the parameter order, which is sorted by field name, so a skipped or
    // doubled line is easy to spot. Java requires every final field to be assigned exactly once
    // here, so leaving one out stops the class from compiling.
    this.rootView = rootView;
    this.accessCodeLbl = accessCodeLbl;
    this.accountAgreementCheckBox = accountAgreementCheckBox;
    this.accountAgreementLabel = accountAgreementLabel;
    this.accountAgreementLayout = accountAgreementLayout;
    this.additionalAgreementCheckBox = additionalAgreementCheckBox;
    this.additionalAgreementLabel = additionalAgreementLabel;
    this.additionalAgreementLayout = additionalAgreementLayout;
    this.addressLbl = addressLbl;
    this.aptSuiteLbl = aptSuiteLbl;
    this.bbqClubOptionCheckBox = bbqClubOptionCheckBox;
    this.bbqClubOptionLayout = bbqClubOptionLayout;
    this.bbqClubOptionText = bbqClubOptionText;
    this.bottomRow = bottomRow;
    this.brandLevelText = brandLevelText;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLbl = confirmPasswordLbl;
    this.dob = dob;
    this.dobLbl = dobLbl;
    this.dobMonth = dobMonth;
    this.dobMonthLbl = dobMonthLbl;
    this.editAllergies = editAllergies;
    this.editDietary = editDietary;
    this.editTextFragmentSignUpCardBusinessAccount = editTextFragmentSignUpCardBusinessAccount;
    this.email = email;
    this.emailCheckboxDescription = emailCheckboxDescription;
    this.emailLbl = emailLbl;
    this.emailSubscribeCheckBox = emailSubscribeCheckBox;
    this.emailSubscribeLable = emailSubscribeLable;
    this.favoriteLocation = favoriteLocation;
    this.favoriteLocationLbl = favoriteLocationLbl;
    this.firstName = firstName;
    this.firstNameLbl = firstNameLbl;
    this.forRewardsProgramTitle = forRewardsProgramTitle;
    this.fragmentSignUpAdditionalOrderItemsLayout = fragmentSignUpAdditionalOrderItemsLayout;
    this.fragmentSignUpAddressEditText = fragmentSignUpAddressEditText;
    this.fragmentSignUpAptSuiteEditText = fragmentSignUpAptSuiteEditText;
    this.fragmentSignUpPhoneNumberMaskedEditText = fragmentSignUpPhoneNumberMaskedEditText;
    this.genderLbl = genderLbl;
    this.lastName = lastName;
    this.lastNameLbl = lastNameLbl;
    this.layoutSignupPref = layoutSignupPref;
    this.lblAllergies = lblAllergies;
    this.lblDietary = lblDietary;
    this.password = password;
    this.passwordLbl = passwordLbl;
    this.phoneNumberLabel = phoneNumberLabel;
    this.postalCodeLbl = postalCodeLbl;
    this.referralLbl = referralLbl;
    this.rewardsProgramLinearLayout = rewardsProgramLinearLayout;
    this.sighUpButton = sighUpButton;
    this.signUpAccessCodeValue = signUpAccessCodeValue;
    this.signUpFragmentEditTextGender = signUpFragmentEditTextGender;
    this.signUpMainLinearLayout = signUpMainLinearLayout;
    this.signUpPasswordValidationErrorText = signUpPasswordValidationErrorText;
    this.signUpPhoneNumberInstructionText = signUpPhoneNumberInstructionText;
    this.signUpPostalCodeValue = signUpPostalCodeValue;
    this.signUpReferralCodeValue = signUpReferralCodeValue;
    this.signUpRootView = signUpRootView;
    this.signupHeaderInstructionText = signupHeaderInstructionText;
    this.signupHeaderText = signupHeaderText;
    this.smsCheckboxDescription = smsCheckboxDescription;
    this.smsSubscribeCheckBox = smsSubscribeCheckBox;
    this.smsSubscribeLable = smsSubscribeLable;
    this.subscriptionDescription = subscriptionDescription;
    this.termOfUse = termOfUse;
    this.textViewFragmentSignUpCardBusinessAccount = textViewFragmentSignUpCardBusinessAccount;
    this.txtAllergiesDietaryHeader = txtAllergiesDietaryHeader;
    this.whiskeyClubOptionCheckBox = whiskeyClubOptionCheckBox;
    this.whiskeyClubOptionLayout = whiskeyClubOptionLayout;
    this.whiskeyClubOptionText = whiskeyClubOptionText;
  }

  /**
   * Returns the stored root with no lookup, so it is the same instance for the life of the
   * binding. If the binding came from inflate with attachToParent false, this view has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached. With no
   * parent given, the inflater has none from which to create layout params for the root, so the
   * container it is later added to decides them.
   */
  @NonNull
  public static SignUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is then
   * added with parent.addView. With attachToParent false, a parent, if given, is passed only to
   * the inflater and is not changed by this method.
   */
  @NonNull
  public static SignUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated view, and bind needs the
    // inflated LinearLayout root itself.
    View root = inflater.inflate(R.layout.sign_up_card, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so root still refers to the inflated view and not
      // the parent. addView with no index appends it as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is missing, the root has already been
    // added to parent when the exception is thrown, and no binding is returned for it.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose tree holds all the required ids, not only views made
   * by inflate. Each of the seventy lookups must find a view of the declared class. A null result
   * jumps to the shared error path. A view of the wrong class makes the assignment to the typed
   * local throw ClassCastException, which skips the missing-id message.
   */
  @NonNull
  public static SignUpCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one break to a single shared error path instead
    // of seventy separate throws. Leaving the block without a break is impossible, because its
    // last statement returns. id is declared with no value, and Java accepts its later use because
    // every break comes after an assignment to it.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id of the first view not
      // found. The order of these lookups decides which id is reported. For example, if both
      // accessCodeLbl and termOfUse were absent, the message names accessCodeLbl, because its
      // break comes first and ends the search.
      id = R.id.accessCodeLbl;
      TextInputLayout accessCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeLbl == null) {
        break missingId;
      }

      id = R.id.accountAgreementCheckBox;
      MaterialCheckBox accountAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (accountAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.accountAgreementLabel;
      TextView accountAgreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountAgreementLabel == null) {
        break missingId;
      }

      id = R.id.accountAgreementLayout;
      LinearLayout accountAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountAgreementLayout == null) {
        break missingId;
      }

      id = R.id.additionalAgreementCheckBox;
      MaterialCheckBox additionalAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (additionalAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.additionalAgreementLabel;
      TextView additionalAgreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalAgreementLabel == null) {
        break missingId;
      }

      id = R.id.additionalAgreementLayout;
      LinearLayout additionalAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalAgreementLayout == null) {
        break missingId;
      }

      id = R.id.addressLbl;
      TextInputLayout addressLbl = ViewBindings.findChildViewById(rootView, id);
      if (addressLbl == null) {
        break missingId;
      }

      id = R.id.aptSuiteLbl;
      TextInputLayout aptSuiteLbl = ViewBindings.findChildViewById(rootView, id);
      if (aptSuiteLbl == null) {
        break missingId;
      }

      // The lookup matches only the id. Which field ends up holding the view is decided by the
      // argument position in the constructor call at the end of the block, not by the local's
      // name. So moving or renaming a local without fixing that call can bind a view to the wrong
      // field.
      id = R.id.bbq_club_option_checkBox;
      MaterialCheckBox bbqClubOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bbqClubOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.bbq_club_option_layout;
      LinearLayout bbqClubOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbqClubOptionLayout == null) {
        break missingId;
      }

      id = R.id.bbq_club_option_text;
      TextView bbqClubOptionText = ViewBindings.findChildViewById(rootView, id);
      if (bbqClubOptionText == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.brand_level_text;
      TextView brandLevelText = ViewBindings.findChildViewById(rootView, id);
      if (brandLevelText == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLbl;
      TextInputLayout confirmPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLbl == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dobLbl;
      TextInputLayout dobLbl = ViewBindings.findChildViewById(rootView, id);
      if (dobLbl == null) {
        break missingId;
      }

      id = R.id.dob_month;
      TextInputEditText dobMonth = ViewBindings.findChildViewById(rootView, id);
      if (dobMonth == null) {
        break missingId;
      }

      id = R.id.dobMonthLbl;
      TextInputLayout dobMonthLbl = ViewBindings.findChildViewById(rootView, id);
      if (dobMonthLbl == null) {
        break missingId;
      }

      id = R.id.edit_allergies;
      TextInputEditText editAllergies = ViewBindings.findChildViewById(rootView, id);
      if (editAllergies == null) {
        break missingId;
      }

      id = R.id.edit_dietary;
      TextInputEditText editDietary = ViewBindings.findChildViewById(rootView, id);
      if (editDietary == null) {
        break missingId;
      }

      id = R.id.edit_text_fragment_sign_up_card_business_account;
      TextInputEditText editTextFragmentSignUpCardBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextFragmentSignUpCardBusinessAccount == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailCheckboxDescription;
      TextView emailCheckboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckboxDescription == null) {
        break missingId;
      }

      id = R.id.emailLbl;
      TextInputLayout emailLbl = ViewBindings.findChildViewById(rootView, id);
      if (emailLbl == null) {
        break missingId;
      }

      id = R.id.emailSubscribeCheckBox;
      MaterialCheckBox emailSubscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscribeCheckBox == null) {
        break missingId;
      }

      id = R.id.emailSubscribeLable;
      TextView emailSubscribeLable = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscribeLable == null) {
        break missingId;
      }

      id = R.id.favorite_location;
      TextInputEditText favoriteLocation = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocation == null) {
        break missingId;
      }

      id = R.id.favorite_location_lbl;
      TextInputLayout favoriteLocationLbl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationLbl == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLbl;
      TextInputLayout firstNameLbl = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLbl == null) {
        break missingId;
      }

      id = R.id.for_rewards_program_title;
      TextView forRewardsProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (forRewardsProgramTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sign_up_additional_order_items_layout;
      LinearLayout fragmentSignUpAdditionalOrderItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignUpAdditionalOrderItemsLayout == null) {
        break missingId;
      }

      id = R.id.fragment_sign_up_address_edit_text;
      TextInputEditText fragmentSignUpAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignUpAddressEditText == null) {
        break missingId;
      }

      id = R.id.fragment_sign_up_apt_suite_edit_text;
      TextInputEditText fragmentSignUpAptSuiteEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignUpAptSuiteEditText == null) {
        break missingId;
      }

      // The found view must be a MaskedTextInputEditText or a subclass of it. A plain
      // TextInputEditText under this id passes the null check but fails on this assignment with a
      // ClassCastException, and the exception is not caught here.
      id = R.id.fragment_sign_up_phone_number_masked_edit_text;
      MaskedTextInputEditText fragmentSignUpPhoneNumberMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignUpPhoneNumberMaskedEditText == null) {
        break missingId;
      }

      id = R.id.gender_lbl;
      TextInputLayout genderLbl = ViewBindings.findChildViewById(rootView, id);
      if (genderLbl == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLbl;
      TextInputLayout lastNameLbl = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLbl == null) {
        break missingId;
      }

      id = R.id.layout_signup_pref;
      LinearLayout layoutSignupPref = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignupPref == null) {
        break missingId;
      }

      id = R.id.lbl_allergies;
      TextInputLayout lblAllergies = ViewBindings.findChildViewById(rootView, id);
      if (lblAllergies == null) {
        break missingId;
      }

      id = R.id.lbl_dietary;
      TextInputLayout lblDietary = ViewBindings.findChildViewById(rootView, id);
      if (lblDietary == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLbl;
      TextInputLayout passwordLbl = ViewBindings.findChildViewById(rootView, id);
      if (passwordLbl == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextInputLayout phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.postalCodeLbl;
      TextInputLayout postalCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLbl == null) {
        break missingId;
      }

      id = R.id.referralLbl;
      TextInputLayout referralLbl = ViewBindings.findChildViewById(rootView, id);
      if (referralLbl == null) {
        break missingId;
      }

      id = R.id.rewards_program_LinearLayout;
      LinearLayout rewardsProgramLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProgramLinearLayout == null) {
        break missingId;
      }

      id = R.id.sighUpButton;
      Button sighUpButton = ViewBindings.findChildViewById(rootView, id);
      if (sighUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_access_code_value;
      TextInputEditText signUpAccessCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (signUpAccessCodeValue == null) {
        break missingId;
      }

      id = R.id.sign_up_fragment_edit_text_gender;
      TextInputEditText signUpFragmentEditTextGender = ViewBindings.findChildViewById(rootView, id);
      if (signUpFragmentEditTextGender == null) {
        break missingId;
      }

      id = R.id.sign_up_main_linear_layout;
      LinearLayout signUpMainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpMainLinearLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_password_validation_error_text;
      TextView signUpPasswordValidationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordValidationErrorText == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_instruction_text;
      TextView signUpPhoneNumberInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberInstructionText == null) {
        break missingId;
      }

      id = R.id.sign_up_postal_code_value;
      TextInputEditText signUpPostalCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (signUpPostalCodeValue == null) {
        break missingId;
      }

      id = R.id.sign_up_referral_code_value;
      TextInputEditText signUpReferralCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (signUpReferralCodeValue == null) {
        break missingId;
      }

      id = R.id.signUpRootView;
      ScrollView signUpRootView = ViewBindings.findChildViewById(rootView, id);
      if (signUpRootView == null) {
        break missingId;
      }

      id = R.id.signup_header_instruction_text;
      TextView signupHeaderInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (signupHeaderInstructionText == null) {
        break missingId;
      }

      id = R.id.signup_header_text;
      TextView signupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (signupHeaderText == null) {
        break missingId;
      }

      id = R.id.smsCheckboxDescription;
      TextView smsCheckboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsCheckboxDescription == null) {
        break missingId;
      }

      id = R.id.smsSubscribeCheckBox;
      MaterialCheckBox smsSubscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsSubscribeCheckBox == null) {
        break missingId;
      }

      id = R.id.smsSubscribeLable;
      TextView smsSubscribeLable = ViewBindings.findChildViewById(rootView, id);
      if (smsSubscribeLable == null) {
        break missingId;
      }

      id = R.id.subscriptionDescription;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.termOfUse;
      TextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.text_view_fragment_sign_up_card_business_account;
      TextInputLayout textViewFragmentSignUpCardBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentSignUpCardBusinessAccount == null) {
        break missingId;
      }

      id = R.id.txt_allergies_dietary_header;
      TextView txtAllergiesDietaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtAllergiesDietaryHeader == null) {
        break missingId;
      }

      id = R.id.whiskey_club_option_checkBox;
      MaterialCheckBox whiskeyClubOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (whiskeyClubOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.whiskey_club_option_layout;
      LinearLayout whiskeyClubOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiskeyClubOptionLayout == null) {
        break missingId;
      }

      id = R.id.whiskey_club_option_text;
      TextView whiskeyClubOptionText = ViewBindings.findChildViewById(rootView, id);
      if (whiskeyClubOptionText == null) {
        break missingId;
      }

      // Reached only when none of the seventy breaks fired. The LinearLayout cast is the last
      // check: a root of another class throws ClassCastException here instead of the missing-id
      // NullPointerException. The arguments must follow the constructor's parameter order, and
      // swapping two of the same type would still compile but bind both to the wrong views.
      return new SignUpCardBinding((LinearLayout) rootView, accessCodeLbl, accountAgreementCheckBox,
          accountAgreementLabel, accountAgreementLayout, additionalAgreementCheckBox,
          additionalAgreementLabel, additionalAgreementLayout, addressLbl, aptSuiteLbl,
          bbqClubOptionCheckBox, bbqClubOptionLayout, bbqClubOptionText, bottomRow, brandLevelText,
          confirmPassword, confirmPasswordLbl, dob, dobLbl, dobMonth, dobMonthLbl, editAllergies,
          editDietary, editTextFragmentSignUpCardBusinessAccount, email, emailCheckboxDescription,
          emailLbl, emailSubscribeCheckBox, emailSubscribeLable, favoriteLocation,
          favoriteLocationLbl, firstName, firstNameLbl, forRewardsProgramTitle,
          fragmentSignUpAdditionalOrderItemsLayout, fragmentSignUpAddressEditText,
          fragmentSignUpAptSuiteEditText, fragmentSignUpPhoneNumberMaskedEditText, genderLbl,
          lastName, lastNameLbl, layoutSignupPref, lblAllergies, lblDietary, password, passwordLbl,
          phoneNumberLabel, postalCodeLbl, referralLbl, rewardsProgramLinearLayout, sighUpButton,
          signUpAccessCodeValue, signUpFragmentEditTextGender, signUpMainLinearLayout,
          signUpPasswordValidationErrorText, signUpPhoneNumberInstructionText,
          signUpPostalCodeValue, signUpReferralCodeValue, signUpRootView,
          signupHeaderInstructionText, signupHeaderText, smsCheckboxDescription,
          smsSubscribeCheckBox, smsSubscribeLable, subscriptionDescription, termOfUse,
          textViewFragmentSignUpCardBusinessAccount, txtAllergiesDietaryHeader,
          whiskeyClubOptionCheckBox, whiskeyClubOptionLayout, whiskeyClubOptionText);
    }
    // Runs only after a break, so id holds the id whose lookup returned null. getResourceName
    // turns that int into its full resource name in the package:type/entry form. For example, a
    // missing accessCodeLbl is reported with an entry of accessCodeLbl under type id, which is
    // easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. No partial binding
    // exists afterwards: none of the views found before the missing one are kept anywhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
