/*
 * Binds the vh_ebook_recommend_list_item layout to typed, non-null fields for a cover,
 * content-type icon, title and writer name. inflate creates the view against a parent, optionally
 * attaches it, then calls bind. bind looks up the six children in a fixed order and builds the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing resource, and getRoot returns the root ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookRecommendListItemBinding implements ViewBinding {
  /**
   * Root view, cast from bind's argument, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Stores the found references unchanged; the null checks live in bind, not here.
   */
  public VhEbookRecommendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with false and then calling addView returns the item view rather than the parent in
   * both cases, while the parent still provides layout params.
   */
  @NonNull
  public static VhEbookRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_recommend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookRecommendListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // failed, e.g. R.id.image_view_content_type if only that view is missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only with all six views found; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new VhEbookRecommendListItemBinding((ConstraintLayout) rootView, cardView,
          imageViewContentType, imageViewCover, layoutCover, textViewTitle, textViewWriterName);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
