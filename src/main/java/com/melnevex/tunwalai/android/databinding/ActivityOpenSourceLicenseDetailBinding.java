/*
 * Binds the two required children of the activity_open_source_license_detail layout, a text view
 * and a toolbar, under a LinearLayout root. Both inflate overloads finish in bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first child that is absent.
 * getRoot hands back the root as stored.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityOpenSourceLicenseDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewOpenSourceDetail;

  @NonNull
  public final Toolbar toolbar;

  public ActivityOpenSourceLicenseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewOpenSourceDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textViewOpenSourceDetail = textViewOpenSourceDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself; attaching happens just below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_source_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceLicenseDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, text view then toolbar, and break on the first null so id
    // still names that view.
    missingId: {
      id = R.id.textViewOpenSourceDetail;
      TextView textViewOpenSourceDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenSourceDetail == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityOpenSourceLicenseDetailBinding((LinearLayout) rootView,
          textViewOpenSourceDetail, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
