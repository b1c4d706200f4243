/*
 * Gives typed access to a layout with a LinearLayout root and 27 required descendant views, among
 * them image and text views, a CardView, a FrameLayout and a Barrier. inflate builds the tree and
 * passes it to bind, which resolves each child by id in a fixed order. bind stops at the first
 * absent view and throws with its resource name. On success the constructor stores every view in a
 * final field; the root is stored twice, as rootView and as llNewRankRoot, so both name one object
 * and no lookup can fail for it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhComicRankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A Barrier is a constraint helper view that draws nothing, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final FrameLayout llBadgeRank;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Not a separate child: bind assigns it the root view itself, so changes made through it affect
   * the whole layout.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  public VhComicRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull Barrier barrierTextDate, @NonNull AppCompatImageView icNewBadge,
      @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull CardView layoutCover,
      @NonNull FrameLayout llBadgeRank, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull LinearLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewBadgeNewRankPos,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.icNewBadge = icNewBadge;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutCover = layoutCover;
    this.llBadgeRank = llBadgeRank;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding; this is the same object as llNewRankRoot.
    return rootView;
  }

  @NonNull
  public static VhComicRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater generate layout params from parent,
    // so the root's width and height attributes take effect without the view being added yet.
    View root = inflater.inflate(R.layout.vh_comic_rank_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView; with false,
    // parent may be null and the caller attaches the root later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhComicRankItemBinding bind(@NonNull View rootView) {
    // id holds the first child id that was not found when the block is left early.
    int id;
    // Every failed lookup breaks out with id still holding the id just tried, so the code after
    // the block reports exactly that view; a full pass returns from inside and never reaches the
    // throw.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById walks the root's children and their subtrees, returning null if nothing
      // matches or if the root is not a ViewGroup; in that last case bind fails here, on
      // badge_exclusive, the first id checked.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextDate;
      // The Barrier is found the same way as the other children, since it is itself a View
      // subclass.
      Barrier barrierTextDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextDate == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.imageView_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.imageView_book_medal_icon;
      AppCompatImageView imageViewBookMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookMedalIcon == null) {
        break missingId;
      }

      id = R.id.image_view_coin_count;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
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
      // The declared type is enforced by a cast on assignment: a layout_cover view that exists but
      // is not a CardView throws ClassCastException, not the missing-view error.
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.ll_badge_rank;
      FrameLayout llBadgeRank = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeRank == null) {
        break missingId;
      }

      id = R.id.ll_coin_count;
      // Checks run in this fixed order, so if both ll_coin_count and textView_date are absent,
      // only ll_coin_count is reported; the later one surfaces once the first is present.
      LinearLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      id = R.id.ll_comment_count;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.ll_key_count;
      LinearLayout llKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCount == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById never matches the root itself, and no
      // id is assigned, so the missing-view error can never name it. A root that is a ViewGroup
      // but not a LinearLayout passes the earlier lookups and then fails this cast, before the
      // remaining lookups run.
      LinearLayout llNewRankRoot = (LinearLayout) rootView;

      id = R.id.ll_tuntap_count;
      LinearLayout llTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (llTuntapCount == null) {
        break missingId;
      }

      id = R.id.ll_view_count;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textView_badge_new_rank_pos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textView_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_discount_percent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_coin_count;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_comment_count;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_desc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_key_count;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_tuntap_count;
      AppCompatTextView textViewNewRankTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTuntapCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_view_count;
      // Last lookup; getting past it means all 27 children were found.
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so swapping
      // neighbours still compiles but puts views in the wrong fields.
      return new VhComicRankItemBinding((LinearLayout) rootView, badgeExclusive, barrierTextDate,
          icNewBadge, imageViewBookCoinIcon, imageViewBookMedalIcon, imageViewCoinCount,
          imageViewContentType, imageViewEndStat, imageViewNewRankBook, imageViewViewCount,
          layoutCover, llBadgeRank, llCoinCount, llCommentCount, llKeyCount, llNewRankRoot,
          llTuntapCount, llViewCount, textViewBadgeNewRankPos, textViewDate, textViewDiscountPercent,
          textViewNewRankCoinCount, textViewNewRankCommentCount, textViewNewRankDesc,
          textViewNewRankKeyCount, textViewNewRankTitle, textViewNewRankTuntapCount,
          textViewNewRankViewCount);
    }
    // getResourceName turns the int id into a full name of the form package:type/entry, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, e.g. ending in id/ll_key_count when that lookup
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
