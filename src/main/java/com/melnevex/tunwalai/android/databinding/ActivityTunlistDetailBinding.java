/*
 * Gathers typed references to the views of the activity_tunlist_detail layout, including an app
 * bar, a footer, counters and a nested binding for a not-found section. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each required child by ID in a fixed
 * sequence, then either constructs the binding or throws, naming the first missing ID. One field
 * reuses the root itself instead of a looked-up child, and one wraps a found view in another
 * binding class. Every other field is a direct view reference fixed at construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

/**
 * Fields are final and non-null, and bind only constructs an instance after every lookup has
 * succeeded, so no field needs a null check after a successful bind.
 */
public final class ActivityTunlistDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to CoordinatorLayout partway through the lookups. A root of another
   * class therefore fails there with a ClassCastException, unless one of the earlier views was
   * already missing.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CheckableImageView iconTunlistBookmark;

  @NonNull
  public final FrameLayout layoutEditTunlist;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This is the same object as rootView, not a separate child; bind fills it by casting the root
   * rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final CheckableImageView menuAddToBookmark;

  @NonNull
  public final ImageView menuShare;

  @NonNull
  public final ImageView menuShowMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final DrawableTextView textViewCommentCountFooter;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final CheckableDrawableTextView textViewLikeCountFooter;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final DrawableTextView textViewReadCount;

  @NonNull
  public final TextView textViewStoryCount;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a LayoutStoryNotFoundBinding built from the view with ID tunlist_not_found_container,
   * not that view itself.
   */
  @NonNull
  public final LayoutStoryNotFoundBinding tunlistNotFoundContainer;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Copies each argument into its field with no lookup or check; when called from bind, rootView
   * and layoutRoot receive the same instance.
   */
  public ActivityTunlistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawableTextView badgeShareStatus,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CheckableImageView iconTunlistBookmark, @NonNull FrameLayout layoutEditTunlist,
      @NonNull ConstraintLayout layoutFooter, @NonNull ConstraintLayout layoutHeader,
      @NonNull CoordinatorLayout layoutRoot, @NonNull CheckableImageView menuAddToBookmark,
      @NonNull ImageView menuShare, @NonNull ImageView menuShowMore,
      @NonNull RecyclerView recyclerView, @NonNull DrawableTextView textViewBookmarkCount,
      @NonNull DrawableTextView textViewCommentCountFooter, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLastUpdate, @NonNull DrawableTextView textViewLikeCount,
      @NonNull CheckableDrawableTextView textViewLikeCountFooter,
      @NonNull TextView textViewOwnersName, @NonNull DrawableTextView textViewReadCount,
      @NonNull TextView textViewStoryCount, @NonNull TextView textViewToolbarTitle,
      @NonNull TextView textViewTunlistName, @NonNull Toolbar toolbar,
      @NonNull LayoutStoryNotFoundBinding tunlistNotFoundContainer,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeShareStatus = badgeShareStatus;
    this.collapsingToolbar = collapsingToolbar;
    this.iconTunlistBookmark = iconTunlistBookmark;
    this.layoutEditTunlist = layoutEditTunlist;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.menuAddToBookmark = menuAddToBookmark;
    this.menuShare = menuShare;
    this.menuShowMore = menuShowMore;
    this.recyclerView = recyclerView;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewCommentCountFooter = textViewCommentCountFooter;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewLikeCountFooter = textViewLikeCountFooter;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewReadCount = textViewReadCount;
    this.textViewStoryCount = textViewStoryCount;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.textViewTunlistName = textViewTunlistName;
    this.toolbar = toolbar;
    this.tunlistNotFoundContainer = tunlistNotFoundContainer;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  /**
   * Returns the root as CoordinatorLayout, which is the same instance as layoutRoot when the
   * binding was built through bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root starts detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityTunlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to supply layout params; attachment is always false
    // in this call and happens separately below when requested.
    View root = inflater.inflate(R.layout.activity_tunlist_detail, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required view is missing, the exception is thrown
    // while the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTunlistDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, while success returns from inside it.
    // Code after the block therefore runs only for a missing view, with id set to the last ID
    // tried.
    missingId: {
      // Lookups follow the order below; if both menu_share and toolbar are absent, menu_share is
      // reached first and is the one named in the exception.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badge_share_status;
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.icon_tunlist_bookmark;
      CheckableImageView iconTunlistBookmark = ViewBindings.findChildViewById(rootView, id);
      if (iconTunlistBookmark == null) {
        break missingId;
      }

      id = R.id.layout_edit_tunlist;
      FrameLayout layoutEditTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTunlist == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills layoutRoot. The cast throws a
      // ClassCastException if the root is not a CoordinatorLayout, but only once all seven earlier
      // lookups have found their views.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.menu_add_to_bookmark;
      CheckableImageView menuAddToBookmark = ViewBindings.findChildViewById(rootView, id);
      if (menuAddToBookmark == null) {
        break missingId;
      }

      id = R.id.menu_share;
      ImageView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menu_show_more;
      ImageView menuShowMore = ViewBindings.findChildViewById(rootView, id);
      if (menuShowMore == null) {
        break missingId;
      }

      // The recycler_view and toolbar IDs are taken from the com.appodeal.ads R class.
      // findChildViewById matches by integer only, so both lookups depend on those values equaling
      // the IDs used in this layout.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_count;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.text_view_comment_count_footer;
      DrawableTextView textViewCommentCountFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentCountFooter == null) {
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

      id = R.id.text_view_like_count;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_like_count_footer;
      CheckableDrawableTextView textViewLikeCountFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCountFooter == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_read_count;
      DrawableTextView textViewReadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadCount == null) {
        break missingId;
      }

      id = R.id.text_view_story_count;
      TextView textViewStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryCount == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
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

      // Kept as a plain View because the next step turns it into its own binding object.
      id = R.id.tunlist_not_found_container;
      View tunlistNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (tunlistNotFoundContainer == null) {
        break missingId;
      }
      // The nested bind runs on the found container, and its result, not the container view, is
      // what the constructor receives. If it throws, the exception passes straight out of this
      // method, since nothing here catches it.
      LayoutStoryNotFoundBinding binding_tunlistNotFoundContainer = LayoutStoryNotFoundBinding.bind(tunlistNotFoundContainer);

      // This is the last lookup; reaching the return below means every required child was found.
      id = R.id.tunlist_preview_view;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // rootView is cast again here, and layoutRoot holds the result of the earlier cast, so both
      // fields reference the same object.
      return new ActivityTunlistDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          badgeShareStatus, collapsingToolbar, iconTunlistBookmark, layoutEditTunlist, layoutFooter,
          layoutHeader, layoutRoot, menuAddToBookmark, menuShare, menuShowMore, recyclerView,
          textViewBookmarkCount, textViewCommentCountFooter, textViewDescription,
          textViewLastUpdate, textViewLikeCount, textViewLikeCountFooter, textViewOwnersName,
          textViewReadCount, textViewStoryCount, textViewToolbarTitle, textViewTunlistName, toolbar,
          binding_tunlistNotFoundContainer, tunlistPreviewView);
    }
    // getResourceName expands the failing integer into its full package:id/name form, producing a
    // message such as "Missing required view with ID: <package>:id/menu_share".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a catch block must target that type
    // to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
