/*
 * Holds typed references to the views of a ConstraintLayout-rooted screen: a top bar, a radio
 * group and four RadioButtons, two image views, a LinearLayout and a FrameLayout. With no inflate
 * method here, callers inflate the layout themselves and pass its root to bind, which finds every
 * child beneath that root in a fixed order and throws on the first one missing. getRoot returns
 * that same root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentMyShelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionList;

  @NonNull
  public final ImageView imgCheckbokMode;

  @NonNull
  public final FrameLayout layoutContrainerShelf;

  @NonNull
  public final LinearLayout layoutLibraryAction;

  @NonNull
  public final RadioGroup radioGroupFragment;

  /**
   * Looked up by text_view_title and assigned to a RadioButton variable, so the view at that id
   * must be a RadioButton or bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton textViewTitle;

  @NonNull
  public final RadioButton textViewTitleComic;

  @NonNull
  public final RadioButton textViewTitleEbook;

  @NonNull
  public final RadioButton textViewTitleTunlist;

  @NonNull
  public final ConstraintLayout topBar;

  public FragmentMyShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionList, @NonNull ImageView imgCheckbokMode,
      @NonNull FrameLayout layoutContrainerShelf, @NonNull LinearLayout layoutLibraryAction,
      @NonNull RadioGroup radioGroupFragment, @NonNull RadioButton textViewTitle,
      @NonNull RadioButton textViewTitleComic, @NonNull RadioButton textViewTitleEbook,
      @NonNull RadioButton textViewTitleTunlist, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.imgActionList = imgActionList;
    this.imgCheckbokMode = imgCheckbokMode;
    this.layoutContrainerShelf = layoutContrainerShelf;
    this.layoutLibraryAction = layoutLibraryAction;
    this.radioGroupFragment = radioGroupFragment;
    this.textViewTitle = textViewTitle;
    this.textViewTitleComic = textViewTitleComic;
    this.textViewTitleEbook = textViewTitleEbook;
    this.textViewTitleTunlist = textViewTitleTunlist;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the absent view's id; if
    // img_action_list and img_checkbok_mode exist but layout_contrainer_shelf does not, the
    // message names layout_contrainer_shelf and the remaining seven are never searched.
    missingId: {
      id = R.id.img_action_list;
      ImageView imgActionList = ViewBindings.findChildViewById(rootView, id);
      if (imgActionList == null) {
        break missingId;
      }

      id = R.id.img_checkbok_mode;
      ImageView imgCheckbokMode = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbokMode == null) {
        break missingId;
      }

      id = R.id.layout_contrainer_shelf;
      FrameLayout layoutContrainerShelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrainerShelf == null) {
        break missingId;
      }

      id = R.id.layout_library_action;
      LinearLayout layoutLibraryAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryAction == null) {
        break missingId;
      }

      // Found by its own id, independently of the four RadioButtons; bind does not check that
      // those buttons sit inside this group.
      id = R.id.radio_group_fragment;
      RadioGroup radioGroupFragment = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFragment == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      RadioButton textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_comic;
      RadioButton textViewTitleComic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleComic == null) {
        break missingId;
      }

      id = R.id.text_view_title_ebook;
      RadioButton textViewTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEbook == null) {
        break missingId;
      }

      id = R.id.text_view_title_tunlist;
      RadioButton textViewTitleTunlist = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTunlist == null) {
        break missingId;
      }

      // top_bar is searched beneath the root like every other view, so the earlier views are found
      // whether or not they sit inside this bar.
      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast only after all ten lookups pass; a root of another type throws
      // ClassCastException.
      return new FragmentMyShelfBinding((ConstraintLayout) rootView, imgActionList,
          imgCheckbokMode, layoutContrainerShelf, layoutLibraryAction, radioGroupFragment,
          textViewTitle, textViewTitleComic, textViewTitleEbook, textViewTitleTunlist, topBar);
    }
    // Reached only through a break; getResourceName gives the package:id/entry name for the
    // message, and the exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
