/*
 * Holds references to the views of the my_coin_item layout: the root ConstraintLayout and three
 * text views. inflate builds the layout, optionally adds it to parent, and hands the root to bind.
 * bind looks up three child ids in order and throws a NullPointerException naming the first
 * missing one.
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

public final class MyCoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout that is the root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayoutMyCoin;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  public MyCoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayoutMyCoin, @NonNull TextView textViewCoin,
      @NonNull TextView textViewDate, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.linearLayoutMyCoin = linearLayoutMyCoin;
    this.textViewCoin = textViewCoin;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoinItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Obtained by casting the root rather than by a lookup, so no id is needed for it. A root
      // that is not a ConstraintLayout fails here with a ClassCastException before any child is
      // searched.
      ConstraintLayout linearLayoutMyCoin = (ConstraintLayout) rootView;

      // If several text views are absent, the order text_view_coin, then text_view_date, then
      // text_view_description decides which id the error reports.
      id = R.id.text_view_coin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new MyCoinItemBinding((ConstraintLayout) rootView, linearLayoutMyCoin, textViewCoin,
          textViewDate, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
