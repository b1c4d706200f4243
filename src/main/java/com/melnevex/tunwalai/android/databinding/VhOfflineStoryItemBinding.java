/*
 * Holds direct references to the views of the vh_offline_story_item layout, so callers need no
 * repeated findViewById calls. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or they call bind on a tree they already have. bind looks up every
 * required child in a fixed order, throws if any is absent, and otherwise passes the results to
 * the constructor. After that the instance only exposes the root and its final view fields, which
 * stay tied to that one tree for the life of the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class VhOfflineStoryItemBinding implements ViewBinding {
  /**
   * The layout's root, as passed to bind; the same object is also stored in llNewRankRoot, so
   * either field reaches it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A ConstraintLayout helper view, yet it is required like the others: a layout without
   * barrierTextDate fails bind even though the barrier is a layout helper rather than visible
   * content.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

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
   * Never looked up by id: bind fills it with the root itself, because the child search used there
   * does not match the root view, only its descendants.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewDate;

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

  @NonNull
  public final AppCompatTextView txtChapterDownloadCount;

  public VhOfflineStoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull Barrier barrierTextDate,
      @NonNull AppCompatImageView icNewBadge, @NonNull ImageView iconTick,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull LinearLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull AppCompatTextView txtChapterDownloadCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewCoinCount = imageViewCoinCount;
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
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.txtChapterDownloadCount = txtChapterDownloadCount;
  }

  /**
   * Satisfies the ViewBinding contract; the covariant LinearLayout return type lets callers use
   * the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh tree and binds it. parent may be null only when attachToParent is false,
   * because the attach branch calls parent.addView directly.
   */
  @NonNull
  public static VhOfflineStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params for the root, and attaching is left to the branch below so it happens
    // at most once.
    View root = inflater.inflate(R.layout.vh_offline_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception leaves this
    // call with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView and stops at the first lookup that returns null. A
   * view found with the wrong type fails with ClassCastException at its assignment. A root that is
   * not a LinearLayout fails at the llNewRankRoot cast, which is reached only after the earlier
   * lookups succeed.
   */
  @NonNull
  public static VhOfflineStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Labeled block: any break jumps past the return straight to the throw, so falling through to
    // the constructor call means every view was found. id keeps the value of the lookup that
    // failed.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      // Worked case: if badge_exclusive resolves but this lookup returns null, the break leaves id
      // equal to R.id.barrierTextDate, and the exception names that entry rather than the first
      // id.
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

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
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

      // Cast instead of a lookup, and id is not updated. Because this sits after ll_key_count, a
      // root of the wrong type is detected only once the fourteen lookups before it have passed.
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

      id = R.id.textView_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // Last required id; only when it is found does control reach the constructor call.
      id = R.id.txt_chapter_download_count;
      AppCompatTextView txtChapterDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterDownloadCount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many neighbours share a type,
      // so a swap would still compile and silently bind the wrong view to a field.
      return new VhOfflineStoryItemBinding((LinearLayout) rootView, badgeExclusive,
          barrierTextDate, icNewBadge, iconTick, imageViewCoinCount, imageViewContentType,
          imageViewEndStat, imageViewNewRankBook, imageViewViewCount, img3DotItem, layoutCover,
          llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount,
          textViewDate, textViewNewRankCoinCount, textViewNewRankCommentCount, textViewNewRankDesc,
          textViewNewRankKeyCount, textViewNewRankTitle, textViewNewRankTuntapCount,
          textViewNewRankViewCount, txtChapterDownloadCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name,
    // package:type/entry, for the message. NullPointerException is thrown even though nothing was
    // dereferenced, and it also leaves inflate when called from there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
