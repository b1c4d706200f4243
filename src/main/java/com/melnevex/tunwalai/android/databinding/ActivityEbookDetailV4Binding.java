/*
 * Binds the views of the activity_ebook_detail_v4 layout to typed public fields, so callers reach
 * each child through one object instead of their own findViewById calls. A caller either uses an
 * inflate overload, which inflates the layout and then calls bind on the new root, or passes an
 * already inflated root straight to bind. bind looks up every required child under that root,
 * wraps five included sub-layouts in their own binding classes, and passes everything positionally
 * to the constructor, which only stores the references. If any lookup returns null, bind throws
 * with the resource name of the first missing id, so an instance returned by bind has every field
 * set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.IndentTextView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Immutable holder: every field is final and assigned once in the constructor, and nothing here
 * changes the views themselves. Instances are expected to come from bind or inflate, which enforce
 * the non-null annotations that the constructor itself never checks.
 */
public final class ActivityEbookDetailV4Binding implements ViewBinding {
  /**
   * The layout's root itself, cast to ConstraintLayout in bind and returned by getRoot. The
   * trailing underscore keeps this name apart from the rootView field, which bind fills with the
   * very same object.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as ConstraintLayout, not Button, because that is the class bind assigns the found view
   * to, so only ConstraintLayout and View methods are available on it.
   */
  @NonNull
  public final ConstraintLayout buttonPurchase;

  @NonNull
  public final Button buttonReadNovel;

  @NonNull
  public final Button buttonStartRead;

  @NonNull
  public final Button buttonTryRead;

  @NonNull
  public final CardView cardViewInformationButton;

  @NonNull
  public final ConstraintLayout clExclusive;

  @NonNull
  public final ConstraintLayout clFlashSale;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not a raw view: bind finds the view with id content_warning and wraps it in its own binding
   * class, so that view's children are reached through this object's fields.
   */
  @NonNull
  public final VhEbookDetailContentWarningBinding contentWarning;

  /**
   * Plain TextView bound to id description_ebook_unlock_chapter; like the other children it is a
   * descendant of the root, never the root itself.
   */
  @NonNull
  public final TextView descriptionEbookUnlockChapter;

  @NonNull
  public final ImageView iconAddWishList;

  /**
   * Declared as a TextView, not an ImageView, so text methods rather than image methods apply to
   * it.
   */
  @NonNull
  public final TextView iconEbookUnlockChapter;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCoverHead;

  @NonNull
  public final ImageView imageViewShowMore;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout layoutDescription;

  /**
   * A nested binding built from the view with id layout_exclusive; the view itself is reachable
   * only through that binding's root.
   */
  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final ConstraintLayout layoutFlashSale;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final CardView layoutImageViewStory;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout layoutInformationBottom;

  /**
   * A nested binding built from the view with id layout_lead_time rather than the bare view.
   */
  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final ConstraintLayout layoutNovelStory;

  @NonNull
  public final ConstraintLayout layoutOtherInSeries;

  @NonNull
  public final ConstraintLayout layoutPintoSection;

  @NonNull
  public final ConstraintLayout layoutRating;

  /**
   * Declared as a TextView even though it sits among the layout containers, so it has no child
   * views to address through this binding.
   */
  @NonNull
  public final TextView layoutReadMore;

  @NonNull
  public final ConstraintLayout layoutReadNovel;

  /**
   * A nested binding built from the view with id layout_review; its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutRatingReviewBinding layoutReview;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Typed as plain View, so only View methods are available without a further cast; the same holds
   * for linePinto, the vLine fields and view5.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View linePinto;

  @NonNull
  public final LinearLayout lnContentWarning;

  @NonNull
  public final LinearLayout lnDescFileSize;

  @NonNull
  public final LinearLayout lnDescNovel;

  @NonNull
  public final LinearLayout lnDescPurchaseDate;

  @NonNull
  public final LinearLayout lnDescThisEbook;

  @NonNull
  public final LinearLayout lnDescUpdateDate;

  @NonNull
  public final LinearLayout lnKeyword;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A nested binding built from the view with id pinto_section, the fifth and last included
   * sub-layout wrapped by bind.
   */
  @NonNull
  public final PintoStoryItemviewReaderViewBinding pintoSection;

