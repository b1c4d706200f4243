/*
 * Gives typed access to twenty-two child views of one screen layout: image and text buttons, an
 * input field, empty-state panels, a refreshable list and a toolbar container. bind looks each id
 * up in a fixed order under the supplied root, and at the first absent view it leaves the lookup
 * block and throws an error carrying that view's resource name. When every lookup succeeds, the
 * root is cast to ConstraintLayout and all references go to the constructor, which only stores
 * them in final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentMyShelfTunlistBinding implements ViewBinding {
  /**
   * Root of the layout; it is both the object getRoot hands back and the view bind searched
   * beneath.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClearKeyword;

  @NonNull
  public final MaterialButton buttonCreateNewTunlist;

  @NonNull
  public final ImageView buttonOrdering;

  @NonNull
  public final AppCompatTextView dropdownFilter;

  @NonNull
  public final AppCompatTextView dropdownSorting;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FloatingActionButton fabCreateTunlist;

  @NonNull
  public final FrameLayout flSearchFrame;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ImageView imageViewSearchEmpty;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @NonNull
  public final ConstraintLayout layoutEmptyTunlist;

  @NonNull
  public final ConstraintLayout layoutFilterSort;

  @NonNull
  public final ConstraintLayout layoutSearchEmpty;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewNoTunlistDescription;

  @NonNull
  public final TextView textViewNoTunlistTitle;

  @NonNull
  public final TextView textViewSearchEmpty;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Takes the root plus twenty-two views in the same order as the fields and assigns each one; it
   * checks nothing, so a null passed directly would be stored as is.
   */
  public FragmentMyShelfTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClearKeyword, @NonNull MaterialButton buttonCreateNewTunlist,
      @NonNull ImageView buttonOrdering, @NonNull AppCompatTextView dropdownFilter,
      @NonNull AppCompatTextView dropdownSorting, @NonNull EditText editTextToolBarSearch,
      @NonNull FloatingActionButton fabCreateTunlist, @NonNull FrameLayout flSearchFrame,
      @NonNull ImageView imageViewEmpty, @NonNull ImageView imageViewSearchEmpty,
      @NonNull ImageView imageViewToolBarSearch, @NonNull ConstraintLayout layoutEmptyTunlist,
      @NonNull ConstraintLayout layoutFilterSort, @NonNull ConstraintLayout layoutSearchEmpty,
      @NonNull ConstraintLayout layoutSort, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewCount,
      @NonNull TextView textViewNoTunlistDescription, @NonNull TextView textViewNoTunlistTitle,
      @NonNull TextView textViewSearchEmpty, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonClearKeyword = buttonClearKeyword;
    this.buttonCreateNewTunlist = buttonCreateNewTunlist;
    this.buttonOrdering = buttonOrdering;
    this.dropdownFilter = dropdownFilter;
    this.dropdownSorting = dropdownSorting;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.fabCreateTunlist = fabCreateTunlist;
    this.flSearchFrame = flSearchFrame;
    this.imageViewEmpty = imageViewEmpty;
    this.imageViewSearchEmpty = imageViewSearchEmpty;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutEmptyTunlist = layoutEmptyTunlist;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCount = textViewCount;
    this.textViewNoTunlistDescription = textViewNoTunlistDescription;
    this.textViewNoTunlistTitle = textViewNoTunlistTitle;
    this.textViewSearchEmpty = textViewSearchEmpty;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfTunlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run in the order listed below, and the first break ends the block, so when two views
    // are absent only the earlier one is reported. With both dropdown_filter and toolbar missing,
    // for example, the error names dropdown_filter.
    missingId: {
      id = R.id.button_clear_keyword;
      ImageView buttonClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearKeyword == null) {
        break missingId;
      }

      id = R.id.button_create_new_tunlist;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment; a
      // view of another class under this id throws ClassCastException rather than the missing-view
      // error.
      MaterialButton buttonCreateNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNewTunlist == null) {
        break missingId;
      }

      id = R.id.button_ordering;
      ImageView buttonOrdering = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrdering == null) {
        break missingId;
      }

      id = R.id.dropdown_filter;
      AppCompatTextView dropdownFilter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilter == null) {
        break missingId;
      }

      id = R.id.dropdown_sorting;
      AppCompatTextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.edit_text_tool_bar_search;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.fab_create_tunlist;
      // This button and the MaterialButton above have separate ids and are both required; either
      // one missing ends the walk before the constructor is reached.
      FloatingActionButton fabCreateTunlist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTunlist == null) {
        break missingId;
      }

      id = R.id.fl_search_frame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      id = R.id.image_view_empty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.image_view_search_empty;
      ImageView imageViewSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchEmpty == null) {
        break missingId;
      }

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_tunlist;
      ConstraintLayout layoutEmptyTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTunlist == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_search_empty;
      // In the ebook shelf binding the same layout_search_empty id is wrapped in a nested binding,
      // but here it is bound directly as a ConstraintLayout, so none of its children are checked.
      ConstraintLayout layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }

      id = R.id.layout_sort_;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      // bind only finds this view and sets no text, so its content stays whatever the layout
      // declared until a caller changes it.
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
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

      id = R.id.text_view_search_empty;
      TextView textViewSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchEmpty == null) {
        break missingId;
      }

      // Here the toolbar id is bound as a ConstraintLayout, so this field offers no Toolbar menu
      // methods; the story binding binds the same id as a Toolbar instead.
      id = com.appodeal.ads.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; besides the root there
      // are five ImageView, five ConstraintLayout and four TextView parameters, so swapping two of
      // the same type would still compile and bind the wrong views.
      return new FragmentMyShelfTunlistBinding((ConstraintLayout) rootView, buttonClearKeyword,
          buttonCreateNewTunlist, buttonOrdering, dropdownFilter, dropdownSorting,
          editTextToolBarSearch, fabCreateTunlist, flSearchFrame, imageViewEmpty,
          imageViewSearchEmpty, imageViewToolBarSearch, layoutEmptyTunlist, layoutFilterSort,
          layoutSearchEmpty, layoutSort, recyclerView, swipeRefreshLayout, textViewCount,
          textViewNoTunlistDescription, textViewNoTunlistTitle, textViewSearchEmpty, toolbar);
    }
    // Reached only through a break, so id names the first absent view, and its full resource name
    // with package and type goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
