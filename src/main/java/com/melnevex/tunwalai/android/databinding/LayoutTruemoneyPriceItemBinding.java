/*
 * Binds the layout_truemoney_price_item layout, exposing its ConstraintLayout root and two
 * TextViews, txtCoin and txtPrice. Both inflate overloads inflate the layout and pass it to bind,
 * which looks up txt_coin and then txt_price. The first missing one ends the search with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTruemoneyPriceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtPrice;

  private LayoutTruemoneyPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCoin, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtCoin = txtCoin;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself, then added when
    // attachToParent is true; that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_truemoney_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the missing view; if both are
    // absent, only txt_coin is reported.
    missingId: {
      id = R.id.txt_coin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, throwing ClassCastException for any other root type.
      return new LayoutTruemoneyPriceItemBinding((ConstraintLayout) rootView, txtCoin, txtPrice);
    }
    // The id is turned into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
