/*
 * Holds typed references to the views of the vh_section_seeall_story_item layout that callers
 * address by id, so code that shows a story entry can set its cover, badges, counts, title and
 * date without doing its own lookups. inflate builds the view tree from the layout and passes its
 * root to bind. bind looks up each required child under that root in a fixed order, stops at the
 * first one it cannot find, and throws with that id's resource name. A binding exists only after
 * all twenty-one looked-up children were found, so no field is ever null, and the root must be a
 * ConstraintLayout because bind casts it.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

/**
 * All fields are final and set once by the constructor, so a binding keeps referring to the views
 * it was built with.
 */
public final class VhSectionSeeallStoryItemBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it out.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  /**
   * A constraint helper rather than visible content, yet it is required like every other child: if
   * the layout does not declare it under this id, bind fails.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView iconFree;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Not a child: bind assigns the root view itself here, so this and rootView are always the same
   * object and no lookup can fail for it.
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
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  /**
   * findChildViewById's result is assigned to this type with no check, so the layout must use this
   * class or a subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  /**
   * As with the description view, a view of another class under this id makes bind throw
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * Stores the given views as they are, without checking them; the non-null guarantee comes from
   * bind, which calls this only after every lookup succeeded.
   */
  public VhSectionSeeallStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull AppCompatImageView badgeExclusive,
      @NonNull Barrier barrierTextDate, @NonNull AppCompatImageView iconFree,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull AppCompatImageView imageViewCover,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull DrawableTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.iconFree = iconFree;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewCover = imageViewCover;
    this.imageViewViewCount = imageViewViewCount;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, which Java allows as a covariant
   * override of the ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot forced to false, so parent supplies layout params but does not yet
   * get the root; the root is added by hand only when attachToParent is true. In that case parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static VhSectionSeeallStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_section_seeall_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree in both cases, so a layout without a required id throws here,
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * For each required id, findChildViewById searches the root's descendants, and a null result
   * breaks out of the labelled block to the throw below. Example: if the layout lacks
   * badge_exclusive, id still holds that constant, no later child is searched, and the message
   * names that resource.
   */
  @NonNull
  public static VhSectionSeeallStoryItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw; the success path returns from
    // inside it.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextDate;
      Barrier barrierTextDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextDate == null) {
        break missingId;
      }

      id = R.id.icon_free;
      AppCompatImageView iconFree = ViewBindings.findChildViewById(rootView, id);
      if (iconFree == null) {
        break missingId;
      }

      id = R.id.image_view_coin_count;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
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

      // Taken from the root rather than looked up, at its place in field order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, after the children above were
      // found and before the ones below are checked.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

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

      id = R.id.text_view_date;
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

      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; by now it has already passed the same cast for
      // llNewRankRoot.
      return new VhSectionSeeallStoryItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, barrierTextDate, iconFree, imageViewCoinCount, imageViewCover,
          imageViewViewCount, llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount,
          llViewCount, textViewDate, textViewDiscountPercent, textViewNewRankCoinCount,
          textViewNewRankCommentCount, textViewNewRankDesc, textViewNewRankKeyCount,
          textViewNewRankTuntapCount, textViewNewRankViewCount, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
