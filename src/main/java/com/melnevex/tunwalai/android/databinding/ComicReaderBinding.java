/*
 * Gives the comic reader screen typed access to every view it needs, plus two nested bindings for
 * included layouts. Either inflate overload builds the comic_reader tree and passes its root to
 * bind. bind fetches each required view in a fixed order and passes them all to the constructor,
 * which only stores them in final fields. If any lookup fails, bind stops at that point and throws
 * with the resource name of that id, so a layout that lacks a view fails at bind time rather than
 * when the field is first used.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.SlidingPageLayout;

public final class ComicReaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final ImageView iconAddToLib;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final ImageView iconAutoPurchase;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Holds the binding of an included layout, not a View; that layout's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutRectAdsBinding layoutAdsRect;

  /**
   * Also an included layout's binding, built by wrapping the included root that bind finds.
   */
  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutReadMore;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontal;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontalRl;

  /**
   * The same object as rootView: bind casts the root to fill this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStoryAndChapterName;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final LinearLayout lnProgress;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final RecyclerView recyclerViewWriterStory;

  @NonNull
  public final Slider seekbarProgress;

  @NonNull
  public final SlidingPageLayout slidingPageLayout;

  @NonNull
  public final TextView textViewLastPage;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewProgressPage;

  @NonNull
  public final TextView textViewSlideToReadMore;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtRecStoryName;

  @NonNull
  public final TextView txtRecWriterName;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageScroll;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final LinearLayout layoutBottomContainer;

  @NonNull
  public final LinearLayout lineNovelTop;

  @NonNull
  public final LinearLayout lineSubmitComment;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final WebView webViewContent;

  /**
   * Stores the arguments as given, with no checks of its own. bind is the path that ensures each
   * one was found, so code that calls this directly must supply every view itself.
   */
  public ComicReaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull ImageView iconAddToLib, @NonNull AppCompatImageView iconArrow,
      @NonNull ImageView iconAutoPurchase, @NonNull ImageView iconChecked,
      @NonNull AppCompatImageView iconMore, @NonNull AppCompatImageView imageViewBack,
      @NonNull LayoutRectAdsBinding layoutAdsRect,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutReadMore,
      @NonNull LinearLayout layoutReadMoreHorizontal,
      @NonNull LinearLayout layoutReadMoreHorizontalRl, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutStoryAndChapterName, @NonNull ConstraintLayout layoutToolBar,
      @NonNull LinearLayout lnProgress, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBarContent, @NonNull RecyclerView recyclerViewWriterStory,
      @NonNull Slider seekbarProgress, @NonNull SlidingPageLayout slidingPageLayout,
      @NonNull TextView textViewLastPage, @NonNull TextView textViewProgress,
      @NonNull TextView textViewProgressPage, @NonNull TextView textViewSlideToReadMore,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtRecStoryName, @NonNull TextView txtRecWriterName,
      @NonNull ImageView imageInfo,
      @NonNull ImageView imageScroll,
      @NonNull ImageView imageSetting,
      @NonNull LinearLayout layoutBottomContainer,
      @NonNull LinearLayout lineNovelTop,
      @NonNull LinearLayout lineSubmitComment,
      @NonNull LinearLayout linearLayoutHeader,
      @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.iconAddToLib = iconAddToLib;
    this.iconArrow = iconArrow;
    this.iconAutoPurchase = iconAutoPurchase;
    this.iconChecked = iconChecked;
    this.iconMore = iconMore;
    this.imageViewBack = imageViewBack;
    this.layoutAdsRect = layoutAdsRect;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.layoutProgress = layoutProgress;
    this.layoutReadMore = layoutReadMore;
    this.layoutReadMoreHorizontal = layoutReadMoreHorizontal;
    this.layoutReadMoreHorizontalRl = layoutReadMoreHorizontalRl;
    this.layoutRoot = layoutRoot;
    this.layoutStoryAndChapterName = layoutStoryAndChapterName;
    this.layoutToolBar = layoutToolBar;
    this.lnProgress = lnProgress;
    this.mainLayout = mainLayout;
    this.progressBarContent = progressBarContent;
    this.recyclerViewWriterStory = recyclerViewWriterStory;
    this.seekbarProgress = seekbarProgress;
    this.slidingPageLayout = slidingPageLayout;
    this.textViewLastPage = textViewLastPage;
    this.textViewProgress = textViewProgress;
    this.textViewProgressPage = textViewProgressPage;
    this.textViewSlideToReadMore = textViewSlideToReadMore;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtRecStoryName = txtRecStoryName;
    this.txtRecWriterName = txtRecWriterName;
    this.imageInfo = imageInfo;
    this.imageScroll = imageScroll;
    this.imageSetting = imageSetting;
    this.layoutBottomContainer = layoutBottomContainer;
    this.lineNovelTop = lineNovelTop;
    this.lineSubmitComment = lineSubmitComment;
    this.linearLayoutHeader = linearLayoutHeader;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // In bind this is the same ConstraintLayout as layoutRoot, because both fields receive the
    // cast root.
    return rootView;
  }

  @NonNull
  public static ComicReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create layout params for the root, so the root
    // element's layout_ attributes are dropped until the caller adds the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. With true, the
    // inflater would return parent instead of the new root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.comic_reader, parent, false);
    // Attaching is done by hand after inflating. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view below rootView in a fixed order and builds the binding only when
   * all of them are found. The first lookup that returns null ends the search, so only one missing
   * id is reported even when several are absent.
   */
  @NonNull
  public static ComicReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed,
      // which the code after the block turns into a name.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.icon_add_to_lib;
      ImageView iconAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (iconAddToLib == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_auto_purchase;
      ImageView iconAutoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (iconAutoPurchase == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_ads_rect;
      // The included layout's root is found as a plain View and only then wrapped by its own
      // binding class.
      View layoutAdsRect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsRect == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives a null root.
      LayoutRectAdsBinding binding_layoutAdsRect = LayoutRectAdsBinding.bind(layoutAdsRect);

      id = R.id.layout_chapter_bottom_bar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      // Built the same way as the ads binding above: null check first, then the nested bind on the
      // included root.
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      LinearLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.layout_read_more_horizontal;
      LinearLayout layoutReadMoreHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMoreHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_read_more_horizontal_rl;
      LinearLayout layoutReadMoreHorizontalRl = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMoreHorizontalRl == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView and never rootView itself, so the
      // root is cast to fill this field. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_story_and_chapter_name;
      LinearLayout layoutStoryAndChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoryAndChapterName == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      ConstraintLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.ln_progress;
      LinearLayout lnProgress = ViewBindings.findChildViewById(rootView, id);
      if (lnProgress == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_content;
      ProgressBar progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_writer_story;
      RecyclerView recyclerViewWriterStory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWriterStory == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      Slider seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.sliding_page_layout;
      SlidingPageLayout slidingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPageLayout == null) {
        break missingId;
      }

      id = R.id.text_view_last_page;
      TextView textViewLastPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPage == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_progress_page;
      TextView textViewProgressPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPage == null) {
        break missingId;
      }

      id = R.id.text_view_slide_to_read_more;
      TextView textViewSlideToReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlideToReadMore == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // This id is read from a library's resource class rather than the app's; the lookup succeeds
      // only if that integer equals the id on the toolbar in this layout.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_rec_story_name;
      TextView txtRecStoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecStoryName == null) {
        break missingId;
      }

      id = R.id.txt_rec_writer_name;
      TextView txtRecWriterName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecWriterName == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_scroll;
      ImageView imageScroll = ViewBindings.findChildViewById(rootView, id);
      if (imageScroll == null) {
        break missingId;
      }

      id = R.id.image_setting;
      ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.layout_bottom_container;
      LinearLayout layoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.line_novel_top;
      LinearLayout lineNovelTop = ViewBindings.findChildViewById(rootView, id);
      if (lineNovelTop == null) {
        break missingId;
      }

      id = R.id.line_submit_comment;
      LinearLayout lineSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (lineSubmitComment == null) {
        break missingId;
      }

      id = R.id.linear_layout_header;
      LinearLayout linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every earlier check
      // passed.
      id = R.id.web_view_content;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // layoutRoot appears twice, as rootView and as the layoutRoot field. The argument order must
      // match the constructor exactly: many neighbouring parameters share a type, so a swap would
      // still compile but bind the wrong views.
      return new ComicReaderBinding(layoutRoot, buttonBack, iconAddToLib, iconArrow,
          iconAutoPurchase, iconChecked, iconMore, imageViewBack, binding_layoutAdsRect,
          binding_layoutChapterBottomBar, layoutProgress, layoutReadMore, layoutReadMoreHorizontal,
          layoutReadMoreHorizontalRl, layoutRoot, layoutStoryAndChapterName, layoutToolBar,
          lnProgress, mainLayout, progressBarContent, recyclerViewWriterStory, seekbarProgress,
          slidingPageLayout, textViewLastPage, textViewProgress, textViewProgressPage,
          textViewSlideToReadMore, textViewToolbarTitle, toolbar, txtRecStoryName,
          txtRecWriterName, imageInfo, imageScroll, imageSetting, layoutBottomContainer, lineNovelTop, lineSubmitComment, linearLayoutHeader, webViewContent);
    }
    // getResourceName turns the integer id into a package:type/entry string. For example, a
    // missing icon_arrow yields a name ending in :id/icon_arrow. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is reported as a NullPointerException, which replaces the null a later field access
    // would otherwise hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
