/*
 * Holds typed references to the views of a writer report screen whose root is a LinearLayout, so
 * callers skip repeated findViewById lookups. The only way to build one from a view tree is bind,
 * which looks up nine children by id and passes them to the constructor. No inflate method exists
 * here, so callers must inflate the layout themselves before calling bind. Every field is set once
 * at construction and marked non-null, and bind throws rather than return a partial binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

public final class ActivityWriterReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconTunya;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayoutContentLayout;

  @NonNull
  public final ConstraintLayout llNoNovel;

  @NonNull
  public final LinearLayout llSelectMonth;

  @NonNull
  public final LinearLayout llSendButton;

  @NonNull
  public final AppCompatTextView postButton;

  /**
   * Holds the app's own tab layout type, so the child with id tabLayout_writerLayout must be a
   * TunwalaiTabLayout or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TunwalaiTabLayout tabLayoutWriterLayout;

  @NonNull
  public final ViewPager viewPagerWriterLayout;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found, so direct callers must pass non-null views themselves.
   */
  public ActivityWriterReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconTunya, @NonNull View line,
      @NonNull LinearLayout linearLayoutContentLayout, @NonNull ConstraintLayout llNoNovel,
      @NonNull LinearLayout llSelectMonth, @NonNull LinearLayout llSendButton,
      @NonNull AppCompatTextView postButton, @NonNull TunwalaiTabLayout tabLayoutWriterLayout,
      @NonNull ViewPager viewPagerWriterLayout) {
    this.rootView = rootView;
    this.iconTunya = iconTunya;
    this.line = line;
    this.linearLayoutContentLayout = linearLayoutContentLayout;
    this.llNoNovel = llNoNovel;
    this.llSelectMonth = llSelectMonth;
    this.llSendButton = llSendButton;
    this.postButton = postButton;
    this.tabLayoutWriterLayout = tabLayoutWriterLayout;
    this.viewPagerWriterLayout = viewPagerWriterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriterReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a search returns null and breaks out of this
    // block, id still holds the missing view's id and all later lookups are skipped. For example,
    // if icon_tunya and line are found but linearLayout_contentLayout is not, id keeps
    // R.id.linearLayout_contentLayout and the exception names that resource.
    missingId: {
      id = R.id.icon_tunya;
      AppCompatImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
      if (iconTunya == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout_contentLayout;
      LinearLayout linearLayoutContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_novel;
      ConstraintLayout llNoNovel = ViewBindings.findChildViewById(rootView, id);
      if (llNoNovel == null) {
        break missingId;
      }

      id = R.id.ll_select_month;
      LinearLayout llSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMonth == null) {
        break missingId;
      }

      id = R.id.ll_send_button;
      LinearLayout llSendButton = ViewBindings.findChildViewById(rootView, id);
      if (llSendButton == null) {
        break missingId;
      }

      id = R.id.post_button;
      AppCompatTextView postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.tabLayout_writerLayout;
      TunwalaiTabLayout tabLayoutWriterLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWriterLayout == null) {
        break missingId;
      }

      id = R.id.viewPager_writerLayout;
      ViewPager viewPagerWriterLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWriterLayout == null) {
        break missingId;
      }

      // Even when all nine children are found, this cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new ActivityWriterReportBinding((LinearLayout) rootView, iconTunya, line,
          linearLayoutContentLayout, llNoNovel, llSelectMonth, llSendButton, postButton,
          tabLayoutWriterLayout, viewPagerWriterLayout);
    }
    // Reached only through a break; getResourceName turns the stored integer id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
