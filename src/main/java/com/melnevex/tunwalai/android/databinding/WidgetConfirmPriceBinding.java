/*
 * Binds a price display widget with a coin part, a key part and a free label. inflate builds
 * R.layout.widget_confirm_price, and bind resolves seven IDs and holds two ConstraintLayout Groups
 * next to the images and text views. Callers can show or hide a whole part through its Group,
 * since ConstraintLayout applies a Group's visibility to every view the Group references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetConfirmPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group draws nothing of its own; the views it controls are listed by reference IDs on the
   * Group, not by anything in this class.
   */
  @NonNull
  public final Group groupCoin;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewKey;

  public WidgetConfirmPriceBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCoin,
      @NonNull Group groupKey, @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewKey,
      @NonNull TextView textViewCoin, @NonNull TextView textViewFree,
      @NonNull TextView textViewKey) {
    this.rootView = rootView;
    this.groupCoin = groupCoin;
    this.groupKey = groupKey;
    this.imageViewCoin = imageViewCoin;
    this.imageViewKey = imageViewKey;
    this.textViewCoin = textViewCoin;
    this.textViewFree = textViewFree;
    this.textViewKey = textViewKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfirmPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has parent's layout params but no parent, so
    // the caller must add it itself or hand it to a container that does.
    View root = inflater.inflate(R.layout.widget_confirm_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfirmPriceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // The Groups are checked before the other views. findChildViewById matches by ID only, so the
    // declared variable type sets the expected class, and a view of another class under that ID
    // fails at the assignment with ClassCastException rather than being reported as missing.
    missingId: {
      id = R.id.group_coin;
      Group groupCoin = ViewBindings.findChildViewById(rootView, id);
      if (groupCoin == null) {
        break missingId;
      }

      id = R.id.group_key;
      Group groupKey = ViewBindings.findChildViewById(rootView, id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.image_view_coin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.image_view_key;
      ImageView imageViewKey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKey == null) {
        break missingId;
      }

      id = R.id.text_view_coin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.text_view_free;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      id = R.id.text_view_key;
      TextView textViewKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewKey == null) {
        break missingId;
      }

      return new WidgetConfirmPriceBinding((ConstraintLayout) rootView, groupCoin, groupKey,
          imageViewCoin, imageViewKey, textViewCoin, textViewFree, textViewKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
