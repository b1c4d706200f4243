/*
 * Binds the vh_pay_plus_transaction_item layout, a ConstraintLayout root with six required text
 * views. inflate creates and binds a new tree, while bind alone wraps an existing one. bind looks
 * up the six ids in order and throws on the first one absent. The resulting fields are final, so a
 * binding stays tied to the tree it was built from.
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

public final class VhPayPlusTransactionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelPurchaseStatus;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewMethod;

  @NonNull
  public final TextView textViewPurchaseStatus;

  /**
   * All six view parameters share the TextView type, so the argument order here and in bind's
   * constructor call is the only thing that pairs each view with its field; a swap compiles
   * silently.
   */
  public VhPayPlusTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPurchaseStatus, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewDescription,
      @NonNull TextView textViewMethod, @NonNull TextView textViewPurchaseStatus) {
    this.rootView = rootView;
    this.labelPurchaseStatus = labelPurchaseStatus;
    this.textViewAmount = textViewAmount;
    this.textViewDateTime = textViewDateTime;
    this.textViewDescription = textViewDescription;
    this.textViewMethod = textViewMethod;
    this.textViewPurchaseStatus = textViewPurchaseStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPayPlusTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; adding to parent is done once below, and only
    // works with a non-null parent.
    View root = inflater.inflate(R.layout.vh_pay_plus_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPayPlusTransactionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, with label_purchase_status and text_view_amount present but text_view_date_time
    // absent, the message names text_view_date_time.
    missingId: {
      id = R.id.label_purchase_status;
      TextView labelPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.text_view_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_method;
      TextView textViewMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewMethod == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_status;
      TextView textViewPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseStatus == null) {
        break missingId;
      }

      return new VhPayPlusTransactionItemBinding((ConstraintLayout) rootView, labelPurchaseStatus,
          textViewAmount, textViewDateTime, textViewDescription, textViewMethod,
          textViewPurchaseStatus);
    }
    // Reached only by a break. The id is turned into its resource name for the message, and the
    // exception propagates out of inflate as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
