/*
 * Holds direct references to the views of the top_up_store_coin_item layout: a price button, a
 * coin image and three text views. inflate creates the tree unattached, adds it to the parent only
 * on request, and then calls bind. bind resolves the children in a fixed order and throws a
 * NullPointerException that names the first missing id. The root ConstraintLayout is exposed
 * through two fields that point to the same view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class TopUpStoreCoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final ImageView imageViewCoin;

  /**
   * This is the same object as rootView_, which getRoot returns; bind passes the root cast twice,
   * once for each field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCoinAmount;

  @NonNull
  public final AppCompatTextView textViewSuperVip;

  @NonNull
  public final TextView textViewVipDescription;

  public TopUpStoreCoinItemBinding(@NonNull ConstraintLayout rootView_, @NonNull Button buttonPrice,
      @NonNull ImageView imageViewCoin, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCoinAmount, @NonNull AppCompatTextView textViewSuperVip,
      @NonNull TextView textViewVipDescription) {
    this.rootView_ = rootView_;
    this.buttonPrice = buttonPrice;
    this.imageViewCoin = imageViewCoin;
    this.rootView = rootView;
    this.textViewCoinAmount = textViewCoinAmount;
    this.textViewSuperVip = textViewSuperVip;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpStoreCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done below by addView, so
    // attachToParent set to true with a null parent would fail there.
    View root = inflater.inflate(R.layout.top_up_store_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoreCoinItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If textView_super_vip is missing, button_price, image_view_coin and text_view_coin_amount
    // pass first, so id holds R.id.textView_super_vip at the break and the message names it.
    missingId: {
      id = R.id.button_price;
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      id = R.id.image_view_coin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById checks only
      // descendants; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_coin_amount;
      TextView textViewCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinAmount == null) {
        break missingId;
      }

      id = R.id.textView_super_vip;
      AppCompatTextView textViewSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuperVip == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      return new TopUpStoreCoinItemBinding((ConstraintLayout) rootView, buttonPrice, imageViewCoin,
          root, textViewCoinAmount, textViewSuperVip, textViewVipDescription);
    }
    // The message is built only after a break, using the id of the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
