/*
 * Binds the layout_banner_ebook_income layout, whose ConstraintLayout root holds a single banner
 * ImageView. bind looks up that image by id and stores the root twice: once as rootView_, which
 * getRoot returns, and once as rootView, so both fields refer to the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutBannerEbookIncomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ConstraintLayout rootView;

  public LayoutBannerEbookIncomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.imageViewBanner = imageViewBanner;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutBannerEbookIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params, and attaches through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_ebook_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerEbookIncomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search does not match the
      // root itself; a root of another type throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutBannerEbookIncomeBinding((ConstraintLayout) rootView, imageViewBanner,
          layout);
    }
    // Reached only when the banner image is absent, so id here is always R.id.image_view_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
