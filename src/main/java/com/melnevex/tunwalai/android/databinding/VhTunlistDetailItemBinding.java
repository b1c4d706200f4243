/*
 * Binds the vh_tunlist_detail_item layout to typed fields: a ConstraintLayout root, five
 * ImageViews, a CardView and three TextViews. inflate creates the tree unattached, optionally adds
 * it to the parent, then delegates to bind. bind resolves the nine children in a fixed order and
 * builds the binding only after all of them are found. The first absent child ends the lookup with
 * a NullPointerException that carries its resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * The fields are public and final, so holders read them directly; the class has no setters and
 * keeps no state beyond these references.
 */
public final class VhTunlistDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Takes the references as given; unlike bind, it performs no lookups and does not verify that
   * the views match the layout.
   */
  public VhTunlistDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive, @NonNull ImageView iconMore,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewStory,
      @NonNull CardView layoutCover, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.iconMore = iconMore;
    this.imageViewContentType = imageViewContentType;
    this.imageViewStory = imageViewStory;
    this.layoutCover = layoutCover;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without adding it. A RecyclerView.Adapter's onCreateViewHolder expects this unattached form,
    // because RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.vh_tunlist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistDetailItemBinding bind(@NonNull View rootView) {
    // id is set ahead of each lookup. For example, after badge_end and badge_exclusive succeed, id
    // becomes the icon_more id; if that lookup returns null, the break leaves with that value.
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

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_story;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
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

      // The root is cast to ConstraintLayout; a layout with any other root type fails here with
      // ClassCastException.
      return new VhTunlistDetailItemBinding((ConstraintLayout) rootView, badgeEnd, badgeExclusive,
          iconMore, imageViewContentType, imageViewStory, layoutCover, textViewDescription,
          textViewTitle, textViewWriterName);
    }
    // getResourceName turns the id into its package:type/name form for the message. This line is
    // reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
