/*
 * Binds the views of the tunlist-detail editing screen, whose root is a CoordinatorLayout, to
 * typed final fields. The inflate methods create the layout and pass it to bind, which resolves
 * each child by id in a fixed order and throws naming the first id it cannot find. The add-story
 * area is an included layout held as its own nested binding. Besides the standard widgets, the
 * binding holds two custom view types from the app's view package, so the layout must use those
 * exact classes under their ids.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class ActivityEditTunlistDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the inflated hierarchy.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final Button buttonSorting;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabAddStory;

  @NonNull
  public final FloatingActionButton fabCreateTunlist;

  /**
   * Nested binding for the included add-story layout rather than a plain view.
   */
  @NonNull
  public final VhEditTunlistDetailAddStoryBinding layoutAddStory;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Filled in bind from the same cast root as rootView, so both fields refer to one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  /**
   * Held as a plain View, so any view type under that id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final TextView textViewMaxStory;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewStoryCount;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Custom preview view; the view under its id must be this class for bind to succeed.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Parameter order must match the argument order in bind, since several parameters share a type
   * and a swap would still compile.
   */
  public ActivityEditTunlistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawableTextView badgeShareStatus,
      @NonNull Button buttonSorting, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fabAddStory, @NonNull FloatingActionButton fabCreateTunlist,
      @NonNull VhEditTunlistDetailAddStoryBinding layoutAddStory,
      @NonNull ConstraintLayout layoutHeader, @NonNull CoordinatorLayout layoutRoot,
      @NonNull View line, @NonNull RecyclerView recyclerView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLastUpdate, @NonNull TextView textViewMaxStory,
      @NonNull TextView textViewOwnersName, @NonNull TextView textViewStoryCount,
      @NonNull TextView textViewTunlistName, @NonNull Toolbar toolbar,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeShareStatus = badgeShareStatus;
    this.buttonSorting = buttonSorting;
    this.collapsingToolbar = collapsingToolbar;
    this.fabAddStory = fabAddStory;
    this.fabCreateTunlist = fabCreateTunlist;
    this.layoutAddStory = layoutAddStory;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewMaxStory = textViewMaxStory;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewStoryCount = textViewStoryCount;
    this.textViewTunlistName = textViewTunlistName;
    this.toolbar = toolbar;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Hands the root to the framework, for example as an activity's content view.
    return rootView;
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below; if attachToParent is true the parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_tunlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each null lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      // findChildViewById returns a generic type, so a view of the wrong class under an id throws
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badge_share_status;
      // Custom text view type; the lookup only succeeds if the layout declares this class under
      // the id.
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      id = R.id.button_sorting;
      Button buttonSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab_add_story;
      FloatingActionButton fabAddStory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddStory == null) {
        break missingId;
      }

      id = R.id.fab_create_tunlist;
      FloatingActionButton fabCreateTunlist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTunlist == null) {
        break missingId;
      }

      id = R.id.layout_add_story;
      View layoutAddStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddStory == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, which resolves the views inside it.
      VhEditTunlistDetailAddStoryBinding binding_layoutAddStory = VhEditTunlistDetailAddStoryBinding.bind(layoutAddStory);

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Needs no lookup: the root is cast directly, and a root of another type throws
      // ClassCastException here.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Both this id and the toolbar id come from another package's R class, so lookups use the
      // values those constants hold.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_last_update;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_max_story;
      TextView textViewMaxStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaxStory == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_story_count;
      TextView textViewStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryCount == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last required view; once it is found, every field for the constructor is known.
      id = R.id.tunlist_preview_view;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so rootView and layoutRoot
      // receive one object.
      return new ActivityEditTunlistDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          badgeShareStatus, buttonSorting, collapsingToolbar, fabAddStory, fabCreateTunlist,
          binding_layoutAddStory, layoutHeader, layoutRoot, line, recyclerView, textViewDescription,
          textViewLastUpdate, textViewMaxStory, textViewOwnersName, textViewStoryCount,
          textViewTunlistName, toolbar, tunlistPreviewView);
    }
    // The numeric id is turned into its full resource name for the error message, for example
    // package:id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
