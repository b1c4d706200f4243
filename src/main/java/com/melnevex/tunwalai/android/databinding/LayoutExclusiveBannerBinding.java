/*
 * Binds a ConstraintLayout root to its image view and synopsis text, looking both up once by ID so
 * later code uses the typed fields directly. bind checks the image first, then the text, and
 * throws naming whichever is missing first. It declares no inflate method, so the caller must
 * supply an already inflated view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutExclusiveBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewExclusive;

  @NonNull
  public final TextView textViewSynopsis;

  public LayoutExclusiveBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewExclusive, @NonNull TextView textViewSynopsis) {
    this.rootView = rootView;
    this.imageViewExclusive = imageViewExclusive;
    this.textViewSynopsis = textViewSynopsis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExclusiveBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // findChildViewById searches only below the root, so these two IDs must belong to descendants,
    // not to the root itself.
    missingId: {
      id = R.id.imageView_exclusive;
      AppCompatImageView imageViewExclusive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExclusive == null) {
        break missingId;
      }

      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      return new LayoutExclusiveBannerBinding((ConstraintLayout) rootView, imageViewExclusive,
          textViewSynopsis);
    }
    // id still holds the constant of the failed lookup; for example, it is text_view_synopsis when
    // the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
