/*
 * Binds the vh_fav_grid_item layout to twenty-four final view fields plus the root. inflate
 * creates the tree and calls bind; bind resolves twenty-three descendants by ID in a fixed order
 * and reuses the root itself as llNewRankRoot, then constructs the binding. A lookup that returns
 * null ends the labeled block early, the remaining views are not searched, and the thrown error
 * names only that one ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhFavGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Holds the same object as rootView, because bind assigns the root to both; changes made through
   * either field affect one view.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  /**
   * Takes twenty-five references in field order and stores them without checks; bind passes the
   * root twice, once as rootView and once as llNewRankRoot.
   */
  public VhFavGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc, @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankViewCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.constraintLayout4 = constraintLayout4;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the rootView field and, when built by bind, as llNewRankRoot.
    return rootView;
  }

  @NonNull
  public static VhFavGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached during inflation, so root is the item
    // view; addView attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.vh_fav_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhFavGridItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order except for llNewRankRoot. The first null
      // stops the search: a layout lacking both badge_exclusive and ll_view_count reports only
      // badge_exclusive.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      // Each R.id reference here must match a declared resource name exactly, including its mixed
      // imageView_ and image_view_ spellings, or this class does not compile.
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

      // No lookup here: findChildViewById skips the root itself, so the root is taken directly and
      // cast. This step cannot break out; a non-ConstraintLayout root throws ClassCastException
      // here, before ll_tuntap_count and the later views are searched, so that error takes
      // precedence over any missing-view error from them.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment; the remaining eight IDs are searched only once
      // the cast above has succeeded.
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

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_view_count;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded; because the same root is passed as rootView and
      // llNewRankRoot, getRoot() and llNewRankRoot refer to one ConstraintLayout.
      return new VhFavGridItemBinding((ConstraintLayout) rootView, badgeExclusive,
          constraintLayout4, icNewBadge, iconTick, imageViewBookCoinIcon, imageViewBookMedalIcon,
          imageViewContentType, imageViewEndStat, imageViewNewRankBook, imageViewViewCount,
          img3DotItem, layoutCover, llCoinCount, llCommentCount, llKeyCount, llNewRankRoot,
          llTuntapCount, llViewCount, textViewDate, textViewDiscountPercent,
          textViewNewRankCommentCount, textViewNewRankDesc, textViewNewRankTitle,
          textViewNewRankViewCount);
    }
    // id holds the last ID assigned before the break, the one whose lookup returned null;
    // getResourceName converts it to a readable resource name for the exception text.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
