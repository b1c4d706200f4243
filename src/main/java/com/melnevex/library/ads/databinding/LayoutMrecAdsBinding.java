/*
 * Binds the MREC ad layout: a LinearLayout root holding a background image, a RelativeLayout
 * container and a placeholder image, each kept as a final field. inflate builds the view tree
 * detached, attaches it only on request, then defers to bind. bind resolves the three children by
 * id in order and fails fast with a NullPointerException carrying the resource name of the first
 * one absent.
 */
package com.melnevex.library.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.R;

public final class LayoutMrecAdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final ImageView imageBgAds;
  
  @NonNull
  public final RelativeLayout layoutAdsContrainner;
  
  @NonNull
  public final ImageView obmrecPlaceHolder;
  
  public LayoutMrecAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBgAds,
      @NonNull RelativeLayout layoutAdsContrainner, @NonNull ImageView obmrecPlaceHolder) {
    this.rootView = rootView;
    this.imageBgAds = imageBgAds;
    this.layoutAdsContrainner = layoutAdsContrainner;
    this.obmrecPlaceHolder = obmrecPlaceHolder;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static LayoutMrecAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout's own root; addView then attaches
    // it manually when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mrec_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static LayoutMrecAdsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup jumps past the constructor call
    // and leaves id set to the missing view's id.
    missingId: {
      id = R.id.image_bg_ads;
      ImageView imageBgAds = ViewBindings.findChildViewById(rootView, id);
      if (imageBgAds == null) {
        break missingId;
      }

      id = R.id.layout_ads_contrainner;
      RelativeLayout layoutAdsContrainner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContrainner == null) {
        break missingId;
      }

      id = R.id.obmrec_place_holder;
      ImageView obmrecPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (obmrecPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast needs the root to be a
      // LinearLayout.
      return new LayoutMrecAdsBinding((LinearLayout) rootView, imageBgAds, layoutAdsContrainner,
          obmrecPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
