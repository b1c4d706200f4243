/*
 * Wraps an inflated ad layout whose root is a LinearLayout and exposes its background image,
 * container RelativeLayout and placeholder image as final typed fields. inflate builds the layout
 * without attaching it, adds it to the parent if asked, and passes the root to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class LayoutAdavtiveBannerAdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final ImageView imageBgAds;
  
  @NonNull
  public final RelativeLayout layoutAdsContrainner;
  
  @NonNull
  public final ImageView obmrecPlaceHolder;
  
  public LayoutAdavtiveBannerAdsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBgAds, @NonNull RelativeLayout layoutAdsContrainner,
      @NonNull ImageView obmrecPlaceHolder) {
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
  public static LayoutAdavtiveBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // the parent. The root is attached by hand afterwards, so when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_adavtive_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static LayoutAdavtiveBannerAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block reports exactly that view.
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

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutAdavtiveBannerAdsBinding((LinearLayout) rootView, imageBgAds,
          layoutAdsContrainner, obmrecPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
