/*
 * Holds references to the views of the nav_home_fragment layout: a TunwalaiNavigationView, a
 * FrameLayout container, and the root ConstraintLayout exposed under two fields. inflate delegates
 * to bind. bind looks up two child ids in order and throws a NullPointerException naming the first
 * missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView;

public final class NavHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TunwalaiNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout navHomeContainer;

  @NonNull
  public final ConstraintLayout rootView;

  public NavHomeFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TunwalaiNavigationView bottomNavigationView,
      @NonNull FrameLayout navHomeContainer, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bottomNavigationView = bottomNavigationView;
    this.navHomeContainer = navHomeContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below. A true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.nav_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // bottomNavigationView is searched before navHomeContainer, so if both are absent the error
      // names bottomNavigationView.
      id = R.id.bottomNavigationView;
      TunwalaiNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.navHomeContainer;
      FrameLayout navHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHomeContainer == null) {
        break missingId;
      }

      // The constructor takes the getRoot value first and the rootView field last. Both arguments
      // below are this same cast root.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new NavHomeFragmentBinding((ConstraintLayout) rootView, bottomNavigationView,
          navHomeContainer, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