  /**
   * Typed as the rating bar library's BaseRatingBar, so the view under id ratingBar2 must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingBar2;

  /**
   * Filled from an id read from another package's R class, not the app's own, so the layout's view
   * must carry that exact id value for bind to find it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final RecyclerView recyclerViewOtherInSeries;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * Same object as rootView_: bind casts the root it was given instead of searching for a child,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView seeMore;

  /**
   * Found as a descendant of the root, not the root itself; the root is always the
   * ConstraintLayout held in rootView_.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textKeyword;

  @NonNull
  public final TextView textOtherInSeries;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewDateUpdate;

  @NonNull
  public final TextView textViewReadNovelHeader;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewStartSaleDate;

  @NonNull
  public final TextView textViewStoryTitle;

  /**
   * Bound to id textView_title_toolbar, whose mixed spelling differs from the field name; renaming
   * the id in the layout means updating that reference in bind.
   */
  @NonNull
  public final TextView textViewTitleToolbar;

  /**
   * The appcompat Toolbar, looked up with an id from another package's R class, as recyclerView
   * is.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtEditReview;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtPercentDiscount;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceDiscount;

  @NonNull
  public final TextView txtPriceStrike;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtReviewsTotal;

  /**
   * Declared as the app's IndentTextView, so the view under id txt_title_ebook must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final IndentTextView txtTitleEbook;

  @NonNull
  public final TextView txtTitleWriter;

  @NonNull
  public final View vLineFileSize;

  @NonNull
  public final View vLineImageViewStory;

  @NonNull
  public final View vLinePurchaseDate;

  @NonNull
  public final View vLineUpdateDate;

  /**
   * Plain View bound to id view5; like the other plain View fields it needs a cast before any
   * subclass methods can be used.
   */
  @NonNull
  public final View view5;

