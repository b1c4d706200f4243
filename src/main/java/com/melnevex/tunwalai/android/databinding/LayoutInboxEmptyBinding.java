/*
 * Holds typed references to the image and text inside an empty-inbox ConstraintLayout, looked up
 * once by bind. bind checks image_view_empty_list before textView11 and throws with the resource
 * name of the first missing ID. A binding is returned only when both views are found.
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

public final class LayoutInboxEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final TextView textView11;

  public LayoutInboxEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEmptyList, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.imageViewEmptyList = imageViewEmptyList;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInboxEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_empty_list;
      ImageView imageViewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast needs the passed view to be a ConstraintLayout; any other root type throws
      // ClassCastException after both children were found.
      return new LayoutInboxEmptyBinding((ConstraintLayout) rootView, imageViewEmptyList,
          textView11);
    }
    // Only reached by a break; id is then the constant whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
