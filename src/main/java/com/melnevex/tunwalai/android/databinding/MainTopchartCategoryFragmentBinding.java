/*
 * Holds references to the views of the main_topchart_category_fragment layout: a loading
 * indicator, a frame for child content and three tab labels. inflate builds the layout detached
 * from parent and then calls bind. bind looks up five child ids in order and throws a
 * NullPointerException naming the first one missing, so an instance is built only when all five
 * views were found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class MainTopchartCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Uses the same id, progressbar_loading, as the layout bound by NavCategoryFragmentBinding. This
   * works because each lookup is confined to the descendants of the root it is given.
   */
  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final FrameLayout rootContentFragment;

  @NonNull
  public final TextView tabLatestUpdate;

  @NonNull
  public final TextView tabMostSupport;

  @NonNull
  public final TextView tabMostView;

  public MainTopchartCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull FrameLayout rootContentFragment,
      @NonNull TextView tabLatestUpdate, @NonNull TextView tabMostSupport,
      @NonNull TextView tabMostView) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.rootContentFragment = rootContentFragment;
    this.tabLatestUpdate = tabLatestUpdate;
    this.tabMostSupport = tabMostSupport;
    this.tabMostView = tabMostView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTopchartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, keeps the inflater's return value the
    // layout root. parent is still used for layout params.
    View root = inflater.inflate(R.layout.main_topchart_category_fragment, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTopchartCategoryFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // This is the first assignment of id. Every break below happens after id is set, so the
      // error path always has a defined id.
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.root_content_fragment;
      FrameLayout rootContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (rootContentFragment == null) {
        break missingId;
      }

      id = R.id.tab_latest_update;
      TextView tabLatestUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tabLatestUpdate == null) {
        break missingId;
      }

      id = R.id.tab_most_support;
      TextView tabMostSupport = ViewBindings.findChildViewById(rootView, id);
      if (tabMostSupport == null) {
        break missingId;
      }

      id = R.id.tab_most_view;
      TextView tabMostView = ViewBindings.findChildViewById(rootView, id);
      if (tabMostView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a missing child is reported
      // before a wrong root type would be.
      return new MainTopchartCategoryFragmentBinding((LinearLayout) rootView, progressbarLoading,
          rootContentFragment, tabLatestUpdate, tabMostSupport, tabMostView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
