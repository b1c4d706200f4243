/*
 * Holds typed references to the views of the item_chapter_preview_scheduled layout, so callers can
 * reach them without repeated id lookups. Both factories end in the single constructor: inflate
 * builds the view tree and passes its root to bind, and bind also accepts a tree that is already
 * inflated. bind checks each required child in a fixed order and throws on the first one it cannot
 * find, so a binding never holds a null field.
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

public final class ItemChapterPreviewScheduledBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClock;

  /**
   * Not looked up by id: bind assigns the cast root view here, so this field and rootView always
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewPublishTime;

  public ItemChapterPreviewScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClock, @NonNull ConstraintLayout layoutRoot, @NonNull View line,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewPublishTime) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewChapterName = textViewChapterName;
    this.textViewPublishTime = textViewPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPreviewScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so parent only supplies
    // layout parameters here. The next step does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chapter_preview_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPreviewScheduledBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. id always holds the
    // id of the last lookup tried, which is the missing one when the block is left early.
    missingId: {
      id = R.id.image_view_clock;
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // the remaining lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_publish_time;
      TextView textViewPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishTime == null) {
        break missingId;
      }

      return new ItemChapterPreviewScheduledBinding((ConstraintLayout) rootView, imageViewClock,
          layoutRoot, line, textViewChapterName, textViewPublishTime);
    }
    // Example: if only the line view is absent, the clock lookup succeeds and id becomes
    // R.id.line. The message then names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
