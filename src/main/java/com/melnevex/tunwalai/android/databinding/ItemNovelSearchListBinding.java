/*
 * Binds the item_novel_search_list layout to typed fields so a search result row can be filled
 * directly. inflate creates the view tree and defers to bind, which resolves each child id in turn
 * and constructs the binding only when every lookup succeeds. When a lookup fails, the failing id
 * becomes the text of a NullPointerException. The title field is the app's own IndentTextView
 * rather than a plain TextView, so the layout must declare that exact class for that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

/**
 * Immutable once built, since all fields are final and set only in the constructor.
 */
public final class ItemNovelSearchListBinding implements ViewBinding {
  /**
   * The root ConstraintLayout of the inflated item; no other field refers to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCommentCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEndBadge;

  @NonNull
  public final AppCompatImageView imageViewNovelMedalBadge;

  @NonNull
  public final ImageView imageViewViewCount;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final TextView textViewNovelAuthor;

  @NonNull
  public final TextView textViewNovelCommentCount;

  @NonNull
  public final TextView textViewNovelDate;

  /**
   * Typed as IndentTextView, so code using this field can call that view's own methods without a
   * cast.
   */
  @NonNull
  public final IndentTextView textViewNovelTitle;

  @NonNull
  public final TextView textViewNovelViewCount;

  /**
   * Accepts the views as given and performs no null or type checks.
   */
  public ItemNovelSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewCommentCount,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewCover,
      @NonNull ImageView imageViewEndBadge,
      @NonNull AppCompatImageView imageViewNovelMedalBadge, @NonNull ImageView imageViewViewCount,
      @NonNull CardView layoutImageCover, @NonNull TextView textViewNovelAuthor,
      @NonNull TextView textViewNovelCommentCount, @NonNull TextView textViewNovelDate,
      @NonNull IndentTextView textViewNovelTitle, @NonNull TextView textViewNovelViewCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCommentCount = imageViewCommentCount;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEndBadge = imageViewEndBadge;
    this.imageViewNovelMedalBadge = imageViewNovelMedalBadge;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutImageCover = layoutImageCover;
    this.textViewNovelAuthor = textViewNovelAuthor;
    this.textViewNovelCommentCount = textViewNovelCommentCount;
    this.textViewNovelDate = textViewNovelDate;
    this.textViewNovelTitle = textViewNovelTitle;
    this.textViewNovelViewCount = textViewNovelViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated with the parent's
    // layout params and then added manually when requested, which requires a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.item_novel_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelSearchListBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      // Each lookup searches below rootView; a null result skips every later lookup and falls
      // through to the exception after the block.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_comment_count;
      ImageView imageViewCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommentCount == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEndBadge;
      ImageView imageViewEndBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndBadge == null) {
        break missingId;
      }

      id = R.id.imageViewNovelMedalBadge;
      AppCompatImageView imageViewNovelMedalBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelMedalBadge == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      ImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.textViewNovelAuthor;
      TextView textViewNovelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelAuthor == null) {
        break missingId;
      }

      id = R.id.textViewNovelCommentCount;
      TextView textViewNovelCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNovelDate;
      TextView textViewNovelDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelDate == null) {
        break missingId;
      }

      id = R.id.textViewNovelTitle;
      // findChildViewById infers its return type from this variable, so a view of a different
      // class at this id would fail with ClassCastException, not with the missing-view exception.
      IndentTextView textViewNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelTitle == null) {
        break missingId;
      }

      id = R.id.textViewNovelViewCount;
      TextView textViewNovelViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelViewCount == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemNovelSearchListBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCommentCount, imageViewContentType, imageViewCover, imageViewEndBadge,
          imageViewNovelMedalBadge, imageViewViewCount, layoutImageCover, textViewNovelAuthor,
          textViewNovelCommentCount, textViewNovelDate, textViewNovelTitle, textViewNovelViewCount);
    }
    // Example: if every view up to textViewNovelDate is found and textViewNovelTitle is not, id is
    // R.id.textViewNovelTitle, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
