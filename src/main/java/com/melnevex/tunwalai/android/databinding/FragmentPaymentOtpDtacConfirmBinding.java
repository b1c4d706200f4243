/*
 * Holds typed references to the views of the OTP confirmation layout, so callers use fields
 * instead of repeated id lookups. A caller passes an already inflated root to bind. bind finds
 * each required child by id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it builds an immutable instance whose getRoot returns the scroll view at the top. The
 * constructor only stores what bind found, so all the checking happens in bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new root needs a new call to bind.
 */
public final class FragmentPaymentOtpDtacConfirmBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfirmTopup;

  @NonNull
  public final EditText editTextOtp;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView labelPleaseFillOtp;

  @NonNull
  public final TextView labelSendOtpTo;

  @NonNull
  public final ConstraintLayout layoutResultSuccess;

  @NonNull
  public final ConstraintLayout layoutSendOtp;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewPhoneNo;

  @NonNull
  public final TextView textViewRequestOtpAgain;

  @NonNull
  public final TextView textViewTotalCoinGain;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final View view2;

  /**
   * Stores the references without checking them; the NonNull annotations are only a contract, and
   * bind is the path that makes them hold.
   */
  public FragmentPaymentOtpDtacConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonBack, @NonNull Button buttonConfirmTopup, @NonNull EditText editTextOtp,
      @NonNull ImageView imageLogo, @NonNull ImageView imageView7,
      @NonNull TextView labelPleaseFillOtp, @NonNull TextView labelSendOtpTo,
      @NonNull ConstraintLayout layoutResultSuccess, @NonNull ConstraintLayout layoutSendOtp,
      @NonNull LinearLayout linearLayout7, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textViewErrorText, @NonNull TextView textViewPhoneNo,
      @NonNull TextView textViewRequestOtpAgain, @NonNull TextView textViewTotalCoinGain,
      @NonNull TextView textViewVipDescription, @NonNull View view2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfirmTopup = buttonConfirmTopup;
    this.editTextOtp = editTextOtp;
    this.imageLogo = imageLogo;
    this.imageView7 = imageView7;
    this.labelPleaseFillOtp = labelPleaseFillOtp;
    this.labelSendOtpTo = labelSendOtpTo;
    this.layoutResultSuccess = layoutResultSuccess;
    this.layoutSendOtp = layoutSendOtp;
    this.linearLayout7 = linearLayout7;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textViewErrorText = textViewErrorText;
    this.textViewPhoneNo = textViewPhoneNo;
    this.textViewRequestOtpAgain = textViewRequestOtpAgain;
    this.textViewTotalCoinGain = textViewTotalCoinGain;
    this.textViewVipDescription = textViewVipDescription;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root view that bind received, not a copy or a child of it.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOtpDtacConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Any missing view breaks out of this block, skips the constructor and falls through to the
    // error path below; reaching the return means all eighteen lookups succeeded.
    missingId: {
      // Each id is written into id before its lookup, so the error message can name the exact view
      // that failed; the lookups run in this fixed order, so if several views are missing only the
      // first one is reported.
      id = R.id.button_back;
      // Looks for a view with this id below rootView and returns it typed by the assignment
      // target, or null when nothing matches.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_confirm_topup;
      Button buttonConfirmTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmTopup == null) {
        break missingId;
      }

      id = R.id.edit_text_otp;
      EditText editTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtp == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.label_please_fill_otp;
      TextView labelPleaseFillOtp = ViewBindings.findChildViewById(rootView, id);
      if (labelPleaseFillOtp == null) {
        break missingId;
      }

      id = R.id.label_send_otp_to;
      TextView labelSendOtpTo = ViewBindings.findChildViewById(rootView, id);
      if (labelSendOtpTo == null) {
        break missingId;
      }

      id = R.id.layout_result_success;
      ConstraintLayout layoutResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultSuccess == null) {
        break missingId;
      }

      id = R.id.layout_send_otp;
      ConstraintLayout layoutSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendOtp == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view_error_text;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.text_view_phone_no;
      TextView textViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.text_view_request_otp_again;
      TextView textViewRequestOtpAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestOtpAgain == null) {
        break missingId;
      }

      id = R.id.text_view_total_coin_gain;
      TextView textViewTotalCoinGain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCoinGain == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentPaymentOtpDtacConfirmBinding((NestedScrollView) rootView, buttonBack,
          buttonConfirmTopup, editTextOtp, imageLogo, imageView7, labelPleaseFillOtp,
          labelSendOtpTo, layoutResultSuccess, layoutSendOtp, linearLayout7, textView7, textView9,
          textViewErrorText, textViewPhoneNo, textViewRequestOtpAgain, textViewTotalCoinGain,
          textViewVipDescription, view2);
    }
    // Turns the failing integer id into its full "package:type/entry" resource name so the message
    // is readable; an id these resources do not know would itself throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
