/*
 * Gives typed access to the three child views of the favorites screen's layout, which sits under a
 * LinearLayout root. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the content frame, the back image and the toolbar in that order and throws with the id
 * name of the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final ImageView imageViewFavoriteBack;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentMain, @NonNull ImageView imageViewFavoriteBack,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.imageViewFavoriteBack = imageViewFavoriteBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved and the returned view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflate time, so the parent only supplies layout params; attachment,
    // if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // A break leaves id set to the failing lookup; for example, if content_main is present but
    // image_view_favorite_back is not, the message names image_view_favorite_back.
    missingId: {
      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.image_view_favorite_back;
      ImageView imageViewFavoriteBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteBack == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFavoriteBinding((LinearLayout) rootView, contentMain,
          imageViewFavoriteBack, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
