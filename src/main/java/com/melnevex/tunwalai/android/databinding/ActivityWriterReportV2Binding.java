/*
 * Wraps the views of a second writer report layout: a toolbar with back and info icons and a
 * title, a content LinearLayout, a tab layout and a view pager. inflate builds the view tree from
 * R.layout.activity_writer_report_v2 and hands it to bind, which fetches seven children by id and
 * constructs the binding. bind can also be called on its own for a tree inflated elsewhere. A
 * missing child makes bind throw, so a returned binding has every field set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

public final class ActivityWriterReportV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewInfo;

  @NonNull
  public final LinearLayout linearLayoutContentLayout;

  @NonNull
  public final TunwalaiTabLayout tabLayoutWriterLayoutMain;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPagerWriterLayoutMain;

  public ActivityWriterReportV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull AppCompatImageView imageViewInfo,
      @NonNull LinearLayout linearLayoutContentLayout,
      @NonNull TunwalaiTabLayout tabLayoutWriterLayoutMain, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPagerWriterLayoutMain) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewInfo = imageViewInfo;
    this.linearLayoutContentLayout = linearLayoutContentLayout;
    this.tabLayoutWriterLayoutMain = tabLayoutWriterLayoutMain;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerWriterLayoutMain = viewPagerWriterLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriterReportV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that parent, then
   * attaches by hand. Setting attachToParent to true requires a non-null parent, because addView
   * is called on it.
   */
  @NonNull
  public static ActivityWriterReportV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_writer_report_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception comes after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWriterReportV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. id keeps the last id tried, so on a
    // break it names the missing view.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_info;
      AppCompatImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout_contentLayout;
      LinearLayout linearLayoutContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContentLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout_writerLayout_main;
      TunwalaiTabLayout tabLayoutWriterLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWriterLayoutMain == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // This id comes from the com.appodeal.ads R class rather than the app's own, so the layout's
      // Toolbar must use the id that class defines.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager_writerLayout_main;
      ViewPager viewPagerWriterLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWriterLayoutMain == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWriterReportV2Binding((LinearLayout) rootView, imageViewBack, imageViewInfo,
          linearLayoutContentLayout, tabLayoutWriterLayoutMain, textViewToolbarTitle, toolbar,
          viewPagerWriterLayoutMain);
    }
    // Turns the remembered integer id into a readable resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
