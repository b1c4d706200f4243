/*
 * Wraps the item_payment_channel_list layout in typed fields for a card, an icon and a title.
 * inflate builds the views and calls bind, which looks up the three ids in order and constructs
 * the binding. If any of them is missing, bind throws a NullPointerException that names the first
 * absent id instead of returning a partly filled object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemPaymentChannelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child card found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final CardView paymentChannelContainer;

  @NonNull
  public final ImageView paymentChannelIconImageView;

  @NonNull
  public final TextView paymentChannelTitleTextView;

  public ItemPaymentChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView paymentChannelContainer,
      @NonNull ImageView paymentChannelIconImageView,
      @NonNull TextView paymentChannelTitleTextView) {
    this.rootView = rootView;
    this.paymentChannelContainer = paymentChannelContainer;
    this.paymentChannelIconImageView = paymentChannelIconImageView;
    this.paymentChannelTitleTextView = paymentChannelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the manual addView below attaches it, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChannelListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.paymentChannelContainer;
      // A null result breaks out immediately, so the icon and title lookups are skipped.
      CardView paymentChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelContainer == null) {
        break missingId;
      }

      id = R.id.paymentChannelIconImageView;
      ImageView paymentChannelIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelIconImageView == null) {
        break missingId;
      }

      id = R.id.paymentChannelTitleTextView;
      TextView paymentChannelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelTitleTextView == null) {
        break missingId;
      }

      // All three lookups succeeded; the unchecked cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemPaymentChannelListBinding((ConstraintLayout) rootView,
          paymentChannelContainer, paymentChannelIconImageView, paymentChannelTitleTextView);
    }
    // Example: if paymentChannelContainer and paymentChannelIconImageView are found but the title
    // view is not, id is R.id.paymentChannelTitleTextView, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
