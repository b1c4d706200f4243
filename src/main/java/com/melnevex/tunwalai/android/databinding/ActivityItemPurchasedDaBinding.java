/*
 * Binds activity_item_purchased_da: a FrameLayout, three TextViews and a toolbar under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind finds each of the
 * five children in turn and builds the holder only when none is null. The private constructor is
 * reached only from bind, so each public field is set once and never null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityItemPurchasedDaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id layout_contrainer_shelf, spelled exactly as shown. Renaming that id in the
   * layout makes bind fail unless this lookup changes with it.
   */
  @NonNull
  public final FrameLayout layoutContrainerShelf;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Each of the three title TextViews has its own id, and all three are required, so a layout that
   * drops any one fails bind.
   */
  @NonNull
  public final TextView textViewTitleComic;

  @NonNull
  public final TextView textViewTitleEbook;

  @NonNull
  public final Toolbar toolbar;

  private ActivityItemPurchasedDaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutContrainerShelf, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitleComic, @NonNull TextView textViewTitleEbook,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutContrainerShelf = layoutContrainerShelf;
    this.textViewTitle = textViewTitle;
    this.textViewTitleComic = textViewTitleComic;
    this.textViewTitleEbook = textViewTitleEbook;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root itself, which bind then searches
    // and casts. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_item_purchased_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups stop at the first null. If text_view_title_comic is absent, id is
    // R.id.text_view_title_comic, and text_view_title_ebook and toolbar are never searched.
    missingId: {
      id = R.id.layout_contrainer_shelf;
      FrameLayout layoutContrainerShelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrainerShelf == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_comic;
      TextView textViewTitleComic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleComic == null) {
        break missingId;
      }

      id = R.id.text_view_title_ebook;
      TextView textViewTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEbook == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException here means the layout root is not a ConstraintLayout, even though all
      // five children exist.
      return new ActivityItemPurchasedDaBinding((ConstraintLayout) rootView, layoutContrainerShelf,
          textViewTitle, textViewTitleComic, textViewTitleEbook, toolbar);
    }
    // Builds the message from the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
