/*
 * Binds the vh_ebook_widget_banner_v2 layout to a banner view pager and its dot indicator, both
 * non-null. inflate creates the view against a parent, attaches it only on request, and hands it
 * to bind. bind finds the pager first and then the indicator, and only with both present builds
 * the binding around the root ConstraintLayout. A missing one is reported by resource name in a
 * NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;
import com.melnevex.tunwalai.android.view.WrapContentAutoScrollViewPager;

public final class VhEbookWidgetBannerV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The project's WrapContentAutoScrollViewPager; the lookup result is cast to this class on
   * assignment.
   */
  @NonNull
  public final WrapContentAutoScrollViewPager viewPagerBanner;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  public VhEbookWidgetBannerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentAutoScrollViewPager viewPagerBanner,
      @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPagerBanner = viewPagerBanner;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with false keeps the returned root as the banner item itself; parent supplies layout
   * params and receives the view only when attachToParent is true.
   */
  @NonNull
  public static VhEbookWidgetBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_widget_banner_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetBannerV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The pager is checked first, so if both views are missing the message names
    // view_pager_banner.
    missingId: {
      id = R.id.view_pager_banner;
      WrapContentAutoScrollViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Both views exist at this point; the root cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new VhEbookWidgetBannerV2Binding((ConstraintLayout) rootView, viewPagerBanner,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
