/*
 * Binds the sy_vertical_content layout with the same eight required views and field types as
 * SyHorizontalContentBinding: a Barrier, a ConstraintLayout, three ImageViews, a RecyclerView and
 * two TextViews. inflate builds the layout and passes its root to bind. bind checks each id in
 * field order and returns a binding holding all of them, or throws naming the first id that is
 * absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class SyVerticalContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Barrier extends View through its ConstraintLayout helper base, so the generic lookup can
   * return it like any other child.
   */
  @NonNull
  public final Barrier barrierTitleLogo;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  /**
   * Typed ImageView, so the view carrying this id must be an ImageView or a subclass; any other
   * class makes the assignment from findChildViewById throw ClassCastException.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public SyVerticalContentBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTitleLogo,
      @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull RecyclerView recycleViewWidgetCategory,
      @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi,
      @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.barrierTitleLogo = barrierTitleLogo;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyVerticalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params and never attaches the view.
    // Attaching happens below on request, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sy_vertical_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyVerticalContentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup returns null and breaks out, this still names
    // that view for the exception.
    int id;
    missingId: {
      id = R.id.barrierTitleLogo;
      Barrier barrierTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleLogo == null) {
        break missingId;
      }

      id = R.id.frame_view_widget_catalog_header;
      ConstraintLayout frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.recycle_view_widget_category;
      // Only the presence of the list is checked; no adapter or layout manager is set here, so the
      // caller must configure the list.
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. Casting the root to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new SyVerticalContentBinding((LinearLayout) rootView, barrierTitleLogo,
          frameViewWidgetCatalogHeader, imageViewArrowRight, imageViewLogo,
          recycleViewWidgetCategory, textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi,
          textViewWidgetCatalogTitle);
    }
    // Converts the numeric id of the failed lookup into its package:type/name resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
