/*
 * Holds typed references to fifteen child views of a layout rooted at a ConstraintLayout, among
 * them an EditText, a SwitchMaterial, nested ConstraintLayouts, ImageViews and TextViews. The
 * class offers no inflate method, so the caller obtains the root and passes it to bind. bind finds
 * each required child by ID and stops at the first one absent with a NullPointerException naming
 * it. Otherwise it passes all of them, with the root, to the constructor. getRoot then returns
 * that root, and the object keeps no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSearchAndSortInLibraryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FrameLayout flSearchFrame;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ConstraintLayout layoutFilterSort;

  @NonNull
  public final ConstraintLayout layoutSelectAll;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final SwitchMaterial switchText;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtChapterCount;

  @NonNull
  public final TextView txtCountSelection;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Keeps each reference as passed, without checks. Use bind to get a binding whose views are
   * known to exist.
   */
  public LayoutSearchAndSortInLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear, @NonNull AppCompatTextView buttonStoryFilter,
      @NonNull EditText editTextToolBarSearch, @NonNull FrameLayout flSearchFrame,
      @NonNull AppCompatImageView icNewBadge, @NonNull ImageView imageViewToolBarSearch,
      @NonNull ImageView imgSort, @NonNull ConstraintLayout layoutFilterSort,
      @NonNull ConstraintLayout layoutSelectAll, @NonNull ConstraintLayout layoutSort,
      @NonNull SwitchMaterial switchText, @NonNull ConstraintLayout toolbar,
      @NonNull TextView txtChapterCount, @NonNull TextView txtCountSelection,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.buttonStoryFilter = buttonStoryFilter;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.flSearchFrame = flSearchFrame;
    this.icNewBadge = icNewBadge;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.imgSort = imgSort;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutSort = layoutSort;
    this.switchText = switchText;
    this.toolbar = toolbar;
    this.txtChapterCount = txtChapterCount;
    this.txtCountSelection = txtCountSelection;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAndSortInLibraryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // The lookups run in the listed order and each sets id first, so when several views are absent
    // only the earliest is named. With btn_clear present and button_story_filter missing, the
    // block ends with id equal to R.id.button_story_filter.
    missingId: {
      id = R.id.btn_clear;
      // Matches among rootView's descendants only; null means no view carries the ID.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.button_story_filter;
      // The found view must be an AppCompatTextView or a subclass, or the implied cast throws
      // ClassCastException rather than returning null.
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.edit_text_tool_bar_search;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_frame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      ConstraintLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_sort_;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.switch_text;
      // A view with this ID that is not a SwitchMaterial throws ClassCastException at this
      // assignment.
      SwitchMaterial switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // This ID is read from com.appodeal.ads.R, not the R class imported above. The lookup
      // therefore matches only if the layout's view carries that same integer.
      id = com.appodeal.ads.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_chapter_count;
      TextView txtChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterCount == null) {
        break missingId;
      }

      id = R.id.txt_count_selection;
      TextView txtCountSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtCountSelection == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSearchAndSortInLibraryBinding((ConstraintLayout) rootView, btnClear,
          buttonStoryFilter, editTextToolBarSearch, flSearchFrame, icNewBadge, imageViewToolBarSearch,
          imgSort, layoutFilterSort, layoutSelectAll, layoutSort, switchText, toolbar,
          txtChapterCount, txtCountSelection, txtSelectAll);
    }
    // Converts the ID saved at the break into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
