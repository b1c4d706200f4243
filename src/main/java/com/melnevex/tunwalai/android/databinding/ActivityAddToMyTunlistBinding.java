/*
 * Holds typed references to the views of the activity_add_to_my_tunlist layout under a
 * ConstraintLayout root: a RecyclerView, a nested ConstraintLayout, two buttons, two ImageViews,
 * three TextViews, a Toolbar and a plain View. Callers either use an inflate overload, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each of the
 * eleven required children by id in a fixed order and builds the binding only when all are found.
 * The first absent child ends the lookup with an exception naming its id. getRoot returns the
 * ConstraintLayout to show or attach elsewhere.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityAddToMyTunlistBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateNewTunlist;

  @NonNull
  public final Button buttonNewTunlist;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ConstraintLayout layoutEmptyTunlist;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewNoTunlistDescription;

  @NonNull
  public final TextView textViewNoTunlistTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found before this runs.
   */
  public ActivityAddToMyTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCreateNewTunlist, @NonNull Button buttonNewTunlist,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewEmpty,
      @NonNull ConstraintLayout layoutEmptyTunlist, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull TextView textViewNoTunlistDescription,
      @NonNull TextView textViewNoTunlistTitle, @NonNull Toolbar toolbar, @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.buttonCreateNewTunlist = buttonCreateNewTunlist;
    this.buttonNewTunlist = buttonNewTunlist;
    this.imageViewBack = imageViewBack;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutEmptyTunlist = layoutEmptyTunlist;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewNoTunlistDescription = textViewNoTunlistDescription;
    this.textViewNoTunlistTitle = textViewNoTunlistTitle;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached, with no container to resolve its
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach on it would return parent
    // instead of the layout root that bind needs. Parent then only supplies layout params, and
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_to_my_tunlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Children are checked in this fixed order and the first absent one ends the search. For
      // example, a layout lacking both image_view_back and toolbar reports image_view_back.
      id = R.id.button_create_new_tunlist;
      MaterialButton buttonCreateNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNewTunlist == null) {
        break missingId;
      }

      id = R.id.button_new_tunlist;
      Button buttonNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewTunlist == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_empty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_tunlist;
      ConstraintLayout layoutEmptyTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTunlist == null) {
        break missingId;
      }

      // This id and the toolbar's come from com.appodeal.ads.R, not the app's R, so only a child
      // carrying that exact id value is matched.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_description;
      TextView textViewNoTunlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistDescription == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_title;
      TextView textViewNoTunlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistTitle == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityAddToMyTunlistBinding((ConstraintLayout) rootView, buttonCreateNewTunlist,
          buttonNewTunlist, imageViewBack, imageViewEmpty, layoutEmptyTunlist, recyclerView,
          textViewHeader, textViewNoTunlistDescription, textViewNoTunlistTitle, toolbar, vLineToolbar);
    }
    // getResourceName turns the int id back into its full resource name for the message, or throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
