/*
 * Binds the views of the story detail layout to typed final fields, so callers reach each widget
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an existing view tree to bind. Both paths end in bind, which looks up
 * every required id in a fixed order and passes the results to the constructor. Included
 * sub-layouts are wrapped in their own binding objects, so their children are reached through
 * those nested fields. Building fails with an exception as soon as one required view is absent, so
 * a caller never receives a partly filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.ui.ContactWriterView;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.StoryLeadingIconTextView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Every field is final and set once in the constructor, and the object keeps no other state, so
 * one binding tracks exactly one inflated tree.
 */
public final class ActivityStoryDetail5Binding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; bind sets it to the very view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonStartRead;

  @NonNull
  public final CardView cardViewInformationButton;

  @NonNull
  public final ConstraintLayout clExclusive;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Held with its own custom view type, so bind needs the view under this id to be of that class.
   */
  @NonNull
  public final ContactWriterView contactWriterView;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconDonate;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewCoverHead;

  @NonNull
  public final ImageView imageviewBgBlur;

  @NonNull
  public final ImageView imgAddLibrary;

  @NonNull
  public final ImageView imgShare;

  /**
   * A nested binding rather than a raw view; bind builds it from the included subtree, so the
   * included children are read through this object's own fields.
   */
  @NonNull
  public final LayoutChapterHeaderBinding layoutChapterHeader;

  @NonNull
  public final LayoutCoverImageClosingPurchaseBinding layoutCoverImg;

  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final LinearLayout layoutInformationBottom;

  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final ConstraintLayout layoutLikeComment;

  @NonNull
  public final ConstraintLayout layoutRating;

  /**
   * Typed as ConstraintLayout whatever its name suggests; bind finds it under an id taken from a
   * different R class.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout lnTabBar;

  @NonNull
  public final CircularProgressBar progressAllDownload;

  @NonNull
  public final BaseRatingBar ratingBar;

  /**
   * Found under an id constant read from the ads library's R class, not this package's.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewIndicator;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * Holds the same object as rootView_, because bind casts the root and passes it into both
   * constructor slots; it does not point at a separate child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutStoryNotFoundBinding storyNotFoundContainer;

  /**
   * Found like any other view; nothing here starts or configures the animation.
   */
  @NonNull
  public final LottieAnimationView storyPopup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DrawableTextView textViewAuthorName;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewSynopsis;

  @NonNull
  public final StoryLeadingIconTextView textViewTitleStory;

  @NonNull
  public final TextView textViewToolbarTitle;

  /**
   * An AppCompat Toolbar whose id constant, like the main list's, comes from the ads library's R
   * class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEditReview;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtReviewsTotal;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewImageCover;

  /**
   * Only stores the views it is given and does no lookups or checks of its own, so the arguments
   * must follow the exact order bind uses, and any other caller must supply non-null views itself.
   */
  public ActivityStoryDetail5Binding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull Button buttonStartRead,
      @NonNull CardView cardViewInformationButton, @NonNull ConstraintLayout clExclusive,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContactWriterView contactWriterView, @NonNull ImageView iconComment,
      @NonNull ImageView iconDonate, @NonNull ImageView iconLike,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imageviewBgBlur, @NonNull ImageView imgAddLibrary,
      @NonNull ImageView imgShare, @NonNull LayoutChapterHeaderBinding layoutChapterHeader,
      @NonNull LayoutCoverImageClosingPurchaseBinding layoutCoverImg,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LinearLayout layoutInformationBottom,
      @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull ConstraintLayout layoutLikeComment, @NonNull ConstraintLayout layoutRating,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout lnTabBar,
      @NonNull CircularProgressBar progressAllDownload, @NonNull BaseRatingBar ratingBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewIndicator,
      @NonNull RecyclerView recyclerViewTab, @NonNull ConstraintLayout rootView,
      @NonNull LayoutStoryNotFoundBinding storyNotFoundContainer,
      @NonNull LottieAnimationView storyPopup, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DrawableTextView textViewAuthorName, @NonNull TextView textViewCategory,
      @NonNull TextView textViewSynopsis, @NonNull StoryLeadingIconTextView textViewTitleStory,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditReview, @NonNull TextView txtReviewCount,
      @NonNull TextView txtReviewsTotal, @NonNull View view5, @NonNull View viewImageCover) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.buttonStartRead = buttonStartRead;
    this.cardViewInformationButton = cardViewInformationButton;
    this.clExclusive = clExclusive;
    this.collapsingToolbar = collapsingToolbar;
    this.contactWriterView = contactWriterView;
    this.iconComment = iconComment;
    this.iconDonate = iconDonate;
    this.iconLike = iconLike;
    this.imageViewBack = imageViewBack;
    this.imageViewCoverHead = imageViewCoverHead;
    this.imageviewBgBlur = imageviewBgBlur;
    this.imgAddLibrary = imgAddLibrary;
    this.imgShare = imgShare;
    this.layoutChapterHeader = layoutChapterHeader;
    this.layoutCoverImg = layoutCoverImg;
    this.layoutExclusive = layoutExclusive;
    this.layoutInformationBottom = layoutInformationBottom;
    this.layoutLeadTime = layoutLeadTime;
    this.layoutLikeComment = layoutLikeComment;
    this.layoutRating = layoutRating;
    this.linearLayout = linearLayout;
    this.lnTabBar = lnTabBar;
    this.progressAllDownload = progressAllDownload;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.recyclerViewTab = recyclerViewTab;
    this.rootView = rootView;
    this.storyNotFoundContainer = storyNotFoundContainer;
    this.storyPopup = storyPopup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewCategory = textViewCategory;
    this.textViewSynopsis = textViewSynopsis;
    this.textViewTitleStory = textViewTitleStory;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtEditReview = txtEditReview;
    this.txtReviewCount = txtReviewCount;
    this.txtReviewsTotal = txtReviewsTotal;
    this.view5 = view5;
    this.viewImageCover = viewImageCover;
  }

  /**
   * Returns the tree's top view, the same object that is also held in rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the inflater gives
   * the layout's root no parent layout params and the root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityStoryDetail5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then resolves all views through bind.
   */
  @NonNull
  public static ActivityStoryDetail5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, keeps inflate returning the layout's
    // own root rather than the parent. A non-null parent is still used to build the root's layout
    // params, and attachment is done by hand just below.
    View root = inflater.inflate(R.layout.activity_story_detail5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing, the root has already been
    // added to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView, which must be the root of this layout and a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityStoryDetail5Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below; only a run in which every lookup succeeds returns a binding.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that one is
      // reported even when several are missing.
      id = R.id.app_bar;
      // findChildViewById yields null when no view under the root carries the id. The result is
      // assigned to the declared type unchecked, so a view of another class under this id fails
      // with a ClassCastException rather than the missing-id message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_start_read;
      Button buttonStartRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRead == null) {
        break missingId;
      }

      id = R.id.cardViewInformationButton;
      CardView cardViewInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInformationButton == null) {
        break missingId;
      }

      id = R.id.cl_exclusive;
      ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
      if (clExclusive == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contact_writer_view;
      ContactWriterView contactWriterView = ViewBindings.findChildViewById(rootView, id);
      if (contactWriterView == null) {
        break missingId;
      }

      id = R.id.icon_comment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.icon_donate;
      ImageView iconDonate = ViewBindings.findChildViewById(rootView, id);
      if (iconDonate == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_cover_head;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.imageview_bg_blur;
      ImageView imageviewBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBgBlur == null) {
        break missingId;
      }

      id = R.id.img_add_library;
      ImageView imgAddLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLibrary == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      // Included layouts are first found as plain Views and checked for null, so a missing include
      // is reported under this layout's id before the sub-layout's bind is called.
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // it is simply dropped if a later id turns out to be missing.
      LayoutChapterHeaderBinding binding_layoutChapterHeader = LayoutChapterHeaderBinding.bind(layoutChapterHeader);

      id = R.id.layout_cover_img;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      LayoutCoverImageClosingPurchaseBinding binding_layoutCoverImg = LayoutCoverImageClosingPurchaseBinding.bind(layoutCoverImg);

      id = R.id.layout_exclusive;
      View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }
      LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

      id = R.id.layout_information_bottom;
      LinearLayout layoutInformationBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformationBottom == null) {
        break missingId;
      }

      id = R.id.layout_lead_time;
      View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeadTime == null) {
        break missingId;
      }
      LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layout_like_comment;
      ConstraintLayout layoutLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeComment == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      // This id constant is taken from com.melnevex.shared.models.R rather than this package's R.
      // The lookup succeeds only if it holds the same value the layout assigns to this view.
      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ln_tab_bar;
      LinearLayout lnTabBar = ViewBindings.findChildViewById(rootView, id);
      if (lnTabBar == null) {
        break missingId;
      }

      id = R.id.progress_all_download;
      CircularProgressBar progressAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressAllDownload == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This id constant belongs to the ads library's R class, so the list is found only if that
      // constant's value equals the id this layout gives it.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_indicator;
      RecyclerView recyclerViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      // The root is cast here, once most lookups have passed; if rootView is not a
      // ConstraintLayout, this throws a ClassCastException instead of reporting a missing id.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.storyNotFoundContainer;
      View storyNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyNotFoundContainer == null) {
        break missingId;
      }
      LayoutStoryNotFoundBinding binding_storyNotFoundContainer = LayoutStoryNotFoundBinding.bind(storyNotFoundContainer);

      id = R.id.story_popup;
      LottieAnimationView storyPopup = ViewBindings.findChildViewById(rootView, id);
      if (storyPopup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      DrawableTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      id = R.id.text_view_title_story;
      StoryLeadingIconTextView textViewTitleStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleStory == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // Another id read from the ads library's R class, with the same need for its value to match
      // the id the layout assigns.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_edit_review;
      TextView txtEditReview = ViewBindings.findChildViewById(rootView, id);
      if (txtEditReview == null) {
        break missingId;
      }

      id = R.id.txt_review_count;
      TextView txtReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewCount == null) {
        break missingId;
      }

      id = R.id.txt_reviews_total;
      TextView txtReviewsTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewsTotal == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewImageCover;
      View viewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (viewImageCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The first argument and the local rootView_ are
      // the same object cast twice, filling both root slots.
      return new ActivityStoryDetail5Binding((ConstraintLayout) rootView, appBar, buttonStartRead,
          cardViewInformationButton, clExclusive, collapsingToolbar, contactWriterView, iconComment,
          iconDonate, iconLike, imageViewBack, imageViewCoverHead, imageviewBgBlur, imgAddLibrary,
          imgShare, binding_layoutChapterHeader, binding_layoutCoverImg, binding_layoutExclusive,
          layoutInformationBottom, binding_layoutLeadTime, layoutLikeComment, layoutRating,
          linearLayout, lnTabBar, progressAllDownload, ratingBar, recyclerView,
          recyclerViewIndicator, recyclerViewTab, rootView_, binding_storyNotFoundContainer,
          storyPopup, swipeRefreshLayout, textViewAuthorName, textViewCategory, textViewSynopsis,
          textViewTitleStory, textViewToolbarTitle, toolbar, txtEditReview, txtReviewCount,
          txtReviewsTotal, view5, viewImageCover);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name: for example, if the icon_donate view is absent, id is left at R.id.icon_donate and the
    // message ends with a name of the form package:id/icon_donate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
