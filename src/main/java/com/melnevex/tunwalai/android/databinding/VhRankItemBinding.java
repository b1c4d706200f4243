/*
 * Keeps typed references to the named views of the rank-item row layout, so callers can set text,
 * images and visibility without looking views up again. An instance comes from inflate, which
 * builds R.layout.vh_rank_item and then calls bind, or from bind alone on a tree that is already
 * inflated. bind finds each child by id in a fixed order and hands the results to the constructor.
 * If any of them is absent it throws rather than return a partly filled binding. All fields are
 * final, so one instance stays tied to one view tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.IndentTextView;

/**
 * Every field points into the single tree whose top is getRoot(), and all fields are set once, at
 * construction.
 */
public final class VhRankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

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
   * bind never looks this up by id; it receives the same root view as rootView, so both fields
   * name one object.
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
  public final DrawableTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final IndentTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  /**
   * No checks happen here, so non-null values are guaranteed only on the bind path. A direct
   * caller must pass views from one tree in parameter order. Many parameters share a type, so a
   * swapped pair would still compile.
   */
  public VhRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView badgeExclusive, @NonNull Barrier barrierTextDate,
      @NonNull AppCompatImageView icNewBadge, @NonNull AppCompatImageView imageViewBookCoinIcon,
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
      @NonNull DrawableTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull IndentTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.icNewBadge = icNewBadge;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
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

  /**
   * Returns the same LinearLayout that was given to bind, the top of the tree that holds every
   * other field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent. attachToRoot is
    // false, so the result is the layout's own root rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.vh_rank_item, parent, false);
    // Adding happens after inflation, so with true the row is already in parent when bind runs.
    // With false, attaching it is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout and must hold every listed id with a view of the
   * declared type. A wrong root type fails with ClassCastException at the casts below, and a
   * missing id fails with the exception at the end.
   */
  @NonNull
  public static VhRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Locals declared inside this labelled block go out of scope at the break, so only id, which
    // is declared outside it, carries which lookup failed.
    missingId: {
      // Each step sets id before its lookup, so at a break id names the view that failed. Only the
      // first gap is reported: if ic_new_badge and layout_cover are both absent, the message names
      // ic_new_badge because it is checked earlier.
      id = R.id.badge_exclusive;
      // The generic result is assigned to the declared type. A view with this id but of another
      // class therefore ends in ClassCastException, not in the null path.
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextDate;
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

      // This is the view that was passed in, so it needs no lookup or null check, and id is left
      // unchanged here.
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
      DrawableTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_key_count;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      IndentTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_tuntap_count;
      AppCompatTextView textViewNewRankTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTuntapCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_view_count;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so none of the constructor's arguments is
      // null.
      return new VhRankItemBinding((LinearLayout) rootView, badgeExclusive, barrierTextDate,
          icNewBadge, imageViewBookCoinIcon, imageViewCoinCount, imageViewContentType,
          imageViewEndStat, imageViewNewRankBook, imageViewViewCount, layoutCover, llBadgeRank,
          llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount,
          textViewBadgeNewRankPos, textViewDate, textViewDiscountPercent, textViewNewRankCoinCount,
          textViewNewRankCommentCount, textViewNewRankDesc, textViewNewRankKeyCount,
          textViewNewRankTitle, textViewNewRankTuntapCount, textViewNewRankViewCount);
    }
    // Turns the numeric id from the failed step into its resource name, in the form
    // package:id/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so no caller has to declare or catch it. A layout missing any
    // listed id fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
