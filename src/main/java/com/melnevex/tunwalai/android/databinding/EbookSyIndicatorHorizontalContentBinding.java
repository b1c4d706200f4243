/*
 * Binds the ebook_sy_indicator_horizontal_content layout to typed fields: an arrow image, a logo
 * image, a header layout, a RecyclerView, a "show more" text and a title text. inflate creates the
 * views and delegates to bind, which resolves the children by id in a fixed order and stops at the
 * first one it cannot find. The layout must therefore contain all six ids below a ConstraintLayout
 * root, or no binding is produced. Fields never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EbookSyIndicatorHorizontalContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * bind fills this with the root itself, cast to ConstraintLayout, so it refers to the same
   * object as rootView rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewTitle;

  public EbookSyIndicatorHorizontalContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewShowMore,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textViewShowMore = textViewShowMore;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookSyIndicatorHorizontalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so parent only supplies layout params; addView below
    // does the attaching when asked. A null parent is accepted only with attachToParent false,
    // because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.ebook_sy_indicator_horizontal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookSyIndicatorHorizontalContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // each of these ids must sit on a descendant.
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Cast instead of looked up; a root of any other type makes bind fail with
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Unlike the other ids, this one comes from com.appodeal.ads.R; the lookup works only while
      // that constant matches the id used on the list in this layout.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_show_more;
      TextView textViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowMore == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new EbookSyIndicatorHorizontalContentBinding((ConstraintLayout) rootView,
          imageViewArrowRight, imageViewLogo, layoutHeader, layoutRoot, recyclerView,
          textViewShowMore, textViewTitle);
    }
    // Runs only after a break; id then names the first missing child, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