  public ActivityEbookDetailV4Binding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout buttonPurchase,
      @NonNull Button buttonReadNovel, @NonNull Button buttonStartRead, @NonNull Button buttonTryRead,
      @NonNull CardView cardViewInformationButton, @NonNull ConstraintLayout clExclusive,
      @NonNull ConstraintLayout clFlashSale, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull VhEbookDetailContentWarningBinding contentWarning,
      @NonNull TextView descriptionEbookUnlockChapter, @NonNull ImageView iconAddWishList,
      @NonNull TextView iconEbookUnlockChapter, @NonNull ImageView imageView2,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCoverHead, @NonNull ImageView imageViewShowMore,
      @NonNull ImageView imageViewStory, @NonNull ImageView imgCover, @NonNull ImageView imgShare,
      @NonNull CardView layoutCover, @NonNull LinearLayout layoutDescription,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull ConstraintLayout layoutFlashSale, @NonNull ConstraintLayout layoutFooter,
      @NonNull CardView layoutImageViewStory, @NonNull LinearLayout layoutInformation,
      @NonNull LinearLayout layoutInformationBottom, @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull ConstraintLayout layoutNovelStory, @NonNull ConstraintLayout layoutOtherInSeries,
      @NonNull ConstraintLayout layoutPintoSection, @NonNull ConstraintLayout layoutRating,
      @NonNull TextView layoutReadMore, @NonNull ConstraintLayout layoutReadNovel,
      @NonNull LayoutRatingReviewBinding layoutReview, @NonNull ConstraintLayout layoutTitle,
      @NonNull View line, @NonNull View linePinto, @NonNull LinearLayout lnContentWarning,
      @NonNull LinearLayout lnDescFileSize, @NonNull LinearLayout lnDescNovel,
      @NonNull LinearLayout lnDescPurchaseDate, @NonNull LinearLayout lnDescThisEbook,
      @NonNull LinearLayout lnDescUpdateDate, @NonNull LinearLayout lnKeyword,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull PintoStoryItemviewReaderViewBinding pintoSection, @NonNull BaseRatingBar ratingBar2,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewKeyWord,
      @NonNull RecyclerView recyclerViewOtherInSeries, @NonNull RecyclerView recyclerViewTab,
      @NonNull ConstraintLayout rootView, @NonNull TextView seeMore,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textKeyword,
      @NonNull TextView textOtherInSeries, @NonNull TextView textViewCategory,
      @NonNull TextView textViewDateUpdate, @NonNull TextView textViewReadNovelHeader,
      @NonNull TextView textViewSize, @NonNull TextView textViewStartSaleDate,
      @NonNull TextView textViewStoryTitle, @NonNull TextView textViewTitleToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountdown, @NonNull TextView txtEditReview,
      @NonNull TextView txtIntro, @NonNull TextView txtPercentDiscount, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceDiscount, @NonNull TextView txtPriceStrike,
      @NonNull TextView txtReviewCount, @NonNull TextView txtReviewsTotal,
      @NonNull IndentTextView txtTitleEbook, @NonNull TextView txtTitleWriter,
      @NonNull View vLineFileSize, @NonNull View vLineImageViewStory,
      @NonNull View vLinePurchaseDate, @NonNull View vLineUpdateDate, @NonNull View view5) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.buttonPurchase = buttonPurchase;
    this.buttonReadNovel = buttonReadNovel;
    this.buttonStartRead = buttonStartRead;
    this.buttonTryRead = buttonTryRead;
    this.cardViewInformationButton = cardViewInformationButton;
    this.clExclusive = clExclusive;
    this.clFlashSale = clFlashSale;
    this.collapsingToolbar = collapsingToolbar;
    this.contentWarning = contentWarning;
    this.descriptionEbookUnlockChapter = descriptionEbookUnlockChapter;
    this.iconAddWishList = iconAddWishList;
    this.iconEbookUnlockChapter = iconEbookUnlockChapter;
    this.imageView2 = imageView2;
    this.imageViewBack = imageViewBack;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCoverHead = imageViewCoverHead;
    this.imageViewShowMore = imageViewShowMore;
    this.imageViewStory = imageViewStory;
    this.imgCover = imgCover;
    this.imgShare = imgShare;
    this.layoutCover = layoutCover;
    this.layoutDescription = layoutDescription;
    this.layoutExclusive = layoutExclusive;
    this.layoutFlashSale = layoutFlashSale;
    this.layoutFooter = layoutFooter;
    this.layoutImageViewStory = layoutImageViewStory;
    this.layoutInformation = layoutInformation;
    this.layoutInformationBottom = layoutInformationBottom;
    this.layoutLeadTime = layoutLeadTime;
    this.layoutNovelStory = layoutNovelStory;
    this.layoutOtherInSeries = layoutOtherInSeries;
    this.layoutPintoSection = layoutPintoSection;
    this.layoutRating = layoutRating;
    this.layoutReadMore = layoutReadMore;
    this.layoutReadNovel = layoutReadNovel;
    this.layoutReview = layoutReview;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.linePinto = linePinto;
    this.lnContentWarning = lnContentWarning;
    this.lnDescFileSize = lnDescFileSize;
    this.lnDescNovel = lnDescNovel;
    this.lnDescPurchaseDate = lnDescPurchaseDate;
    this.lnDescThisEbook = lnDescThisEbook;
    this.lnDescUpdateDate = lnDescUpdateDate;
    this.lnKeyword = lnKeyword;
    this.nestedScrollView = nestedScrollView;
    this.pintoSection = pintoSection;
    this.ratingBar2 = ratingBar2;
    this.recyclerView = recyclerView;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.recyclerViewOtherInSeries = recyclerViewOtherInSeries;
    this.recyclerViewTab = recyclerViewTab;
    this.rootView = rootView;
    this.seeMore = seeMore;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textKeyword = textKeyword;
    this.textOtherInSeries = textOtherInSeries;
    this.textViewCategory = textViewCategory;
    this.textViewDateUpdate = textViewDateUpdate;
    this.textViewReadNovelHeader = textViewReadNovelHeader;
    this.textViewSize = textViewSize;
    this.textViewStartSaleDate = textViewStartSaleDate;
    this.textViewStoryTitle = textViewStoryTitle;
    this.textViewTitleToolbar = textViewTitleToolbar;
    this.toolbar = toolbar;
    this.txtCountdown = txtCountdown;
    this.txtEditReview = txtEditReview;
    this.txtIntro = txtIntro;
    this.txtPercentDiscount = txtPercentDiscount;
    this.txtPrice = txtPrice;
    this.txtPriceDiscount = txtPriceDiscount;
    this.txtPriceStrike = txtPriceStrike;
    this.txtReviewCount = txtReviewCount;
    this.txtReviewsTotal = txtReviewsTotal;
    this.txtTitleEbook = txtTitleEbook;
    this.txtTitleWriter = txtTitleWriter;
    this.vLineFileSize = vLineFileSize;
    this.vLineImageViewStory = vLineImageViewStory;
    this.vLinePurchaseDate = vLinePurchaseDate;
    this.vLineUpdateDate = vLineUpdateDate;
    this.view5 = view5;
  }

  /**
   * Satisfies ViewBinding by returning the root bind received; this is the view to hand to
   * setContentView or add to a parent, not any child field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attach. With no parent, LayoutInflater cannot build layout
   * params from the root's layout_ attributes, so the returned root carries none until it is
   * placed in a parent.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by LayoutInflater to build layout params for the root;
   * attaching is done separately below, after inflation.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the new root; with true it would return
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_ebook_detail_v4, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated root in three steps: look up every required child,
   * wrap included sub-layouts in their own bindings, then construct. rootView must be a
   * ConstraintLayout and every id must exist among its descendants; findChildViewById skips the
   * view it is given, which is why the root is taken by cast rather than looked up.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search
    // and its id is reported below.
    int id;
    // The labelled block lets each failed check jump straight to the error path with break;
    // returning from inside the block means every lookup passed, so code after the block runs only
    // on failure. id always holds the last id tried, so after a break it names the view that was
    // absent.
    missingId: {
      // Lookups run in alphabetical order of field names, not layout order, so when several views
      // are missing the first alphabetically is reported; for example, with both see_more and
      // app_bar absent, app_bar is named.
      id = R.id.app_bar;
      // The result is assigned to AppBarLayout, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      ConstraintLayout buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.button_read_novel;
      Button buttonReadNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadNovel == null) {
        break missingId;
      }

      id = R.id.button_start_read;
      Button buttonStartRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRead == null) {
        break missingId;
      }

      id = R.id.button_try_read;
      Button buttonTryRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryRead == null) {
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

      id = R.id.cl_flash_sale;
      ConstraintLayout clFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (clFlashSale == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_warning;
      // Looked up as a plain View because the included layout's root is wrapped by its own binding
      // on the next step; only that wrapper is stored.
      View contentWarning = ViewBindings.findChildViewById(rootView, id);
      if (contentWarning == null) {
        break missingId;
      }
      // Wrapping happens in sequence here, before later lookups continue, and the raw view is not
      // kept; only the binding returned by the nested bind reaches the constructor.
      VhEbookDetailContentWarningBinding binding_contentWarning = VhEbookDetailContentWarningBinding.bind(contentWarning);

      id = R.id.description_ebook_unlock_chapter;
      TextView descriptionEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEbookUnlockChapter == null) {
        break missingId;
      }

      id = R.id.icon_add_wish_list;
      ImageView iconAddWishList = ViewBindings.findChildViewById(rootView, id);
      if (iconAddWishList == null) {
        break missingId;
      }

      id = R.id.icon_ebook_unlock_chapter;
      TextView iconEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconEbookUnlockChapter == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover_head;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.image_view_show_more;
      ImageView imageViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowMore == null) {
        break missingId;
      }

      id = R.id.image_view_story;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_exclusive;
      View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates as it is and bypasses the missing-id
      // message at the end of this method.
      LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

      id = R.id.layout_flash_sale;
      ConstraintLayout layoutFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSale == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_image_view_story;
      CardView layoutImageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageViewStory == null) {
        break missingId;
      }

      id = R.id.layout_information;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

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
      // Wrapped in place, like content_warning, so later lookups continue only once this nested
      // binding has been built.
      LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layout_novel_story;
      ConstraintLayout layoutNovelStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelStory == null) {
        break missingId;
      }

      id = R.id.layout_other_in_series;
      ConstraintLayout layoutOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherInSeries == null) {
        break missingId;
      }

      id = R.id.layout_pinto_section;
      ConstraintLayout layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      TextView layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.layout_read_novel;
      ConstraintLayout layoutReadNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadNovel == null) {
        break missingId;
      }

      id = R.id.layout_review;
      View layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives for layoutReview.
      LayoutRatingReviewBinding binding_layoutReview = LayoutRatingReviewBinding.bind(layoutReview);

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_pinto;
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      id = R.id.ln_content_warning;
      LinearLayout lnContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (lnContentWarning == null) {
        break missingId;
      }

      id = R.id.ln_desc_file_size;
      LinearLayout lnDescFileSize = ViewBindings.findChildViewById(rootView, id);
      if (lnDescFileSize == null) {
        break missingId;
      }

      id = R.id.ln_desc_novel;
      LinearLayout lnDescNovel = ViewBindings.findChildViewById(rootView, id);
      if (lnDescNovel == null) {
        break missingId;
      }

      id = R.id.ln_desc_purchase_date;
      LinearLayout lnDescPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (lnDescPurchaseDate == null) {
        break missingId;
      }

      id = R.id.ln_desc_this_ebook;
      LinearLayout lnDescThisEbook = ViewBindings.findChildViewById(rootView, id);
      if (lnDescThisEbook == null) {
        break missingId;
      }

      id = R.id.ln_desc_update_date;
      LinearLayout lnDescUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (lnDescUpdateDate == null) {
        break missingId;
      }

      id = R.id.ln_keyword;
      LinearLayout lnKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lnKeyword == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pinto_section;
      View pintoSection = ViewBindings.findChildViewById(rootView, id);
      if (pintoSection == null) {
        break missingId;
      }
      // Last of the five wraps; from here on every lookup is stored as its bare view.
      PintoStoryItemviewReaderViewBinding binding_pintoSection = PintoStoryItemviewReaderViewBinding.bind(pintoSection);

      id = R.id.ratingBar2;
      BaseRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's; the lookup succeeds
      // only if the view in the inflated layout carries that exact id value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_key_word;
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.recycler_view_other_in_series;
      RecyclerView recyclerViewOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOtherInSeries == null) {
        break missingId;
      }

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById never returns rootView
      // itself. The cast sits among the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every earlier lookup has passed, and a missing earlier view
      // is reported first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_keyword;
      TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textKeyword == null) {
        break missingId;
      }

      id = R.id.text_other_in_series;
      TextView textOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (textOtherInSeries == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_date_update;
      TextView textViewDateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_read_novel_header;
      TextView textViewReadNovelHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadNovelHeader == null) {
        break missingId;
      }

      id = R.id.text_view_size;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.text_view_start_sale_date;
      TextView textViewStartSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartSaleDate == null) {
        break missingId;
      }

      id = R.id.text_view_story_title;
      TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryTitle == null) {
        break missingId;
      }

      id = R.id.textView_title_toolbar;
      TextView textViewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleToolbar == null) {
        break missingId;
      }

      // Another id from the same other package's R class as recycler_view, and subject to the same
      // rule.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txt_edit_review;
      TextView txtEditReview = ViewBindings.findChildViewById(rootView, id);
      if (txtEditReview == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txt_percent_discount;
      TextView txtPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDiscount == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_discount;
      TextView txtPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDiscount == null) {
        break missingId;
      }

      id = R.id.txt_price_strike;
      TextView txtPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceStrike == null) {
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

      id = R.id.txt_title_ebook;
      // Assigned to the custom IndentTextView, so a plain TextView under this id throws
      // ClassCastException here rather than being reported as missing.
      IndentTextView txtTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEbook == null) {
        break missingId;
      }

      id = R.id.txt_title_writer;
      TextView txtTitleWriter = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWriter == null) {
        break missingId;
      }

      id = R.id.v_line_file_size;
      View vLineFileSize = ViewBindings.findChildViewById(rootView, id);
      if (vLineFileSize == null) {
        break missingId;
      }

      id = R.id.v_line_image_view_story;
      View vLineImageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (vLineImageViewStory == null) {
        break missingId;
      }

      id = R.id.v_line_purchase_date;
      View vLinePurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (vLinePurchaseDate == null) {
        break missingId;
      }

      id = R.id.v_line_update_date;
      View vLineUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (vLineUpdateDate == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. The
      // root goes in twice, once cast here and once as rootView2, so both root fields alias one
      // object. For example, swapping txtPrice and txtPriceDiscount, both TextView, would compile
      // and show each value in the other's view.
      return new ActivityEbookDetailV4Binding((ConstraintLayout) rootView, appBar, buttonPurchase,
          buttonReadNovel, buttonStartRead, buttonTryRead, cardViewInformationButton, clExclusive,
          clFlashSale, collapsingToolbar, binding_contentWarning, descriptionEbookUnlockChapter,
          iconAddWishList, iconEbookUnlockChapter, imageView2, imageViewBack, imageViewContentType,
          imageViewCoverHead, imageViewShowMore, imageViewStory, imgCover, imgShare, layoutCover,
          layoutDescription, binding_layoutExclusive, layoutFlashSale, layoutFooter,
          layoutImageViewStory, layoutInformation, layoutInformationBottom, binding_layoutLeadTime,
          layoutNovelStory, layoutOtherInSeries, layoutPintoSection, layoutRating, layoutReadMore,
          layoutReadNovel, binding_layoutReview, layoutTitle, line, linePinto, lnContentWarning,
          lnDescFileSize, lnDescNovel, lnDescPurchaseDate, lnDescThisEbook, lnDescUpdateDate,
          lnKeyword, nestedScrollView, binding_pintoSection, ratingBar2, recyclerView,
          recyclerViewKeyWord, recyclerViewOtherInSeries, recyclerViewTab, rootView2, seeMore,
          swipeRefreshLayout, textKeyword, textOtherInSeries, textViewCategory, textViewDateUpdate,
          textViewReadNovelHeader, textViewSize, textViewStartSaleDate, textViewStoryTitle,
          textViewTitleToolbar, toolbar, txtCountdown, txtEditReview, txtIntro, txtPercentDiscount,
          txtPrice, txtPriceDiscount, txtPriceStrike, txtReviewCount, txtReviewsTotal,
          txtTitleEbook, txtTitleWriter, vLineFileSize, vLineImageViewStory, vLinePurchaseDate,
          vLineUpdateDate, view5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout id that was not found instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no instance is ever built with a null field, so callers
    // never meet a null child later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
