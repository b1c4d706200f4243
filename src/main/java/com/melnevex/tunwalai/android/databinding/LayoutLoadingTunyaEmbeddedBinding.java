/*
 * Binds a LinearLayout loading layout that holds a Lottie animation view and a loading text, and
 * exposes the root both as rootView and as groupLoading. bind looks up the animation, then the
 * text. It either returns the binding or throws a NullPointerException naming the first view not
 * found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutLoadingTunyaEmbeddedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLoading;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textViewLoading;

  public LayoutLoadingTunyaEmbeddedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLoading, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.lottieAnimationView = lottieAnimationView;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast before the lookups, so a root that is not a LinearLayout throws
   * ClassCastException even if both children exist.
   */
  @NonNull
  public static LayoutLoadingTunyaEmbeddedBinding bind(@NonNull View rootView) {
    // The root view doubles as the loading group.
    LinearLayout groupLoading = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      // The generic lookup result is checked against LottieAnimationView on assignment, so a view
      // of another class under this ID fails with ClassCastException.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.text_view_loading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      return new LayoutLoadingTunyaEmbeddedBinding((LinearLayout) rootView, groupLoading,
          lottieAnimationView, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
