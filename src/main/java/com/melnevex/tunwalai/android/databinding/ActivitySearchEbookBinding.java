/*
 * Binds the views of the ebook search screen layout to typed final fields, and splits them into
 * required and optional views. The two inflate methods build the tree and pass it to bind, or a
 * caller passes an existing tree to bind directly. Required views are checked one by one in a
 * fixed order, and the first absent one stops binding with an exception that names it. Optional
 * views are looked up without a check, and whatever the lookup returns, null included, is stored.
 * Callers must therefore test each @Nullable field before using it, while the @NonNull fields can
 * be used directly.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivitySearchEbookBinding implements ViewBinding {
  /**
   * Top of the bound tree; rootContent refers to the same object when the holder is built by bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * May be null, since bind stores the raw lookup result for this view without checking it.
   */
  @Nullable
  public final AppCompatTextView buttonStoryFilter;

  @Nullable
  public final AppCompatTextView buttonType;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @Nullable
  public final ImageView imageViewCategoryArrow;

  @Nullable
  public final ImageView imageViewSortArrow;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @Nullable
  public final ImageView imageViewTypeArrow;

  @NonNull
  public final LinearLayout linearLayout15;

  @Nullable
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewSearchItemList;

  /**
   * Same object as rootView when built through bind, which casts the root instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final LinearLayout selectCategory;

  @Nullable
  public final Spinner spinnerCategory;

  @Nullable
  public final Spinner spinnerSortFilter;

  @Nullable
  public final Spinner spinnerType;

  @Nullable
  public final AppCompatTextView textViewCategory;

  @Nullable
  public final TextView textViewSearchToolbarEnter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view6;

  public ActivitySearchEbookBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @Nullable AppCompatTextView buttonStoryFilter, @Nullable AppCompatTextView buttonType,
      @NonNull EditText editTextToolBarSearch, @NonNull FrameLayout frameLayout,
      @Nullable ImageView imageViewCategoryArrow, @Nullable ImageView imageViewSortArrow,
      @NonNull ImageView imageViewToolBarSearch, @Nullable ImageView imageViewTypeArrow,
      @NonNull LinearLayout linearLayout15, @Nullable ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerViewSearchItemList, @NonNull LinearLayout rootContent,
      @NonNull LinearLayout selectCategory, @Nullable Spinner spinnerCategory,
      @Nullable Spinner spinnerSortFilter, @Nullable Spinner spinnerType,
      @Nullable AppCompatTextView textViewCategory, @Nullable TextView textViewSearchToolbarEnter,
      @NonNull Toolbar toolbar, @NonNull View view6) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonStoryFilter = buttonStoryFilter;
    this.buttonType = buttonType;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.frameLayout = frameLayout;
    this.imageViewCategoryArrow = imageViewCategoryArrow;
    this.imageViewSortArrow = imageViewSortArrow;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.imageViewTypeArrow = imageViewTypeArrow;
    this.linearLayout15 = linearLayout15;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewSearchItemList = recyclerViewSearchItemList;
    this.rootContent = rootContent;
    this.selectCategory = selectCategory;
    this.spinnerCategory = spinnerCategory;
    this.spinnerSortFilter = spinnerSortFilter;
    this.spinnerType = spinnerType;
    this.textViewCategory = textViewCategory;
    this.textViewSearchToolbarEnter = textViewSearchToolbarEnter;
    this.toolbar = toolbar;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.activity_search_ebook, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEbookBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name;
    // optional views may be null.
    int id;
    // A required lookup that returns null breaks out of this block with id holding that view's id;
    // falling through to the return inside means every required view was found.
    missingId: {
      // Each required id is stored in id before its lookup so that a failure reports the right
      // view.
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and leave id untouched, because a null result here
      // is kept as the field value rather than reported.
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView,
          R.id.button_story_filter);

      AppCompatTextView buttonType = ViewBindings.findChildViewById(rootView, R.id.button_type);

      id = R.id.edit_text_tool_bar_search;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      ImageView imageViewCategoryArrow = ViewBindings.findChildViewById(rootView,
          R.id.image_view_category_arrow);

      ImageView imageViewSortArrow = ViewBindings.findChildViewById(rootView,
          R.id.image_view_sort_arrow);

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      ImageView imageViewTypeArrow = ViewBindings.findChildViewById(rootView,
          R.id.image_view_type_arrow);

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView,
          R.id.progressbar_loading);

      id = R.id.recyclerViewSearchItemList;
      RecyclerView recyclerViewSearchItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchItemList == null) {
        break missingId;
      }

      // The root itself is rootContent, so it needs no lookup; the cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.select_category;
      LinearLayout selectCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectCategory == null) {
        break missingId;
      }

      // The three spinners are all optional, so any mix of them may be null in the result.
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, R.id.spinner_category);

      Spinner spinnerSortFilter = ViewBindings.findChildViewById(rootView, R.id.spinner_sort_filter);

      Spinner spinnerType = ViewBindings.findChildViewById(rootView, R.id.spinner_type);

      AppCompatTextView textViewCategory = ViewBindings.findChildViewById(rootView,
          R.id.textView_category);

      TextView textViewSearchToolbarEnter = ViewBindings.findChildViewById(rootView,
          R.id.text_view_search_toolbar_enter);

      // The toolbar id comes from another package's R class rather than the app's own R, so only a
      // view carrying that id satisfies this required lookup.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // All required views were found at this point, and the optional ones are passed on whether
      // or not they exist.
      return new ActivitySearchEbookBinding((LinearLayout) rootView, btnCancel, buttonStoryFilter,
          buttonType, editTextToolBarSearch, frameLayout, imageViewCategoryArrow, imageViewSortArrow,
          imageViewToolBarSearch, imageViewTypeArrow, linearLayout15, progressbarLoading,
          recyclerViewSearchItemList, rootContent, selectCategory, spinnerCategory, spinnerSortFilter,
          spinnerType, textViewCategory, textViewSearchToolbarEnter, toolbar, view6);
    }
    // Converts the last required id assigned before the break into its full resource name; an
    // optional view being absent never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
