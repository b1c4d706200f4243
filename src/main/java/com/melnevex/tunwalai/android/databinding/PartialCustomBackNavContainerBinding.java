/*
 * Holds references to the views of the partial_custom_back_nav_container layout: an app bar, a
 * toolbar and a fragment container under a LinearLayout root. Both inflate overloads end in bind.
 * bind looks up three child ids in order and throws a NullPointerException naming the first
 * missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class PartialCustomBackNavContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView rootFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  public PartialCustomBackNavContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView rootFragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rootFragmentContainer = rootFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialCustomBackNavContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialCustomBackNavContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_custom_back_nav_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialCustomBackNavContainerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rootFragmentContainer;
      FragmentContainerView rootFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentContainer == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class rather than this app's R. The lookup
      // only finds the view when that id value equals the one set on the layout's toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PartialCustomBackNavContainerBinding((LinearLayout) rootView, appBarLayout,
          rootFragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
