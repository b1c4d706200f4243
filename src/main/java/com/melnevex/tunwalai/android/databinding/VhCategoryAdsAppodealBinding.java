/*
 * Binds a sponsored-content row whose ConstraintLayout root holds an image preview, an ObMRECView
 * and a sponsored-by TextView. inflate creates the view unattached, optionally adds it to the
 * parent, and hands it to bind. bind looks up three children by id, takes the root itself for
 * layoutFbAppodealApp, and throws naming the first missing child.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCategoryAdsAppodealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvAdPreview;

  /**
   * bind fills this with the root view itself rather than a child, so it is the same
   * ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutFbAppodealApp;

  @NonNull
  public final ObMRECView obMrecView;

  @NonNull
  public final TextView tvSponsoredBy;

  public VhCategoryAdsAppodealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvAdPreview, @NonNull ConstraintLayout layoutFbAppodealApp,
      @NonNull ObMRECView obMrecView, @NonNull TextView tvSponsoredBy) {
    this.rootView = rootView;
    this.imvAdPreview = imvAdPreview;
    this.layoutFbAppodealApp = layoutFbAppodealApp;
    this.obMrecView = obMrecView;
    this.tvSponsoredBy = tvSponsoredBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryAdsAppodealBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives the root the parent's layout params. The addView below is the
    // only place it gets attached.
    View root = inflater.inflate(R.layout.vh_category_ads_appodeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryAdsAppodealBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imvAdPreview;
      ImageView imvAdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvAdPreview == null) {
        break missingId;
      }

      // Assigned by cast instead of lookup because findChildViewById never matches the root it
      // searches from. A root of another type throws ClassCastException here, between the preview
      // and MREC checks.
      ConstraintLayout layoutFbAppodealApp = (ConstraintLayout) rootView;

      id = R.id.obMrecView;
      ObMRECView obMrecView = ViewBindings.findChildViewById(rootView, id);
      if (obMrecView == null) {
        break missingId;
      }

      id = R.id.tvSponsoredBy;
      TextView tvSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsoredBy == null) {
        break missingId;
      }

      return new VhCategoryAdsAppodealBinding((ConstraintLayout) rootView, imvAdPreview,
          layoutFbAppodealApp, obMrecView, tvSponsoredBy);
    }
    // id still holds the value of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
