/*
 * Holds typed references to the views of the reward bar layout, whose root is a
 * HorizontalScrollView. inflate builds the layout and passes the root to bind. bind finds sixteen
 * required children by ID and hands them, with the root, to the constructor. bind can also be
 * called on a root the caller inflated itself. Afterwards the object only keeps these references
 * and returns the root from getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutRewardBarBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clKey;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView imvAddCoin;

  @NonNull
  public final ImageView imvAddKey;

  @NonNull
  public final ImageView imvAddVip;

  @NonNull
  public final ImageView imvCoin;

  @NonNull
  public final ImageView imvGift;

  @NonNull
  public final ImageView imvKey;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtVip;

  public LayoutRewardBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clCoin, @NonNull ConstraintLayout clGift,
      @NonNull ConstraintLayout clKey, @NonNull ConstraintLayout clVip,
      @NonNull ImageView imvAddCoin, @NonNull ImageView imvAddKey, @NonNull ImageView imvAddVip,
      @NonNull ImageView imvCoin, @NonNull ImageView imvGift, @NonNull ImageView imvKey,
      @NonNull TextView tvHeader, @NonNull TextView tvHeader1, @NonNull TextView tvHeader2,
      @NonNull TextView txtCoin, @NonNull TextView txtKey, @NonNull TextView txtVip) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.clGift = clGift;
    this.clKey = clKey;
    this.clVip = clVip;
    this.imvAddCoin = imvAddCoin;
    this.imvAddKey = imvAddKey;
    this.imvAddVip = imvAddVip;
    this.imvCoin = imvCoin;
    this.imvGift = imvGift;
    this.imvKey = imvKey;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.txtCoin = txtCoin;
    this.txtKey = txtKey;
    this.txtVip = txtVip;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so parent only supplies layout
    // parameters. Attaching here would make inflate return parent rather than the layout root, and
    // bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.layout_reward_bar, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRewardBarBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // Each step sets id before its lookup, and the lookups run in a fixed order, so only the first
    // absent view is reported. For example, if cl_coin and cl_gift exist but cl_key does not, the
    // block exits with id equal to R.id.cl_key and the later lookups never run.
    missingId: {
      id = R.id.cl_coin;
      // findChildViewById searches the descendants of rootView and returns null when none matches.
      // The result is cast to the variable's type, so a view of another class throws
      // ClassCastException instead.
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_key;
      ConstraintLayout clKey = ViewBindings.findChildViewById(rootView, id);
      if (clKey == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.imv_add_coin;
      ImageView imvAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (imvAddCoin == null) {
        break missingId;
      }

      id = R.id.imv_add_key;
      ImageView imvAddKey = ViewBindings.findChildViewById(rootView, id);
      if (imvAddKey == null) {
        break missingId;
      }

      id = R.id.imv_add_vip;
      ImageView imvAddVip = ViewBindings.findChildViewById(rootView, id);
      if (imvAddVip == null) {
        break missingId;
      }

      id = R.id.imv_coin;
      ImageView imvCoin = ViewBindings.findChildViewById(rootView, id);
      if (imvCoin == null) {
        break missingId;
      }

      id = R.id.imv_gift;
      ImageView imvGift = ViewBindings.findChildViewById(rootView, id);
      if (imvGift == null) {
        break missingId;
      }

      id = R.id.imv_key;
      ImageView imvKey = ViewBindings.findChildViewById(rootView, id);
      if (imvKey == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_header1;
      TextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_vip;
      TextView txtVip = ViewBindings.findChildViewById(rootView, id);
      if (txtVip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. Throws ClassCastException if rootView is
      // not a HorizontalScrollView.
      return new LayoutRewardBarBinding((HorizontalScrollView) rootView, clCoin, clGift, clKey,
          clVip, imvAddCoin, imvAddKey, imvAddVip, imvCoin, imvGift, imvKey, tvHeader, tvHeader1,
          tvHeader2, txtCoin, txtKey, txtVip);
    }
    // Turns the numeric ID into its package:type/name form for the message, such as one ending in
    // id/cl_key.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view thus fails when bound, rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
