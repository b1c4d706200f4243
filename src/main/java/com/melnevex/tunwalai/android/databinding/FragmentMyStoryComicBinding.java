/*
 * Holds direct references to the views of a screen whose root is a SwipeRefreshLayout, so callers
 * can reach each widget without searching the tree again. The static bind method takes a root that
 * is already inflated and looks up each required child by id in a fixed order. It wraps three
 * included sub-layouts in their own binding classes, reuses the root as the swipeRefreshLayout
 * field, and passes everything to the constructor. If any lookup fails, bind stops there and
 * throws a NullPointerException that names the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * Instances never change after construction: every field is final and set once in the constructor,
 * so a new binding is needed whenever the view tree is rebuilt.
 */
public final class FragmentMyStoryComicBinding implements ViewBinding {
  /**
   * The tree root returned by getRoot; bind fills both this and swipeRefreshLayout with the same
   * object, so the two fields point at one view.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonCreateNewComic;

  @NonNull
  public final ConstraintLayout clWriterStatus;

  @NonNull
  public final ImageButton fabCreateNovel;

  /**
   * A nested binding for an included layout rather than a raw view; its own bind call resolves the
   * views inside it.
   */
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

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewRegistered;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the references as given and performs no checks; bind is the path that ensures each one
   * was actually found.
   */
  public FragmentMyStoryComicBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonCreateNewComic,
      @NonNull ConstraintLayout clWriterStatus, @NonNull ImageButton fabCreateNovel,
      @NonNull LayoutStoryNovelEmptyBinding layoutEmpty, @NonNull LayoutSortMyStoryBinding layoutSort,
      @NonNull LayoutTunyaGrabBinding layoutTunyaGrab, @NonNull LinearLayout lnContent,
      @NonNull NestedScrollView nestedScrollV, @NonNull ProfileFrameView profileView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewRegistered,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCreateNewComic = buttonCreateNewComic;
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

  @NonNull
  public static FragmentMyStoryComicBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the block it names the view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it to the shared error path and skips all
    // later lookups, while reaching the return inside means every required view exists.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_create_new_comic;
      Button buttonCreateNewComic = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNewComic == null) {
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
      // The container of the included layout is handed to its own binding class, and that binding,
      // not the raw view, is what gets stored.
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

      // No lookup is done here because the root itself is cast, so a root that is not a
      // SwipeRefreshLayout fails with a ClassCastException instead of the missing-view error.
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

      return new FragmentMyStoryComicBinding((SwipeRefreshLayout) rootView, buttonAction,
          buttonCreateNewComic, clWriterStatus, fabCreateNovel, binding_layoutEmpty,
          binding_layoutSort, binding_layoutTunyaGrab, lnContent, nestedScrollV, profileView,
          progress, recyclerView, swipeRefreshLayout, textViewRegistered, textViewTitle);
    }
    // Worked case: if every lookup up to fab_create_novel succeeds but layout_empty returns null,
    // id still holds R.id.layout_empty, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block is left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
