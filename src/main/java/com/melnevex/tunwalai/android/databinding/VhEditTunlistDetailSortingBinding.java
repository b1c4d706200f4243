/*
 * Binds the vh_edit_tunlist_detail_sorting layout, a ConstraintLayout root with three image views
 * and two text views, to final fields. inflate creates the tree and hands it to bind. bind
 * searches for badge_end, icon_sort_chapter, image_view_story, text_view_title and
 * text_view_writer_name in that order. It either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find.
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

public final class VhEditTunlistDetailSortingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView iconSortChapter;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  public VhEditTunlistDetailSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView iconSortChapter,
      @NonNull ImageView imageViewStory, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.iconSortChapter = iconSortChapter;
    this.imageViewStory = imageViewStory;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the call returns the new root for bind, and parent only
    // contributes layout params. The view is added to parent afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailSortingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If image_view_story and text_view_writer_name are both absent, the first two lookups pass,
      // the third breaks out, and the exception names image_view_story.
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.icon_sort_chapter;
      ImageView iconSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconSortChapter == null) {
        break missingId;
      }

      id = R.id.image_view_story;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all five lookups.
      return new VhEditTunlistDetailSortingBinding((ConstraintLayout) rootView, badgeEnd,
          iconSortChapter, imageViewStory, textViewTitle, textViewWriterName);
    }
    // getResourceName converts the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
