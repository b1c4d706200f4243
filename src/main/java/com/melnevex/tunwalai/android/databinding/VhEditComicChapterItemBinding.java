/*
 * Binds an item layout whose root is a ConstraintRoundedLayout holding two image views and two
 * text views. inflate creates the tree and bind resolves the four children in order, throwing a
 * NullPointerException that names the first one absent. getRoot returns the root typed as
 * ConstraintRoundedLayout, so callers need no cast to reach that type.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;

public final class VhEditComicChapterItemBinding implements ViewBinding {
  /**
   * The inflated root, cast by bind to ConstraintRoundedLayout; this layout has no separate
   * layoutRoot field.
   */
  @NonNull
  public final ConstraintRoundedLayout rootView;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final ImageView imageViewComicPage;

  @NonNull
  public final TextView textViewPageIndex;

  @NonNull
  public final TextView textViewProcessing;

  public VhEditComicChapterItemBinding(@NonNull ConstraintRoundedLayout rootView,
      @NonNull ImageView imageViewChecked, @NonNull ImageView imageViewComicPage,
      @NonNull TextView textViewPageIndex, @NonNull TextView textViewProcessing) {
    this.rootView = rootView;
    this.imageViewChecked = imageViewChecked;
    this.imageViewComicPage = imageViewComicPage;
    this.textViewPageIndex = textViewPageIndex;
    this.textViewProcessing = textViewProcessing;
  }

  @Override
  @NonNull
  public ConstraintRoundedLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works only with attachToParent false, since attaching calls addView on parent.
   */
  @NonNull
  public static VhEditComicChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated item rather than the parent, which is why attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.vh_edit_comic_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditComicChapterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id is set before each search so the failing view can be named. For example, if only
    // text_view_processing is absent, three lookups succeed and the fourth breaks out with id
    // equal to R.id.text_view_processing.
    missingId: {
      id = R.id.image_view_checked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.image_view_comic_page;
      ImageView imageViewComicPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComicPage == null) {
        break missingId;
      }

      id = R.id.text_view_page_index;
      TextView textViewPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewPageIndex == null) {
        break missingId;
      }

      id = R.id.text_view_processing;
      TextView textViewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is a different class.
      return new VhEditComicChapterItemBinding((ConstraintRoundedLayout) rootView,
          imageViewChecked, imageViewComicPage, textViewPageIndex, textViewProcessing);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
