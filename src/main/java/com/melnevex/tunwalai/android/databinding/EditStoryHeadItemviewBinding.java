/*
 * Binds the header item used when editing a story: cover image and card, title, author, category
 * and update date texts, a keyword list, status icons, a Lottie animation and two nested banner
 * layouts. inflate produces the view tree and passes it to bind, which looks up each required
 * child in a fixed order and stops at the first one missing. Two children are wrapped in their own
 * binding classes, so this holder exposes those bindings rather than the raw views. The root also
 * serves as layoutBgHead, so those two fields point to one object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStoryHeadItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExclusive;

  @NonNull
  public final ImageView imageViewClosedPurchase;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final ImageView imgCover;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutBgHead;

  @NonNull
  public final CardView layoutCover;

  /**
   * Holds the nested binding built from the child found under layout_exclusive, not the child view
   * itself; layoutLeadTime below works the same way.
   */
  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final TextView layoutPreview;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final LottieAnimationView storyPopup;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewTitleStory;

  @NonNull
  public final TextView textViewUpdateDate;

  /**
   * Only stores what it is given and checks nothing; bind is the path that ensures every argument
   * was found under one root.
   */
  public EditStoryHeadItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExclusive, @NonNull ImageView imageViewClosedPurchase,
      @NonNull ImageView imageViewEndStat, @NonNull ImageView imgCover,
      @NonNull ConstraintLayout layoutBgHead, @NonNull CardView layoutCover,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LayoutLeadTimeBannerBinding layoutLeadTime, @NonNull TextView layoutPreview,
      @NonNull RecyclerView recyclerViewKeyWord, @NonNull LottieAnimationView storyPopup,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewCategory,
      @NonNull TextView textViewTitleStory, @NonNull TextView textViewUpdateDate) {
    this.rootView = rootView;
    this.clExclusive = clExclusive;
    this.imageViewClosedPurchase = imageViewClosedPurchase;
    this.imageViewEndStat = imageViewEndStat;
    this.imgCover = imgCover;
    this.layoutBgHead = layoutBgHead;
    this.layoutCover = layoutCover;
    this.layoutExclusive = layoutExclusive;
    this.layoutLeadTime = layoutLeadTime;
    this.layoutPreview = layoutPreview;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.storyPopup = storyPopup;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewCategory = textViewCategory;
    this.textViewTitleStory = textViewTitleStory;
    this.textViewUpdateDate = textViewUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryHeadItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the next step; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edit_story_head_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryHeadItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; for example, if
    // img_cover is absent, the error names img_cover and none of the ids after it are searched.
    missingId: {
      id = R.id.cl_exclusive;
      ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
      if (clExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_closed_purchase;
      ImageView imageViewClosedPurchase = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosedPurchase == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // No lookup is done for the background layout: the root itself is cast and used, since a
      // child lookup does not search the root. A non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout layoutBgHead = (ConstraintLayout) rootView;

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_exclusive;
      // Fetched as a plain View because only the nested binding needs it, and the nested bind runs
      // right after the null check, so it never receives null.
      View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }
      LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

      id = R.id.layout_lead_time;
      // Same pattern as the exclusive banner: null check first, then the nested binding is built
      // from the found view.
      View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeadTime == null) {
        break missingId;
      }
      LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layout_preview;
      TextView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.recycler_view_key_word;
      // Only the RecyclerView instance is captured; no adapter or layout manager is set during
      // binding.
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.story_popup;
      LottieAnimationView storyPopup = ViewBindings.findChildViewById(rootView, id);
      if (storyPopup == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_title_story;
      TextView textViewTitleStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleStory == null) {
        break missingId;
      }

      id = R.id.text_view_update_date;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through layoutBgHead, and the two
      // nested banners go in as bindings, in the order the constructor declares.
      return new EditStoryHeadItemviewBinding((ConstraintLayout) rootView, clExclusive,
          imageViewClosedPurchase, imageViewEndStat, imgCover, layoutBgHead, layoutCover,
          binding_layoutExclusive, binding_layoutLeadTime, layoutPreview, recyclerViewKeyWord,
          storyPopup, textViewAuthorName, textViewCategory, textViewTitleStory, textViewUpdateDate);
    }
    // Reached only through a break, after any earlier views were found; the resource name of the
    // first missing id ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
