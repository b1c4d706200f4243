/*
 * Binds a native-ad row: a RelativeLayout root holding a preload ImageView and a LinearLayout
 * container. inflate creates the view unattached, optionally adds it to the parent, and calls
 * bind. bind requires both children and throws naming whichever is found missing first.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCategoryAdsNativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPreloadBanner;

  @NonNull
  public final LinearLayout nativeAdContainer;

  public VhCategoryAdsNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPreloadBanner, @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.imgPreloadBanner = imgPreloadBanner;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryAdsNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view joins the parent through addView, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.vh_category_ads_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryAdsNativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // img_preload_banner is checked before native_ad_container, so if both are absent the message
    // names img_preload_banner.
    missingId: {
      id = R.id.img_preload_banner;
      ImageView imgPreloadBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgPreloadBanner == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // both lookups have passed.
      return new VhCategoryAdsNativeBinding((RelativeLayout) rootView, imgPreloadBanner,
          nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
