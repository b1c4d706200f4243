/*
 * Binds the vh_home_bookmark_item layout: a ConstraintLayout root with two badge images, a cover
 * image, a chapter text view and a DrawableTextView for the story name. Callers use inflate, or
 * bind on an existing view; bind checks the five children in field order and throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhHomeBookmarkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final DrawableTextView textViewStoryName;

  /**
   * Keeps the arguments unchanged and checks nothing, so code calling it directly instead of
   * through bind must pass real views.
   */
  public VhHomeBookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewCover, @NonNull TextView textViewChapterName,
      @NonNull DrawableTextView textViewStoryName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.textViewChapterName = textViewChapterName;
    this.textViewStoryName = textViewStoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root; attachToParent true with a
   * null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static VhHomeBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView; the root is only cast at the return, so a
   * non-ConstraintLayout root throws ClassCastException after all five lookups pass.
   */
  @NonNull
  public static VhHomeBookmarkItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      // DrawableTextView is matched by cast like the platform types, so the view with this id must
      // be that class or a subclass.
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      return new VhHomeBookmarkItemBinding((ConstraintLayout) rootView, badgeEnd, badgeExclusive,
          imageViewCover, textViewChapterName, textViewStoryName);
    }
    // Example: with badge_end and badge_exclusive present but image_view_cover absent, id holds
    // image_view_cover and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
