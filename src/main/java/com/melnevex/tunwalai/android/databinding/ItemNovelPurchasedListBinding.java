/*
 * Binds the purchased novel list item: a ConstraintLayout root with a cover card, thumbnail,
 * content type icon, exclusive badge, an inner content layout, and title and writer texts. inflate
 * creates the tree detached, attaches it when asked and passes its root to bind. bind finds seven
 * children by id in declaration order and throws, naming the first one missing. The
 * novelReadHistoryContainer field is not a child but the root itself, so the binding exposes the
 * same view twice.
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

public final class ItemNovelPurchasedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Inner ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final CardView layoutCover;

  /**
   * Same object as rootView; bind assigns it from the root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  public ItemNovelPurchasedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewNovelThumbnail,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewNovelName, @NonNull TextView textViewNovelWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewContentType = imageViewContentType;
    this.imageViewNovelThumbnail = imageViewNovelThumbnail;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewNovelName = textViewNovelName;
    this.textViewNovelWriterName = textViewNovelWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelPurchasedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own root, which bind requires; attaching
    // is done by the next step.
    View root = inflater.inflate(R.layout.item_novel_purchased_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelPurchasedListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewNovelThumbnail;
      ImageView imageViewNovelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as the container, so it cannot be reported
      // missing and id is left unchanged. The cast throws ClassCastException for a root that is
      // not a ConstraintLayout, before textViewNovelName is searched.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewNovelName;
      TextView textViewNovelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelName == null) {
        break missingId;
      }

      id = R.id.textViewNovelWriterName;
      TextView textViewNovelWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelWriterName == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; a root missing only
      // textViewNovelWriterName instead jumps out after six.
      return new ItemNovelPurchasedListBinding((ConstraintLayout) rootView, badgeExclusive, clContent,
          imageViewContentType, imageViewNovelThumbnail, layoutCover, novelReadHistoryContainer,
          textViewNovelName, textViewNovelWriterName);
    }
    // id names the failed lookup, for example R.id.layout_cover if the cover card is absent; views
    // already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
