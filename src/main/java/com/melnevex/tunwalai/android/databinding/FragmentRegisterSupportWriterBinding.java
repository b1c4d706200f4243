/*
 * Holds typed references to the confirm button, check box, status icons, images, section layouts,
 * loading overlay and text views of a layout whose root is a FrameLayout. bind looks up all
 * twenty-two children by id in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Only when every lookup succeeds does it cast the root and build
 * the binding. The constructor stores whatever it is given, so the non-null fields depend on
 * instances coming from bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Suppresses unused-declaration warnings for every member of the class, including fields that a
 * given caller never reads.
 */
@SuppressWarnings({"UnusedDeclaration", "unused"})
public final class FragmentRegisterSupportWriterBinding implements ViewBinding {
  // The view passed to bind, not found by id; getRoot returns it.
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonRegisterConfirm;

  @NonNull
  public final CheckBox checkBoxTermAndCondition;

  @NonNull
  public final ImageView iconStatusBookBank;

  @NonNull
  public final ImageView iconStatusIdCard;

  @NonNull
  public final ImageView iconStatusInformation;

  @NonNull
  public final ImageView imageViewBookBank;

  @NonNull
  public final ImageView imageViewIdCard;

  @NonNull
  public final ImageView imageViewSupportWriterCondition;

  // Found by id below the root like every other field; bind requires all three section layouts, so
  // a layout variant missing any one of them cannot be bound.
  @NonNull
  public final ConstraintLayout layoutBankAccount;

  @NonNull
  public final ConstraintLayout layoutIdCard;

  @NonNull
  public final ConstraintLayout layoutInformation;

  // A second FrameLayout found by id below the root, separate from rootView; its progress bar is
  // bound on its own as progressBarLayoutLoading.
  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBarLayoutLoading;

  @NonNull
  public final TextView textViewBankAccount;

  @NonNull
  public final TextView textViewBankAccountDescription;

  @NonNull
  public final TextView textViewCopyIdCard;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewIdCardDescription;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final TextView textViewInformationDescription;

  @NonNull
  public final TextView textViewName;

