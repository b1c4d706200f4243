/*
 * Wraps the views of the confirm-purchase-chapter layout in one object, so callers reach them as
 * typed final fields instead of repeated ID lookups. Either inflate overload inflates the layout
 * resource and hands the resulting root to bind, and bind may also be called directly on a view
 * that already holds this layout. bind resolves fourteen child views in a fixed order and either
 * builds the binding or throws as soon as one is absent, so a binding returned by bind has no null
 * field. The root must be a LinearLayout, because bind casts it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutConfirmPurchaseChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imageViewCoverHead;

  @NonNull
  public final ImageView imgCurrency;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfoPurchase;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutThanksYou;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUse;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores the given views as they are, with no checks; bind is the path that confirms each one
   * exists before calling this.
   */
  public LayoutConfirmPurchaseChapterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imgCurrency, @NonNull CardView layoutImageCover,
      @NonNull ConstraintLayout layoutInfo, @NonNull LinearLayout layoutInfoPurchase,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutThanksYou,
      @NonNull TextView textProgress, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtUse, @NonNull TextView txtValue, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageViewCoverHead = imageViewCoverHead;
    this.imgCurrency = imgCurrency;
    this.layoutImageCover = layoutImageCover;
    this.layoutInfo = layoutInfo;
    this.layoutInfoPurchase = layoutInfoPurchase;
    this.layoutProgress = layoutProgress;
    this.layoutThanksYou = layoutThanksYou;
    this.textProgress = textProgress;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtUse = txtUse;
    this.txtValue = txtValue;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, so callers get the root with its
    // concrete type and need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attachToParent is true: a non-null parent only
    // supplies the root's layout params, and the explicit addView below does the attaching. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path,
    // and id still holds the ID whose lookup returned null. For example, if btn_confirm is found
    // but image_view_cover_head is not, the message names image_view_cover_head and none of the
    // later lookups run.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_view_cover_head;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.img_currency;
      ImageView imgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrency == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_purchase;
      LinearLayout layoutInfoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoPurchase == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_thanks_you;
      LinearLayout layoutThanksYou = ViewBindings.findChildViewById(rootView, id);
      if (layoutThanksYou == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Unlike the other IDs, this one comes from the R class of the shared models package, so the
      // layout must use that package's txt_title ID for the lookup to match.
      id = com.melnevex.shared.models.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_use;
      TextView txtUse = ViewBindings.findChildViewById(rootView, id);
      if (txtUse == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root of any other type still fails here
      // with a ClassCastException.
      return new LayoutConfirmPurchaseChapterBinding((LinearLayout) rootView, btnConfirm,
          imageViewCoverHead, imgCurrency, layoutImageCover, layoutInfo, layoutInfoPurchase,
          layoutProgress, layoutThanksYou, textProgress, txtSubTitle, txtTitle, txtUse, txtValue,
          viewFlipper);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
