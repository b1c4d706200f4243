/*
 * Holds typed references to the views of the vh_new_rank layout. The root is a ConstraintLayout
 * holding a cover card, badge and end-state images, position, category, title and description
 * text, and coin and view counters that each have an icon. inflate builds the layout under a
 * parent and hands it to bind, or a caller can pass an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when every one is
 * found; otherwise it throws with the resource name of the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhNewRankBinding implements ViewBinding {
  /**
   * Root of the row; bind passes this same object as llNewRankRoot, so both fields refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout llCoinCount;

  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final ConstraintLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewNewCatagory;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final DrawableTextView textViewNewRankDesc;

  @NonNull
  public final DrawableTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final AppCompatTextView textViewPosition;

  /**
   * Only stores the given references, with no lookups or checks; bind's lookups are what tie the
   * fields to one layout.
   */
  public VhNewRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull ImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout llCoinCount, @NonNull ConstraintLayout llNewRankRoot,
      @NonNull ConstraintLayout llViewCount, @NonNull AppCompatTextView textViewNewCatagory,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull DrawableTextView textViewNewRankDesc, @NonNull DrawableTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull AppCompatTextView textViewPosition) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutCover = layoutCover;
    this.llCoinCount = llCoinCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llViewCount = llViewCount;
    this.textViewNewCatagory = textViewNewCatagory;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.textViewPosition = textViewPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only for layout params and returns the
    // inflated view itself, not the parent; the add below then happens only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.vh_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose descendants carry all fourteen ids below; the root is
   * cast partway through, after the first seven lookups.
   */
  @NonNull
  public static VhNewRankBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the throw below, and
    // only a run where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id; the result is cast to the declared type, so a view of another class
      // under that id fails with ClassCastException.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_coin_count;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_new_rank_book;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.ll_coin_count;
      ConstraintLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      // The root itself serves as llNewRankRoot, so there is no search or null check here; the
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.ll_view_count;
      ConstraintLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textView_new_catagory;
      AppCompatTextView textViewNewCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewCatagory == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_coin_count;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_desc;
      DrawableTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      DrawableTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_view_count;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_position;
      AppCompatTextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new VhNewRankBinding((ConstraintLayout) rootView, badgeExclusive, imageViewCoinCount,
          imageViewEndStat, imageViewNewRankBook, imageViewViewCount, layoutCover, llCoinCount,
          llNewRankRoot, llViewCount, textViewNewCatagory, textViewNewRankCoinCount,
          textViewNewRankDesc, textViewNewRankTitle, textViewNewRankViewCount, textViewPosition);
    }
    // Example: if only layout_cover is absent, the first five lookups pass, id is left as
    // R.id.layout_cover, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout fails here with the missing view named, rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
