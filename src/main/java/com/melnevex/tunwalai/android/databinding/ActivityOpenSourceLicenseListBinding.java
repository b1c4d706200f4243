/*
 * Gives typed access to the license list screen's RecyclerView and toolbar inside a LinearLayout
 * root. inflate creates the view tree and defers to bind, which checks each required child in turn
 * and throws a NullPointerException naming the first missing id. Otherwise the constructor simply
 * stores the found views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityOpenSourceLicenseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOpenSourceLicenseList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityOpenSourceLicenseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewOpenSourceLicenseList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewOpenSourceLicenseList = recyclerViewOpenSourceLicenseList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceLicenseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceLicenseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_source_license_list, parent, false);
    // Adding happens only after inflation and only when attachToParent is true, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceLicenseListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If the RecyclerView is missing, id still holds its id when the break lands below, so the
    // message names it even though the toolbar was never searched.
    missingId: {
      id = R.id.recyclerViewOpenSourceLicenseList;
      RecyclerView recyclerViewOpenSourceLicenseList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOpenSourceLicenseList == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOpenSourceLicenseListBinding((LinearLayout) rootView,
          recyclerViewOpenSourceLicenseList, toolbar);
    }
    // Runs only after a break; the id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
