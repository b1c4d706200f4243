/*
 * Binds the vh_my_shelf_ebook_list layout, the row form of a shelf entry with cover, icons,
 * download progress and text for the title, author and update date. inflate builds the view tree
 * detached, optionally adds it to the parent and passes the root to bind. bind looks up eleven
 * child views in a fixed order and stops at the first one missing, throwing a NullPointerException
 * that names it. Compared with the grid binding, this layout has no icon_checked but adds
 * layout_title_name and text_view_update_date.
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
import com.melnevex.tunwalai.android.view.DownloadProgressView;

public final class VhMyShelfEbookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  /**
   * Typed as CardView here, while the grid binding reads the same id name as a FrameLayout.
   */
  @NonNull
  public final CardView layoutCover;

  /**
   * A nested ConstraintLayout inside the root, so callers can change the whole title block's
   * visibility or layout params through this one view.
   */
  @NonNull
  public final ConstraintLayout layoutTitleName;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewEbookName;

  @NonNull
  public final TextView textViewUpdateDate;

  public VhMyShelfEbookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull DownloadProgressView downloadProgressView,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout layoutTitleName,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewEbookName,
      @NonNull TextView textViewUpdateDate) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.downloadProgressView = downloadProgressView;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutTitleName = layoutTitleName;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewEbookName = textViewEbookName;
    this.textViewUpdateDate = textViewUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyShelfEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while the view stays detached, so the row is measured for
    // that parent whether or not it is added here.
    View root = inflater.inflate(R.layout.vh_my_shelf_ebook_list, parent, false);
    // The parameter is nullable, yet this branch calls addView on it, so a caller asking to attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a binding failure leaves an already added view in parent.
    return bind(root);
  }

  @NonNull
  public static VhMyShelfEbookListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order and the first failure decides the message; for example, a
    // layout lacking both icon_tick and text_view_update_date is reported as missing icon_tick.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.download_progress_view;
      // The result is cast to the app's own DownloadProgressView class, so another view class
      // under this id throws ClassCastException instead of the missing-view error.
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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

      id = R.id.img_3_dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_title_name;
      // Found by findChildViewById, which searches below rootView and returns null when the id is
      // absent.
      ConstraintLayout layoutTitleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleName == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_ebook_name;
      TextView textViewEbookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookName == null) {
        break missingId;
      }

      id = R.id.text_view_update_date;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      // Reached only with all eleven views found, and the root is cast to ConstraintLayout only at
      // this point.
      return new VhMyShelfEbookListBinding((ConstraintLayout) rootView, badgeExclusive,
          downloadProgressView, iconTick, imageViewContentType, imageViewCover, img3DotItem,
          layoutCover, layoutTitleName, textViewAuthorName, textViewEbookName, textViewUpdateDate);
    }
    // The id left by the break is turned into its resource name, such as one ending in
    // id/text_view_update_date, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
