/*
 * Gives typed access to the activity_payment_pay_plus layout, whose root is a LinearLayout holding
 * a pay button, a phone-number field, two images, a coin-receive row, seven text views and a
 * Toolbar. Each inflate overload builds the tree and passes it to bind, which finds the thirteen
 * children by id in declaration order, stops at the first one missing and otherwise hands them all
 * to the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPaymentPayPlusBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming root to that class; a layout whose root
   * changes type would make that cast fail.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonPay;

  /**
   * The phone-number field; this binding only exposes it and reads or checks nothing typed into
   * it.
   */
  @NonNull
  public final EditText editTextPhoneNo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutCoinReceive;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewPleasePutPhoneNo;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each view once; the fields are final, so re-inflating the layout needs a new binding
   * rather than an update of this one.
   */
  public ActivityPaymentPayPlusBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPay,
      @NonNull EditText editTextPhoneNo, @NonNull ImageView imageLogo,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutCoinReceive,
      @NonNull TextView textViewDescription, @NonNull TextView textViewErrorText,
      @NonNull TextView textViewGetCoin, @NonNull TextView textViewPleasePutPhoneNo,
      @NonNull TextView textViewPrice, @NonNull TextView textViewToolbarTitle,
      @NonNull TextView textViewVipDescription, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.editTextPhoneNo = editTextPhoneNo;
    this.imageLogo = imageLogo;
    this.imageViewBack = imageViewBack;
    this.layoutCoinReceive = layoutCoinReceive;
    this.textViewDescription = textViewDescription;
    this.textViewErrorText = textViewErrorText;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewPleasePutPhoneNo = textViewPleasePutPhoneNo;
    this.textViewPrice = textViewPrice;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.textViewVipDescription = textViewVipDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPayPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPayPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose so the inflated root is returned; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_pay_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPayPlusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each null ends the block at once; with both image_logo
    // and text_view_price absent, only image_logo is reported.
    missingId: {
      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_no;
      // The view found under this id must be an EditText or a subclass, because the generic result
      // is assigned to that type; any other class fails with ClassCastException.
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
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

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      // The toolbar id constant is read from a library's R class; it matches only if its value is
      // the id the layout gave this Toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; any other root type throws ClassCastException here, after
      // all thirteen lookups have succeeded.
      return new ActivityPaymentPayPlusBinding((LinearLayout) rootView, buttonPay, editTextPhoneNo,
          imageLogo, imageViewBack, layoutCoinReceive, textViewDescription, textViewErrorText,
          textViewGetCoin, textViewPleasePutPhoneNo, textViewPrice, textViewToolbarTitle,
          textViewVipDescription, toolbar);
    }
    // Converts the failed id to a package:id/name string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
