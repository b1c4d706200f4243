/*
 * Wraps an inflated R.layout.activity_preview_comic_chapter view tree in an object with one final
 * field per required view, so callers can reach the app bar, toolbar, preview RecyclerView, page
 * Slider and its start and end page labels without their own lookups. Both inflate overloads end
 * in bind, which finds the seven child views by id; the constructor only stores what bind found.
 * The root must be a ConstraintLayout and every listed id must exist under it, or bind throws
 * instead of returning a partly filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Each field is set once in the constructor and never reassigned, so one binding always refers to
 * the single view tree it was built from.
 */
public final class ActivityPreviewComicChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout layoutSlider;

  @NonNull
  public final RecyclerView recyclerViewPreview;

  @NonNull
  public final Slider sliderPage;

  @NonNull
  public final TextView textViewEndPage;

  @NonNull
  public final TextView textViewStartPage;

  @NonNull
  public final Toolbar toolbar;

  public ActivityPreviewComicChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout layoutSlider,
      @NonNull RecyclerView recyclerViewPreview, @NonNull Slider sliderPage,
      @NonNull TextView textViewEndPage, @NonNull TextView textViewStartPage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutSlider = layoutSlider;
    this.recyclerViewPreview = recyclerViewPreview;
    this.sliderPage = sliderPage;
    this.textViewEndPage = textViewEndPage;
    this.textViewStartPage = textViewStartPage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the tree, the same object bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewComicChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewComicChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it; attaching is done by hand below, and only when asked.
    View root = inflater.inflate(R.layout.activity_preview_comic_chapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewComicChapterBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the missing view's
    // id. The return is the block's only normal exit, so the code after it runs only on failure;
    // for example, if the Slider is absent, the lookups stop at R.id.slider_page and the two
    // labels and the toolbar are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_slider;
      ConstraintLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.recycler_view_preview;
      RecyclerView recyclerViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreview == null) {
        break missingId;
      }

      id = R.id.slider_page;
      Slider sliderPage = ViewBindings.findChildViewById(rootView, id);
      if (sliderPage == null) {
        break missingId;
      }

      id = R.id.text_view_end_page;
      TextView textViewEndPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndPage == null) {
        break missingId;
      }

      id = R.id.text_view_start_page;
      TextView textViewStartPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; passing any other view
      // type throws ClassCastException.
      return new ActivityPreviewComicChapterBinding((ConstraintLayout) rootView, appBarLayout,
          layoutSlider, recyclerViewPreview, sliderPage, textViewEndPage, textViewStartPage,
          toolbar);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view, such as an entry ending in id/toolbar, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
