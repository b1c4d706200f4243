/*
 * Holds typed references to the views of the item_quote_background_list layout: a LinearLayout
 * root and one ImageView. inflate builds the view tree and hands it to bind, which looks up the
 * ImageView by id and either wraps both views or throws with the missing id's name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemQuoteBackgroundListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewQuoteBackground;

  public ItemQuoteBackgroundListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewQuoteBackground) {
    this.rootView = rootView;
    this.imageViewQuoteBackground = imageViewQuoteBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quote_background_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteBackgroundListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageViewQuoteBackground;
      ImageView imageViewQuoteBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuoteBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemQuoteBackgroundListBinding((LinearLayout) rootView,
          imageViewQuoteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
