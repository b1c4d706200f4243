/*
 * Binds a result layout whose root is a ConstraintLayout to typed fields for a button, an image, a
 * container, text views and a plain View. bind walks the ids in a fixed order and returns the
 * binding only if every lookup finds a descendant. Otherwise it throws a NullPointerException
 * naming the first id it missed. layoutResultSuccess is not looked up: it is the root itself, so
 * it and rootView are one object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentPaymentGatewaySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final ImageView imageView7;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout layoutResultSuccess;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewTotalCoinGain;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final View view2;

  public FragmentPaymentGatewaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout layoutResultSuccess, @NonNull LinearLayout linearLayout7,
      @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textViewTotalCoinGain, @NonNull TextView textViewVipDescription,
      @NonNull View view2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageView7 = imageView7;
    this.layoutResultSuccess = layoutResultSuccess;
    this.linearLayout7 = linearLayout7;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textViewTotalCoinGain = textViewTotalCoinGain;
    this.textViewVipDescription = textViewVipDescription;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; it is cast once mid-way and again when the binding is
   * built.
   */
  @NonNull
  public static FragmentPaymentGatewaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById never returns the root. This cast runs after
      // the first two lookups, so a root of another type throws ClassCastException even if a later
      // view is missing.
      ConstraintLayout layoutResultSuccess = (ConstraintLayout) rootView;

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

      // Arguments follow the constructor's parameter order. Five TextView-or-View parameters sit
      // side by side, so a swap here would compile but mislabel views.
      return new FragmentPaymentGatewaySuccessBinding((ConstraintLayout) rootView, buttonBack,
          imageView7, layoutResultSuccess, linearLayout7, textView7, textView9,
          textViewTotalCoinGain, textViewVipDescription, view2);
    }
    // Example: if textView9 is missing, id is R.id.textView9 at the break and the message names
    // it, so text_view_total_coin_gain, text_view_vip_description and view2 are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
