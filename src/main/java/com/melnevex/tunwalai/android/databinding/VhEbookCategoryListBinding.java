/*
 * Binds the vh_ebook_category_list layout, a ConstraintLayout root with one category image and one
 * category label. inflate creates the tree and hands its root to bind. bind returns a binding only
 * when both views are found and otherwise throws a NullPointerException naming the absent id, so
 * both fields of a returned binding are non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookCategoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final TextView textViewCategory;

  public VhEbookCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCategory, @NonNull TextView textViewCategory) {
    this.rootView = rootView;
    this.imageViewCategory = imageViewCategory;
    this.textViewCategory = textViewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the item root; if attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.vh_ebook_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookCategoryListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // The image is checked first, so when both views are missing only image_view_category is
      // named.
      id = R.id.image_view_category;
      ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new VhEbookCategoryListBinding((ConstraintLayout) rootView, imageViewCategory,
          textViewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