  // Stores each reference as given, with no checks, so a direct call can put null into a field
  // marked NonNull; bind only calls it once every view is found.
  public FragmentRegisterSupportWriterBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonRegisterConfirm, @NonNull CheckBox checkBoxTermAndCondition,
      @NonNull ImageView iconStatusBookBank, @NonNull ImageView iconStatusIdCard,
      @NonNull ImageView iconStatusInformation, @NonNull ImageView imageViewBookBank,
      @NonNull ImageView imageViewIdCard, @NonNull ImageView imageViewSupportWriterCondition,
      @NonNull ConstraintLayout layoutBankAccount, @NonNull ConstraintLayout layoutIdCard,
      @NonNull ConstraintLayout layoutInformation, @NonNull FrameLayout layoutLoading,
      @NonNull ProgressBar progressBarLayoutLoading, @NonNull TextView textViewBankAccount,
      @NonNull TextView textViewBankAccountDescription, @NonNull TextView textViewCopyIdCard,
      @NonNull TextView textViewDescription, @NonNull TextView textViewError,
      @NonNull TextView textViewIdCardDescription, @NonNull TextView textViewInformation,
      @NonNull TextView textViewInformationDescription, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonRegisterConfirm = buttonRegisterConfirm;
    this.checkBoxTermAndCondition = checkBoxTermAndCondition;
    this.iconStatusBookBank = iconStatusBookBank;
    this.iconStatusIdCard = iconStatusIdCard;
    this.iconStatusInformation = iconStatusInformation;
    this.imageViewBookBank = imageViewBookBank;
    this.imageViewIdCard = imageViewIdCard;
    this.imageViewSupportWriterCondition = imageViewSupportWriterCondition;
    this.layoutBankAccount = layoutBankAccount;
    this.layoutIdCard = layoutIdCard;
    this.layoutInformation = layoutInformation;
    this.layoutLoading = layoutLoading;
    this.progressBarLayoutLoading = progressBarLayoutLoading;
    this.textViewBankAccount = textViewBankAccount;
    this.textViewBankAccountDescription = textViewBankAccountDescription;
    this.textViewCopyIdCard = textViewCopyIdCard;
    this.textViewDescription = textViewDescription;
    this.textViewError = textViewError;
    this.textViewIdCardDescription = textViewIdCardDescription;
    this.textViewInformation = textViewInformation;
    this.textViewInformationDescription = textViewInformationDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSupportWriterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the error path, with id still set to the id that
    // failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are absent
      // only the earliest is reported; with both the confirm button and text_view_name missing,
      // the message names button_register_confirm.
      id = R.id.button_register_confirm;
      // The returned type is taken from the variable, so a view with this id but of another class
      // fails here with ClassCastException, not with the missing-view message.
      Button buttonRegisterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterConfirm == null) {
        break missingId;
      }

      id = R.id.check_box_term_and_condition;
      CheckBox checkBoxTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermAndCondition == null) {
        break missingId;
      }

      id = R.id.icon_status_book_bank;
      ImageView iconStatusBookBank = ViewBindings.findChildViewById(rootView, id);
      if (iconStatusBookBank == null) {
        break missingId;
      }

      id = R.id.icon_status_id_card;
      ImageView iconStatusIdCard = ViewBindings.findChildViewById(rootView, id);
      if (iconStatusIdCard == null) {
        break missingId;
      }

      id = R.id.icon_status_information;
      ImageView iconStatusInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconStatusInformation == null) {
        break missingId;
      }

      id = R.id.image_view_book_bank;
      ImageView imageViewBookBank = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookBank == null) {
        break missingId;
      }

      id = R.id.image_view_id_card;
      ImageView imageViewIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIdCard == null) {
        break missingId;
      }

      id = R.id.image_view_support_writer_condition;
      ImageView imageViewSupportWriterCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSupportWriterCondition == null) {
        break missingId;
      }

      id = R.id.layout_bank_account;
      ConstraintLayout layoutBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankAccount == null) {
        break missingId;
      }

      id = R.id.layout_id_card;
      ConstraintLayout layoutIdCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCard == null) {
        break missingId;
      }

      id = R.id.layout_information;
      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // layoutLoading and progressBarLayoutLoading are each searched from the root, so the
      // progress bar is found wherever it sits in the tree, inside the loading frame or elsewhere.
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout_loading;
      ProgressBar progressBarLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayoutLoading == null) {
        break missingId;
      }

      id = R.id.text_view_bank_account;
      TextView textViewBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBankAccount == null) {
        break missingId;
      }

      id = R.id.text_view_bank_account_description;
      TextView textViewBankAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewBankAccountDescription == null) {
        break missingId;
      }

      id = R.id.text_view_copy_id_card;
      TextView textViewCopyIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyIdCard == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      // textViewError is required like every other view; a layout without it fails binding
      // entirely rather than yielding a binding without it.
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.text_view_id_card_description;
      TextView textViewIdCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdCardDescription == null) {
        break missingId;
      }

      id = R.id.text_view_information;
      TextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.text_view_information_description;
      TextView textViewInformationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformationDescription == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // surfaces as ClassCastException rather than as a missing-id message.
      return new FragmentRegisterSupportWriterBinding((FrameLayout) rootView, buttonRegisterConfirm,
          checkBoxTermAndCondition, iconStatusBookBank, iconStatusIdCard, iconStatusInformation,
          imageViewBookBank, imageViewIdCard, imageViewSupportWriterCondition, layoutBankAccount,
          layoutIdCard, layoutInformation, layoutLoading, progressBarLayoutLoading,
          textViewBankAccount, textViewBankAccountDescription, textViewCopyIdCard,
          textViewDescription, textViewError, textViewIdCardDescription, textViewInformation,
          textViewInformationDescription, textViewName);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into a full name
    // of the form package:id/text_view_error for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
