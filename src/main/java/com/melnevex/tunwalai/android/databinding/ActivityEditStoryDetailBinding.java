/*
 * Binds the views of the story-detail editing layout to typed final fields, so callers reach each
 * widget without their own lookups. Both inflate methods end in bind, and callers can also pass an
 * already inflated root to bind directly. bind looks up each child by id in a fixed order and
 * throws at the first one it cannot find, so an instance built by bind never holds a null view.
 * The chapter header is held as its own nested binding, not as a plain view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityEditStoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor fills it from its first parameter.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonCreateChapterBottom;

  @NonNull
  public final TextView buttonEditStoryDetail;

  @NonNull
  public final ImageView buttonPromoteTemplate;

  @NonNull
  public final ImageView imgBack;

  /**
   * Nested binding for the included header layout, giving access to that layout's own views.
   */
  @NonNull
  public final ChapterHeaderItemviewBinding layoutChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the constructor parameter named rootView_; bind passes the same cast root object
   * for both root parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewToolbar;

  @NonNull
  public final ConstraintLayout topBar;

  public ActivityEditStoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreateChapterBottom, @NonNull TextView buttonEditStoryDetail,
      @NonNull ImageView buttonPromoteTemplate, @NonNull ImageView imgBack,
      @NonNull ChapterHeaderItemviewBinding layoutChapterHeader,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView_,
      @NonNull TextView textViewToolbar, @NonNull ConstraintLayout topBar) {
    // The first parameter goes to rootView_ and the parameter named rootView_ goes to rootView;
    // since bind passes one object for both, the two fields refer to the same layout there.
    this.rootView_ = rootView;
    this.buttonCreateChapterBottom = buttonCreateChapterBottom;
    this.buttonEditStoryDetail = buttonEditStoryDetail;
    this.buttonPromoteTemplate = buttonPromoteTemplate;
    this.imgBack = imgBack;
    this.layoutChapterHeader = layoutChapterHeader;
    this.recyclerView = recyclerView;
    this.rootView = rootView_;
    this.textViewToolbar = textViewToolbar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEditStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view is added by hand below; attachToParent
    // true with a null parent fails at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_edit_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStoryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code while keeping the
    // last tried id in id.
    missingId: {
      id = R.id.button_create_chapter_bottom;
      Button buttonCreateChapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapterBottom == null) {
        break missingId;
      }

      id = R.id.button_edit_story_detail;
      TextView buttonEditStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditStoryDetail == null) {
        break missingId;
      }

      id = R.id.button_promote_template;
      ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding, which resolves the header's inner views.
      ChapterHeaderItemviewBinding binding_layoutChapterHeader = ChapterHeaderItemviewBinding.bind(layoutChapterHeader);

      // This id constant comes from another package's R class, so the lookup uses whatever value
      // that constant holds.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_toolbar;
      TextView textViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityEditStoryDetailBinding((ConstraintLayout) rootView,
          buttonCreateChapterBottom, buttonEditStoryDetail, buttonPromoteTemplate, imgBack,
          binding_layoutChapterHeader, recyclerView, rootView_, textViewToolbar, topBar);
    }
    // Turns the numeric id into its full resource name, such as package:id/top_bar, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
