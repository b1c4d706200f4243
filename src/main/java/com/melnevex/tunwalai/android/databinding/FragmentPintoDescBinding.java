/*
 * Wraps the views of the fragment_pinto_desc layout in typed fields. The two inflate methods
 * create that layout and then pass the new root to bind. bind resolves ten children by id,
 * including an included empty-state layout that it wraps in a nested binding of its own. It throws
 * a NullPointerException naming the first id it cannot find, and getRoot returns the top
 * ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentPintoDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAction;

  @NonNull
  public final Group groupListNotEmpty;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * A nested binding rather than a raw view, so the empty-state layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutPintoEmptyBinding layoutPintoEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewSaveStory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  public FragmentPintoDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAction, @NonNull Group groupListNotEmpty,
      @NonNull ImageView imageViewBack, @NonNull LayoutPintoEmptyBinding layoutPintoEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewAddLink,
      @NonNull TextView textViewCount, @NonNull TextView textViewSaveStory,
      @NonNull TextView textViewTitle, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.groupListNotEmpty = groupListNotEmpty;
    this.imageViewBack = imageViewBack;
    this.layoutPintoEmpty = layoutPintoEmpty;
    this.recyclerView = recyclerView;
    this.textViewAddLink = textViewAddLink;
    this.textViewCount = textViewCount;
    this.textViewSaveStory = textViewSaveStory;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the new root gets no layout params generated by a parent and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentPintoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPintoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so it can generate layout
    // params for the root. Attaching is done by hand below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pinto_desc, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPintoDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_action;
      ConstraintLayout buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.group_list_not_empty;
      Group groupListNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupListNotEmpty == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_pinto_empty;
      // Looked up as a plain View because only the include's presence is checked here; its inner
      // views are resolved by the nested bind on the next line.
      View layoutPintoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoEmpty == null) {
        break missingId;
      }
      LayoutPintoEmptyBinding binding_layoutPintoEmpty = LayoutPintoEmptyBinding.bind(layoutPintoEmpty);

      // This id constant comes from another library package's resources, not the app's own; the
      // lookup still searches this layout's tree for whatever integer it holds.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_add_link;
      TextView textViewAddLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_saveStory;
      TextView textViewSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveStory == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Like recycler_view, this id comes from a library package's constants; the toolbar is still
      // a required ConstraintLayout in this tree.
      id = com.appodeal.ads.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed, even after all ten lookups
      // have passed.
      return new FragmentPintoDescBinding((ConstraintLayout) rootView, buttonAction,
          groupListNotEmpty, imageViewBack, binding_layoutPintoEmpty, recyclerView, textViewAddLink,
          textViewCount, textViewSaveStory, textViewTitle, toolbar);
    }
    // id holds the id from the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
