/*
 * Holds typed references to every view the comic-detail layout needs, including five included
 * sections that are wrapped in their own nested bindings. inflate inflates the layout and hands
 * the root to bind, or a caller can call bind on a root it already inflated. bind checks each
 * required view by id in a fixed order inside one labeled block, keeping the last tried id in a
 * shared local. The first lookup that comes back empty breaks out of the block, and the method
 * throws a NullPointerException that names that id. If every lookup succeeds, all found views and
 * nested bindings are passed to the constructor, and getRoot returns the outer ConstraintLayout.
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

public final class ActivityComicDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root both here and into the rootView field, so the
   * two fields hold the same ConstraintLayout.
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
   * App-defined view type. bind assigns whatever view carries this id to this type, so the layout
   * has to declare this class or a subclass under the id, or the assignment throws
   * ClassCastException.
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
   * Nested binding, not a view. bind builds it from the child with id layout_chapter_header, and
   * the views inside that include are reached through it; layoutCoverImg, layoutExclusive,
   * layoutLeadTime and storyNotFoundContainer follow the same pattern.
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
   * Typed as ConstraintLayout, and bind assigns the found view to that type, so a view of another
   * class under this id fails with ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout lnTabBar;

  @NonNull
  public final CircularProgressBar progressAllDownload;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewIndicator;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * Not a child view: bind fills it with the inflated root cast to ConstraintLayout, the same
   * object as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutStoryNotFoundBinding storyNotFoundContainer;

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
   * Only stores references and checks nothing. bind is the path that ensures every view and nested
   * binding comes from the one hierarchy under rootView_.
   */
  public ActivityComicDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull Button buttonStartRead,
      @NonNull CardView cardViewInformationButton, @NonNull ConstraintLayout clExclusive,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ContactWriterView contactWriterView,
      @NonNull ImageView iconComment, @NonNull ImageView iconDonate, @NonNull ImageView iconLike,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imageviewBgBlur, @NonNull ImageView imgAddLibrary,
      @NonNull ImageView imgShare, @NonNull LayoutChapterHeaderBinding layoutChapterHeader,
      @NonNull LayoutCoverImageClosingPurchaseBinding layoutCoverImg,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LinearLayout layoutInformationBottom, @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_; when built through bind it is the same object as the rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is always done by the
    // explicit addView below. Passing attachToParent as true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_comic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any break it names the view that was not found, and
    // the code after the block reads it.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, the exception names the
      // earliest in this sequence, for example app_bar before button_start_read.
      id = R.id.app_bar;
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
      // An included layout is found by the id of its root first; a null here breaks out like any
      // other missing view.
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // Any checks on the views inside the include happen in the nested bind, not in this block.
      LayoutChapterHeaderBinding binding_layoutChapterHeader = LayoutChapterHeaderBinding.bind(layoutChapterHeader);

      id = R.id.layout_cover_img;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // Same two-step pattern: the include root is found above, and the nested binding is built
      // from it before the next lookup runs.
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

      // This id constant comes from the com.melnevex.shared.models R class rather than the app's
      // own; the lookup works only if its value equals the id used in the inflated layout.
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

      // The id comes from the com.appodeal.ads R class, so the same value rule applies: it must
      // equal the id used on the list inside this layout.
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

      // The root is cast here, in the middle of the sequence. A root that is not a
      // ConstraintLayout throws ClassCastException, but only after the earlier lookups pass. If
      // app_bar is also missing, the missing-view exception wins.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.storyNotFoundContainer;
      View storyNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyNotFoundContainer == null) {
        break missingId;
      }
      // Built right after its include root is found; the result ends up in the
      // storyNotFoundContainer field.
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

      // Toolbar id also taken from the com.appodeal.ads R class, with the same requirement that
      // its value match the layout's toolbar id.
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

      // Arguments follow the constructor's parameter order exactly. The cast root fills the first
      // slot (rootView_), and the local rootView_ fills the later rootView slot, so both fields
      // get the same object. Swapping two arguments of the same type would compile but bind the
      // wrong views.
      return new ActivityComicDetailBinding((ConstraintLayout) rootView, appBar, buttonStartRead,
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
    // Reached only through a break. Example: if viewImageCover alone is absent, id still holds
    // that id, getResourceName turns it into its full resource name, and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
