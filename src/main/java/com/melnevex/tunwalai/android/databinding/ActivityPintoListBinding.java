/*
 * Gives typed access to the activity_pinto_list layout: a LinearLayout root holding a FrameLayout
 * content area and a Toolbar. inflate builds the tree and passes it to bind, which finds both
 * children by id, content_main first, and throws on the first one missing.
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

public final class ActivityPintoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final Toolbar toolbarRec;

  public ActivityPintoListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityPintoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPintoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root itself is returned to bind; a non-null parent only shapes
    // LayoutParams, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_pinto_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPintoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      // Reached only after content_main was found, so a failure here names toolbar_rec.
      id = R.id.toolbar_rec;
      Toolbar toolbarRec = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRec == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityPintoListBinding((LinearLayout) rootView, contentMain, toolbarRec);
    }
    // getResourceName builds the package:id/name text used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
