/*
 * Binds a ConstraintLayout root to a lead-time image and a synopsis text, so callers set them
 * through typed fields. bind looks up the image, then the text. It either returns the binding or
 * throws a NullPointerException carrying the resource name of the first view not found.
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

public final class LayoutLeadTimeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewLeadTime;

  @NonNull
  public final TextView textViewSynopsis;

  public LayoutLeadTimeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewLeadTime, @NonNull TextView textViewSynopsis) {
    this.rootView = rootView;
    this.imageViewLeadTime = imageViewLeadTime;
    this.textViewSynopsis = textViewSynopsis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeadTimeBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The synopsis ID is also used by LayoutExclusiveBannerBinding; lookups are confined to the
    // given root, so each binding finds the view in its own layout.
    missingId: {
      id = R.id.imageView_lead_time;
      AppCompatImageView imageViewLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeadTime == null) {
        break missingId;
      }

      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      return new LayoutLeadTimeBannerBinding((ConstraintLayout) rootView, imageViewLeadTime,
          textViewSynopsis);
    }
    // getResourceName turns the int back into a package:type/name string, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
