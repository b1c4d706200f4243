/*
 * Wraps the inflated reader screen layout in one object whose final fields give typed access to
 * its views. Callers either use inflate, which builds the tree from R.layout.activity_reader and
 * hands its root to bind, or call bind on a tree that already exists. bind looks up each required
 * child by id in a fixed order and wraps the two included sub-layouts in their own binding
 * classes. Only after every lookup succeeds does it build the instance; the first id it cannot
 * find ends the lookup and becomes an exception naming that id. Every field is final, so once
 * built none is reassigned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.SlidingPageLayout;

public final class ActivityReaderBinding implements ViewBinding {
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
   * Holds the binding object built for the included ads layout, not a view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutRectAdsBinding layoutAdsRect;

  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutReadMore;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontal;

  /**
   * Set by bind to the same object as rootView rather than to a looked-up child, so it can never
   * be missing.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStoryAndChapterName;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final RecyclerView recyclerViewWriterStory;

  @NonNull
  public final SlidingPageLayout slidingPageLayout;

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

  /**
   * Only stores the given references and checks nothing, so any caller other than bind must pass
   * views that already belong to one tree.
   */
  public ActivityReaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull ImageView iconAddToLib, @NonNull AppCompatImageView iconArrow,
      @NonNull ImageView iconAutoPurchase, @NonNull ImageView iconChecked,
      @NonNull AppCompatImageView iconMore, @NonNull AppCompatImageView imageViewBack,
      @NonNull LayoutRectAdsBinding layoutAdsRect,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutReadMore, @NonNull LinearLayout layoutReadMoreHorizontal,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutStoryAndChapterName,
      @NonNull ConstraintLayout layoutToolBar, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBarContent, @NonNull RecyclerView recyclerViewWriterStory,
      @NonNull SlidingPageLayout slidingPageLayout, @NonNull TextView textViewSlideToReadMore,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtRecStoryName, @NonNull TextView txtRecWriterName) {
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
    this.layoutReadMore = layoutReadMore;
    this.layoutReadMoreHorizontal = layoutReadMoreHorizontal;
    this.layoutRoot = layoutRoot;
    this.layoutStoryAndChapterName = layoutStoryAndChapterName;
    this.layoutToolBar = layoutToolBar;
    this.mainLayout = mainLayout;
    this.progressBarContent = progressBarContent;
    this.recyclerViewWriterStory = recyclerViewWriterStory;
    this.slidingPageLayout = slidingPageLayout;
    this.textViewSlideToReadMore = textViewSlideToReadMore;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtRecStoryName = txtRecStoryName;
    this.txtRecWriterName = txtRecWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the root gets no container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while false keeps
    // inflate from adding the root; adding is done in the next step only when asked.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // tried; for example, if button_back is found but icon_add_to_lib is not, control jumps past
    // the return with id equal to R.id.icon_add_to_lib. Because the checks run in this order, only
    // the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches the views below rootView, and its generic result takes the type
      // of the variable it is assigned to.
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
      // Included layouts are first found as plain Views and then passed to their own binding's
      // bind, which maps their inner children.
      View layoutAdsRect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsRect == null) {
        break missingId;
      }
      LayoutRectAdsBinding binding_layoutAdsRect = LayoutRectAdsBinding.bind(layoutAdsRect);

      id = R.id.layout_chapter_bottom_bar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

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

      // No lookup or null check here: layoutRoot is rootView itself cast to ConstraintLayout, so
      // it always equals the rootView field.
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

      id = R.id.sliding_page_layout;
      SlidingPageLayout slidingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPageLayout == null) {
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

      // This one id constant is read from com.appodeal.ads.R instead of the app's R class; the
      // lookup still matches by its integer value.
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

      // Reached only when every lookup above returned a view; the cast rootView fills the rootView
      // argument and layoutRoot holds the same object.
      return new ActivityReaderBinding((ConstraintLayout) rootView, buttonBack, iconAddToLib,
          iconArrow, iconAutoPurchase, iconChecked, iconMore, imageViewBack, binding_layoutAdsRect,
          binding_layoutChapterBottomBar, layoutReadMore, layoutReadMoreHorizontal, layoutRoot,
          layoutStoryAndChapterName, layoutToolBar, mainLayout, progressBarContent,
          recyclerViewWriterStory, slidingPageLayout, textViewSlideToReadMore, textViewToolbarTitle,
          toolbar, txtRecStoryName, txtRecWriterName);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
