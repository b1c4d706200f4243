/*
 * Binds the chapter unlock info panel: a ConstraintLayout with a story image and four text views
 * for the header, story, chapter and writer. bind receives an inflated root, finds the five
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * it; otherwise it returns a binding whose fields never change.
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

public final class LayoutChapterUnlockInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewStoryName;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Stores the references without checking them; only bind guarantees that none of them is null.
   */
  public LayoutChapterUnlockInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewStory, @NonNull TextView textViewChapterName,
      @NonNull TextView textViewHeader, @NonNull TextView textViewStoryName,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.imageViewStory = imageViewStory;
    this.textViewChapterName = textViewChapterName;
    this.textViewHeader = textViewHeader;
    this.textViewStoryName = textViewStoryName;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterUnlockInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; for
    // example, R.id.text_view_header if the image and chapter name were found but the header was
    // not.
    missingId: {
      id = R.id.imageViewStory;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewStoryName;
      TextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all five children are found, and any other
      // root type throws ClassCastException.
      return new LayoutChapterUnlockInfoBinding((ConstraintLayout) rootView, imageViewStory,
          textViewChapterName, textViewHeader, textViewStoryName, textViewWriterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
