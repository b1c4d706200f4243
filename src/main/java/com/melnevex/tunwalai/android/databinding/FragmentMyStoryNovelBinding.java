/*
 * Caches references to the views of a screen rooted at a SwipeRefreshLayout, so a fragment can
 * reach each widget without searching the tree again. Either inflate builds
 * fragment_my_story_novel and forwards the root to bind, or a caller that already has a root calls
 * bind directly. bind resolves each required child by id in a fixed order, wraps three included
 * layouts in their own bindings, reuses the root as the swipeRefreshLayout field, and then calls
 * the constructor. The first failed lookup aborts the work with a NullPointerException that names
 * the missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * All fields are final and assigned once, so a binding reflects one specific view tree and has to
 * be rebuilt along with it.
 */
public final class FragmentMyStoryNovelBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonNewNovel;

  @NonNull
  public final ConstraintLayout clWriterStatus;

  @NonNull
  public final ImageButton fabCreateNovel;

  @NonNull
  public final LayoutStoryNovelEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutSortMyStoryBinding layoutSort;

  @NonNull
  public final LayoutTunyaGrabBinding layoutTunyaGrab;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final NestedScrollView nestedScrollV;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewRegistered;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Plain assignment with no validation; code that builds a binding without going through bind
   * must make sure no argument is null.
   */
  public FragmentMyStoryNovelBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonNewNovel,
      @NonNull ConstraintLayout clWriterStatus, @NonNull ImageButton fabCreateNovel,
      @NonNull LayoutStoryNovelEmptyBinding layoutEmpty, @NonNull LayoutSortMyStoryBinding layoutSort,
      @NonNull LayoutTunyaGrabBinding layoutTunyaGrab, @NonNull LinearLayout lnContent,
      @NonNull NestedScrollView nestedScrollV, @NonNull ProfileFrameView profileView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewRegistered,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonNewNovel = buttonNewNovel;
    this.clWriterStatus = clWriterStatus;
    this.fabCreateNovel = fabCreateNovel;
    this.layoutEmpty = layoutEmpty;
    this.layoutSort = layoutSort;
    this.layoutTunyaGrab = layoutTunyaGrab;
    this.lnContent = lnContent;
    this.nestedScrollV = nestedScrollV;
    this.profileView = profileView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewRegistered = textViewRegistered;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent decides only whether the finished root is added to parent, and parent must be
   * non-null when it is true because it receives addView.
   */
  @NonNull
  public static FragmentMyStoryNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply to the root without
    // attaching it; attaching, when wanted, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_my_story_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as any other tree, so a layout that
    // lacks a required id fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentMyStoryNovelBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it names the view that could not be found.
    int id;
    // Any null result breaks out of this block to the error path below; falling through to the
    // return means all lookups succeeded.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_new_novel;
      Button buttonNewNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewNovel == null) {
        break missingId;
      }

      id = R.id.cl_writer_status;
      ConstraintLayout clWriterStatus = ViewBindings.findChildViewById(rootView, id);
      if (clWriterStatus == null) {
        break missingId;
      }

      id = R.id.fab_create_novel;
      ImageButton fabCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateNovel == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The container of the included layout is wrapped by its own binding class, and only that
      // binding is kept.
      LayoutStoryNovelEmptyBinding binding_layoutEmpty = LayoutStoryNovelEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_sort;
      View layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }
      LayoutSortMyStoryBinding binding_layoutSort = LayoutSortMyStoryBinding.bind(layoutSort);

      id = R.id.layout_tunya_grab;
      View layoutTunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTunyaGrab == null) {
        break missingId;
      }
      LayoutTunyaGrabBinding binding_layoutTunyaGrab = LayoutTunyaGrabBinding.bind(layoutTunyaGrab);

      id = R.id.ln_content;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.nested_scroll_v;
      NestedScrollView nestedScrollV = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollV == null) {
        break missingId;
      }

      id = R.id.profileView;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textViewRegistered;
      TextView textViewRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistered == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentMyStoryNovelBinding((SwipeRefreshLayout) rootView, buttonAction,
          buttonNewNovel, clWriterStatus, fabCreateNovel, binding_layoutEmpty, binding_layoutSort,
          binding_layoutTunyaGrab, lnContent, nestedScrollV, profileView, progress, recyclerView,
          swipeRefreshLayout, textViewRegistered, textViewTitle);
    }
    // Example: if button_action and button_new_novel are found but cl_writer_status is not, id
    // equals R.id.cl_writer_status, and getResourceName yields its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
