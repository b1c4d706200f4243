/*
 * Holds typed references to the views of the close-ads dialog layout and produces them either by
 * inflating that layout or by binding a tree that already exists. Both inflate overloads end in
 * bind. bind looks up each child by ID in field order and, at the first one that is absent, throws
 * a NullPointerException naming that ID. No field here is filled from the root itself; the root is
 * only cast when the holder is built.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.ui.ClipRoundLayout;

/**
 * All fields are final and are assigned once in the constructor.
 */
public final class ActivityDialogCloseAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space guideBottom;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imgPromotionBottom;

  /**
   * Declared as the app's ClipRoundLayout type, so a view with this ID that has any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ClipRoundLayout layoutMain;

  @NonNull
  public final RecyclerView listViewPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView txtTitleHeader;

  @NonNull
  public final TextView txtVipTime;

  public ActivityDialogCloseAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space guideBottom, @NonNull ImageView iconCoin, @NonNull ImageView imageViewClose,
      @NonNull ImageView imgPromotionBottom, @NonNull ClipRoundLayout layoutMain,
      @NonNull RecyclerView listViewPrice, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewMyCoin, @NonNull TextView txtTitleHeader,
      @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.iconCoin = iconCoin;
    this.imageViewClose = imageViewClose;
    this.imgPromotionBottom = imgPromotionBottom;
    this.layoutMain = layoutMain;
    this.listViewPrice = listViewPrice;
    this.progressBar = progressBar;
    this.textViewMyCoin = textViewMyCoin;
    this.txtTitleHeader = txtTitleHeader;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogCloseAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDialogCloseAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the inflater returns the layout's own root,
    // which is what bind requires. Any adding happens in the next step.
    View root = inflater.inflate(R.layout.activity_dialog_close_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but it is cast only in the return statement. A missing
   * child is therefore reported before a wrong root type is.
   */
  @NonNull
  public static ActivityDialogCloseAdsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the return, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.guide_bottom;
      Space guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.img_promotion_bottom;
      ImageView imgPromotionBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotionBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ClipRoundLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.list_view_price;
      RecyclerView listViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (listViewPrice == null) {
        break missingId;
      }

      // Its ID comes from an R class in a library package outside this app, not from this app's
      // own R class.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_my_coin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.txt_title_header;
      TextView txtTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHeader == null) {
        break missingId;
      }

      id = R.id.txt_vip_time;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // The only cast of rootView; it fails with ClassCastException if the root is another layout
      // type.
      return new ActivityDialogCloseAdsBinding((ConstraintLayout) rootView, guideBottom, iconCoin,
          imageViewClose, imgPromotionBottom, layoutMain, listViewPrice, progressBar,
          textViewMyCoin, txtTitleHeader, txtVipTime);
    }
    // id still holds the failed ID. For example, if list_view_price is missing, the four views
    // before it are found and the message names list_view_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
