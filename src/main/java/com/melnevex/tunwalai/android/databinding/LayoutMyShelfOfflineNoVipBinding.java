/*
 * Binds a ConstraintLayout holding a buy button, an image and a description text, giving callers
 * typed access to each. bind looks up button_buy_vip, image_view_tunya_read_book and
 * text_view_description in that order. It returns a binding only when all three exist and
 * otherwise throws with the first missing ID's name. No inflate method is declared, so the caller
 * supplies an inflated view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutMyShelfOfflineNoVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuyVip;

  @NonNull
  public final ImageView imageViewTunyaReadBook;

  @NonNull
  public final TextView textViewDescription;

  public LayoutMyShelfOfflineNoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBuyVip, @NonNull ImageView imageViewTunyaReadBook,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonBuyVip = buttonBuyVip;
    this.imageViewTunyaReadBook = imageViewTunyaReadBook;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyShelfOfflineNoVipBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If the button is present but both the image and the text are missing, checking stops at the
    // image, so the message names image_view_tunya_read_book.
    missingId: {
      id = R.id.button_buy_vip;
      Button buttonBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyVip == null) {
        break missingId;
      }

      id = R.id.image_view_tunya_read_book;
      ImageView imageViewTunyaReadBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunyaReadBook == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all three
      // lookups have succeeded.
      return new LayoutMyShelfOfflineNoVipBinding((ConstraintLayout) rootView, buttonBuyVip,
          imageViewTunyaReadBook, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
