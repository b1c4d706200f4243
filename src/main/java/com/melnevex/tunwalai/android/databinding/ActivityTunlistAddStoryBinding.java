/*
 * Holds typed references to the child views of the activity_tunlist_add_story layout, so they can
 * be read as fields instead of looked up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by ID in a fixed order, then either
 * constructs the binding or throws. After construction the caller reads getRoot and the public
 * final fields, and none of the references change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Every field is final and marked non-null, and bind only constructs an instance after each lookup
 * has succeeded, so a binding obtained from bind needs no null checks on its fields.
 */
public final class ActivityTunlistAddStoryBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given to ConstraintLayout, so a root of any other
   * class fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dropdownCategory;

  @NonNull
  public final AppCompatTextView dropdownNovelType;

  @NonNull
  public final AppCompatTextView dropdownUpdate;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FrameLayout flSearchFrame;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @NonNull
  public final ConstraintLayout layoutFilterSort;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  /**
   * Stores each argument unchanged and performs no lookup or validation, so views passed in
   * directly end up in the fields exactly as given.
   */
  public ActivityTunlistAddStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dropdownCategory, @NonNull AppCompatTextView dropdownNovelType,
      @NonNull AppCompatTextView dropdownUpdate, @NonNull EditText editTextToolBarSearch,
      @NonNull FrameLayout flSearchFrame, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewToolBarSearch, @NonNull ConstraintLayout layoutFilterSort,
      @NonNull ConstraintLayout layoutSort, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCount, @NonNull TextView textViewHeader, @NonNull Toolbar toolbar,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.dropdownCategory = dropdownCategory;
    this.dropdownNovelType = dropdownNovelType;
    this.dropdownUpdate = dropdownUpdate;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.flSearchFrame = flSearchFrame;
    this.imageViewBack = imageViewBack;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewHeader = textViewHeader;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  /**
   * Returns the same root passed to the constructor, typed as ConstraintLayout to narrow the
   * ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root starts detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityTunlistAddStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistAddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even when it is not attached, which lets it build
    // layout params for the root; attachment is always left false here and done by hand below.
    View root = inflater.inflate(R.layout.activity_tunlist_add_story, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTunlistAddStoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // The only return sits at the end of this labeled block, so any break skips it and reaches the
    // throw below with id still holding the ID that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing the first one in this
      // sequence is reported; with both dropdown_update and layout_sort absent, dropdown_update is
      // named.
      id = R.id.dropdown_category;
      AppCompatTextView dropdownCategory = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCategory == null) {
        break missingId;
      }

      id = R.id.dropdown_novel_type;
      AppCompatTextView dropdownNovelType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownNovelType == null) {
        break missingId;
      }

      id = R.id.dropdown_update;
      AppCompatTextView dropdownUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownUpdate == null) {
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

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // This ID constant comes from the com.appodeal.ads R class, not the app's own, and
      // findChildViewById compares only the integer, so this lookup succeeds only if that value
      // equals the ID the layout assigns.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // As with recycler_view, the toolbar ID is read from the com.appodeal.ads R class.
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

      return new ActivityTunlistAddStoryBinding((ConstraintLayout) rootView, dropdownCategory,
          dropdownNovelType, dropdownUpdate, editTextToolBarSearch, flSearchFrame, imageViewBack,
          imageViewToolBarSearch, layoutFilterSort, layoutSort, recyclerView, textViewCount,
          textViewHeader, toolbar, vLineToolbar);
    }
    // getResourceName expands the integer into its full package:id/name form, giving a message
    // like "Missing required view with ID: <package>:id/layout_sort".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller handling it by type must
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
