/*
 * Gives typed access to the views of a confirmation screen whose root is a NestedScrollView: a
 * button, an image, a container and several text views. bind is the only factory here, so callers
 * must supply an already inflated tree. bind searches the root's descendants by id in a fixed
 * order and builds the binding only when every view is found. A missing view stops the search and
 * becomes a NullPointerException carrying that id's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentPaymentGatewayConfirmBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutCoinReceive;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewVipDescription;

  public FragmentPaymentGatewayConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonConfirm, @NonNull ImageView imageLogo,
      @NonNull LinearLayout layoutCoinReceive, @NonNull TextView textViewDescription,
      @NonNull TextView textViewGetCoin, @NonNull TextView textViewPrice,
      @NonNull TextView textViewVipDescription) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.imageLogo = imageLogo;
    this.layoutCoinReceive = layoutCoinReceive;
    this.textViewDescription = textViewDescription;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewPrice = textViewPrice;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be a NestedScrollView, or the cast at the end throws ClassCastException. The
   * root itself is never matched, since findChildViewById looks only beneath it.
   */
  @NonNull
  public static FragmentPaymentGatewayConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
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

      id = R.id.text_view_get_coin;
      TextView textViewGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetCoin == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the TextView type, so a
      // swapped pair would still compile but fill the wrong fields.
      return new FragmentPaymentGatewayConfirmBinding((NestedScrollView) rootView, buttonConfirm,
          imageLogo, layoutCoinReceive, textViewDescription, textViewGetCoin, textViewPrice,
          textViewVipDescription);
    }
    // Example: if text_view_price is missing, the first five lookups succeed and id is
    // R.id.text_view_price at the break, so text_view_vip_description is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
