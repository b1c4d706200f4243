/*
 * Binds the recommendation list screen's layout, a LinearLayout root with a content frame and a
 * toolbar. Either inflate overload ends in bind. bind finds content_main and then toolbar_rec, and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityHomeRecommendListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final Toolbar toolbarRec;

  public ActivityHomeRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentMain, @NonNull Toolbar toolbarRec) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.toolbarRec = toolbarRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies layout params until the
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_home_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRecommendListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // If both ids are missing, only content_main is reported, because its check runs first and
    // breaks out before toolbar_rec is tried.
    missingId: {
      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar_rec;
      Toolbar toolbarRec = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRec == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new ActivityHomeRecommendListBinding((LinearLayout) rootView, contentMain, toolbarRec);
    }
    // getResourceName gives the package:id/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
