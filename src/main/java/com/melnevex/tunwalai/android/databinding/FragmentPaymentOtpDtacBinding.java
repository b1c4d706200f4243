/*
 * Binds a phone-number OTP form whose root is a NestedScrollView to typed fields: a request
 * button, a phone-number EditText, an image, a container and seven text views, one of them for
 * error text. Only bind is provided, so the caller must inflate the layout first. bind searches
 * the root's descendants by id in a fixed order and returns a binding when all eleven lookups
 * succeed. The first failed lookup ends the search with a NullPointerException naming that id's
 * resource. The class only holds references; it reads no input and sets no text.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentPaymentOtpDtacBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button buttonRequestOtp;

  /**
   * Reference to the input field only; nothing here reads or checks its text.
   */
  @NonNull
  public final EditText editTextPhoneNo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutCoinReceive;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Always present once bound, since bind requires it; showing or hiding it is up to the caller.
   */
  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewPleasePutPhoneNo;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewVat;

  @NonNull
  public final TextView textViewVipDescription;

  public FragmentPaymentOtpDtacBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRequestOtp, @NonNull EditText editTextPhoneNo,
      @NonNull ImageView imageLogo, @NonNull LinearLayout layoutCoinReceive,
      @NonNull TextView textViewDescription, @NonNull TextView textViewErrorText,
      @NonNull TextView textViewGetCoin, @NonNull TextView textViewPleasePutPhoneNo,
      @NonNull TextView textViewPrice, @NonNull TextView textViewVat,
      @NonNull TextView textViewVipDescription) {
    this.rootView = rootView;
    this.buttonRequestOtp = buttonRequestOtp;
    this.editTextPhoneNo = editTextPhoneNo;
    this.imageLogo = imageLogo;
    this.layoutCoinReceive = layoutCoinReceive;
    this.textViewDescription = textViewDescription;
    this.textViewErrorText = textViewErrorText;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewPleasePutPhoneNo = textViewPleasePutPhoneNo;
    this.textViewPrice = textViewPrice;
    this.textViewVat = textViewVat;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be a NestedScrollView, or the final cast throws ClassCastException. The root
   * itself is never matched, because findChildViewById only looks beneath it.
   */
  @NonNull
  public static FragmentPaymentOtpDtacBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every search, so on a break it identifies the missing view for the message
    // below.
    missingId: {
      id = R.id.button_request_otp;
      Button buttonRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestOtp == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_no;
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_coin_receive;
      LinearLayout layoutCoinReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinReceive == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_error_text;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.text_view_get_coin;
      TextView textViewGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetCoin == null) {
        break missingId;
      }

      id = R.id.text_view_please_put_phone_no;
      TextView textViewPleasePutPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleasePutPhoneNo == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_vat;
      TextView textViewVat = ViewBindings.findChildViewById(rootView, id);
      if (textViewVat == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Seven are TextViews, so a swap here
      // would compile yet bind views to the wrong fields.
      return new FragmentPaymentOtpDtacBinding((NestedScrollView) rootView, buttonRequestOtp,
          editTextPhoneNo, imageLogo, layoutCoinReceive, textViewDescription, textViewErrorText,
          textViewGetCoin, textViewPleasePutPhoneNo, textViewPrice, textViewVat,
          textViewVipDescription);
    }
    // Example: if edit_text_phone_no is missing, the button lookup succeeds and id is
    // R.id.edit_text_phone_no at the break, so none of the nine later ids are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
