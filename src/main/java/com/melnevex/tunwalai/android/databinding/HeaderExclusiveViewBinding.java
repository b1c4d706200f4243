/*
 * Binds a ConstraintLayout header made of an image, a header title, a subheader and a see-all
 * text. bind looks up the four children by id in that order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never holds a null view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class HeaderExclusiveViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSeeAll;

  @NonNull
  public final TextView textViewSubHeader;

  public HeaderExclusiveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHeader, @NonNull TextView textViewHeader,
      @NonNull TextView textViewSeeAll, @NonNull TextView textViewSubHeader) {
    this.rootView = rootView;
    this.imageViewHeader = imageViewHeader;
    this.textViewHeader = textViewHeader;
    this.textViewSeeAll = textViewSeeAll;
    this.textViewSubHeader = textViewSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated elsewhere; this class has no inflate method, so the caller owns
   * inflating and attaching the layout.
   */
  @NonNull
  public static HeaderExclusiveViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The mixed casing of imageView_header and text_view_header must match the layout's ids
      // exactly, since the R.id fields are named after them.
      id = R.id.imageView_header;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      TextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_sub_header;
      TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      return new HeaderExclusiveViewBinding((ConstraintLayout) rootView, imageViewHeader,
          textViewHeader, textViewSeeAll, textViewSubHeader);
    }
    // id still holds the failed lookup's id here; for example, if only text_view_sub_header is
    // absent, the first three checks pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
