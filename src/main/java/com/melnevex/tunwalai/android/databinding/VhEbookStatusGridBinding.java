/*
 * Binds the vh_ebook_status_grid layout to typed, non-null fields for a cover with badge and
 * content-type icon, title, chapter count and countdown time. A nested LayoutCoverImgBinding
 * covers the included layout_cover_img part. inflate builds the view against a parent and calls
 * bind. bind checks the eight ids in order and binds the nested part through its own bind once its
 * view is found. The first id that cannot be found ends binding with a NullPointerException naming
 * it, and getRoot returns the root ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookStatusGridBinding implements ViewBinding {
  /**
   * Root view, cast from bind's argument, so the layout must start with a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Cover image and the title and chapter-count texts are AppCompat widgets here, so their lookups
   * are cast to those classes on assignment.
   */
  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * Binding for the included cover-image layout, not a view itself; its own fields are reached
   * through this object.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdownTime;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Stores references, including the nested binding, without checks; bind is the path that ensures
   * each exists.
   */
  public VhEbookStatusGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull LayoutCoverImgBinding layoutCoverImg,
      @NonNull AppCompatTextView textViewChapterCount,
      @NonNull TextView textViewCountdownTime, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses attachToRoot false so the returned view is the item root while parent still supplies
   * layout params; addView attaches it only when requested.
   */
  @NonNull
  public static VhEbookStatusGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_status_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookStatusGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_cover_img;
      // Found as a plain View because only its presence is checked here; its children are resolved
      // by the nested binding's bind.
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // This call happens only after the null check above, and its result is what the constructor
      // receives for layoutCoverImg.
      LayoutCoverImgBinding bindingLayoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_countdown_time;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached once all eight ids resolved; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new VhEbookStatusGridBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewContentType, imageViewCover, layoutCover, bindingLayoutCoverImg,
          textViewChapterCount, textViewCountdownTime, textViewTitle);
    }
    // id still names the lookup that failed, such as R.id.text_view_countdown_time, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
