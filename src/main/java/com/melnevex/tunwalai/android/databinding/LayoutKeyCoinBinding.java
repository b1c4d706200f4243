/*
 * Binds a LinearLayout root that holds two ConstraintLayout groups, one for coin and one for key,
 * each with icons and texts, plus a line view and a remaining-time text. bind performs ten lookups
 * in a fixed order and builds the binding only when all of them succeed. A single missing view
 * aborts with a NullPointerException that names it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutKeyCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconAddCoin;

  @NonNull
  public final ImageView iconAddKey;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView iconKey;

  /**
   * Found by ID anywhere under the root, since findChildViewById searches each child's whole
   * subtree; the icons and texts may therefore sit inside this group.
   */
  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutKey;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView textViewMyKey;

  @NonNull
  public final TextView textViewMyKeyTimeRemaining;

  public LayoutKeyCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconAddCoin,
      @NonNull ImageView iconAddKey, @NonNull ImageView iconCoin, @NonNull ImageView iconKey,
      @NonNull ConstraintLayout layoutCoin, @NonNull ConstraintLayout layoutKey,
      @NonNull View line1, @NonNull TextView textViewMyCoin, @NonNull TextView textViewMyKey,
      @NonNull TextView textViewMyKeyTimeRemaining) {
    this.rootView = rootView;
    this.iconAddCoin = iconAddCoin;
    this.iconAddKey = iconAddKey;
    this.iconCoin = iconCoin;
    this.iconKey = iconKey;
    this.layoutCoin = layoutCoin;
    this.layoutKey = layoutKey;
    this.line1 = line1;
    this.textViewMyCoin = textViewMyCoin;
    this.textViewMyKey = textViewMyKey;
    this.textViewMyKeyTimeRemaining = textViewMyKeyTimeRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyCoinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each check overwrites id before its lookup, so on a break id names exactly the view that
    // failed; if icon_key and layout_coin are both missing, the message names icon_key because it
    // is checked first.
    missingId: {
      id = R.id.icon_add_coin;
      ImageView iconAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconAddCoin == null) {
        break missingId;
      }

      id = R.id.icon_add_key;
      ImageView iconAddKey = ViewBindings.findChildViewById(rootView, id);
      if (iconAddKey == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.icon_key;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_key;
      ConstraintLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      // This ID constant is read from the com.facebook R class rather than the app's own R, and
      // the layout's line view must carry that same ID for the lookup to succeed.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.text_view_my_coin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.text_view_my_key;
      TextView textViewMyKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKey == null) {
        break missingId;
      }

      id = R.id.text_view_my_key_time_remaining;
      TextView textViewMyKeyTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKeyTimeRemaining == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a ConstraintLayout root would throw
      // ClassCastException here.
      return new LayoutKeyCoinBinding((LinearLayout) rootView, iconAddCoin, iconAddKey, iconCoin,
          iconKey, layoutCoin, layoutKey, line1, textViewMyCoin, textViewMyKey,
          textViewMyKeyTimeRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
