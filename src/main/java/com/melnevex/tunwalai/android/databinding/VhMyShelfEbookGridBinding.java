/*
 * Binds the vh_my_shelf_ebook_grid layout, a cover with overlay icons, a download progress view
 * and title and author text. inflate builds the view tree detached, attaches it only when asked
 * and passes the root to bind. bind looks up the ten child views in declaration order. It returns
 * a binding only when all of them are found, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DownloadProgressView;

public final class VhMyShelfEbookGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * This is the app's own view class, so the inferred cast in bind fails if the layout puts a
   * different view class under download_progress_view.
   */
  @NonNull
  public final DownloadProgressView downloadProgressView;

  /**
   * Unlike the list binding, which has only icon_tick, this layout provides both icon_checked and
   * icon_tick.
   */
  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  /**
   * Typed as FrameLayout here, while the status and list bindings read layout_cover as a CardView,
   * so each layout file decides the type.
   */
  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewEbookName;

  public VhMyShelfEbookGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull DownloadProgressView downloadProgressView,
      @NonNull ImageView iconChecked, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ImageView img3DotItem, @NonNull FrameLayout layoutCover,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewEbookName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.downloadProgressView = downloadProgressView;
    this.iconChecked = iconChecked;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewEbookName = textViewEbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyShelfEbookGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params sized for that
    // parent while keeping the choice to attach for the next step.
    View root = inflater.inflate(R.layout.vh_my_shelf_ebook_grid, parent, false);
    // parent is nullable, but this branch calls addView on it, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyShelfEbookGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a missing view, id keeps the id of the failed lookup; if icon_checked is absent, the
    // throw names icon_checked, and none of the later ids are tried.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.download_progress_view;
      // findChildViewById returns null for an absent id rather than throwing, which is what the
      // following check relies on.
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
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
      // The lookup's generic result takes its type from this local, so a different class under
      // layout_cover fails here with ClassCastException, not with the missing-view message.
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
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

      // The root cast to ConstraintLayout happens only after all lookups pass, so a wrong root
      // type is reported only when every child exists.
      return new VhMyShelfEbookGridBinding((ConstraintLayout) rootView, badgeExclusive,
          downloadProgressView, iconChecked, iconTick, imageViewContentType, imageViewCover,
          img3DotItem, layoutCover, textViewAuthorName, textViewEbookName);
    }
    // Converts the failing numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
