/*
 * Binds the vh_purchase_history_ebook_item layout: a ConstraintLayout root with three TextViews.
 * inflate creates the root and passes it to bind, which finds each child by ID and returns a
 * binding only if all three exist. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class VhPurchaseHistoryEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  public VhPurchaseHistoryEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewDateTime = textViewDateTime;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPurchaseHistoryEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the parent's layout
    // parameters on the root; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.vh_purchase_history_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPurchaseHistoryEbookItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order date time, price, title; a null lookup breaks out with id
    // holding that ID, so if only text_view_title is absent the message names text_view_title.
    missingId: {
      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VhPurchaseHistoryEbookItemBinding((ConstraintLayout) rootView, textViewDateTime,
          textViewPrice, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
