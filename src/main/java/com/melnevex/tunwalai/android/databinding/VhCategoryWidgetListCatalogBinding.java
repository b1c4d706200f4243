/*
 * Wraps one inflated list-item layout so callers get its views as typed fields. The root is a
 * LinearLayout, and it holds a header ConstraintLayout with a logo, arrow and texts, plus a
 * RecyclerView. Callers reach it through inflate, which builds the view tree and hands it to bind;
 * bind can also be called on an existing view. bind looks up all eight child views by id in a
 * fixed order and stops with an exception at the first one that is missing, so a returned instance
 * always has every field set.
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

/**
 * Each instance is tied to one inflated view tree, and its fields never change after construction.
 */
public final class VhCategoryWidgetListCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout Barrier; it positions other views and shows nothing itself.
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
   * Although the name says text view, this field is an ImageView, and bind finds it by the id
   * text_view_widget_catalog_sub_ti.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * only reaches this constructor once all eight lookups have succeeded.
   */
  public VhCategoryWidgetListCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTitleLogo, @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull RecyclerView recycleViewWidgetCategory, @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi, @NonNull TextView textViewWidgetCatalogTitle) {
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
  public static VhCategoryWidgetListCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout's own root and not
    // the parent; parent is still passed so the root gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.vh_category_widget_list_catalog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetListCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block. At that point id still holds the id that
    // failed, and the code after the block uses it to build the error message.
    missingId: {
      // Lookups run in the order the fields are declared. Only the first missing view is reported,
      // even if several are absent.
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

      // The cast requires the root to be a LinearLayout; any other root type causes a
      // ClassCastException here.
      return new VhCategoryWidgetListCatalogBinding((LinearLayout) rootView, barrierTitleLogo,
          frameViewWidgetCatalogHeader, imageViewArrowRight, imageViewLogo, recycleViewWidgetCategory,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi, textViewWidgetCatalogTitle);
    }
    // getResourceName returns the full name in the form package:type/entry. So if image_view_logo
    // were missing, the message would end in ":id/image_view_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
