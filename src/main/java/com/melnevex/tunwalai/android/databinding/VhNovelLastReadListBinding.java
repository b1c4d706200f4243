/*
 * Holds typed references to the views of a LinearLayout section: a title, a see-all text, an arrow
 * image, a second image, and a RecyclerView inside a FrameLayout. Its only factory is bind, which
 * takes an already inflated root, looks up each child by id, and either returns a binding or
 * throws naming the first id that was not found. llReadCont and rootView are the same object,
 * because bind reuses the root for both.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhNovelLastReadListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutReadCont;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recyclerViewReadCont;

  @NonNull
  public final TextView textViewReadContSeeAll;

  @NonNull
  public final TextView textViewReadContTitle;

  /**
   * Declared as an ImageView and filled from text_view_widget_catalog_sub_ti; the field type, not
   * the name, decides what bind casts the found view to.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  public VhNovelLastReadListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutReadCont, @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout llReadCont, @NonNull RecyclerView recyclerViewReadCont,
      @NonNull TextView textViewReadContSeeAll, @NonNull TextView textViewReadContTitle,
      @NonNull ImageView textViewWidgetCatalogSubTi) {
    this.rootView = rootView;
    this.frameLayoutReadCont = frameLayoutReadCont;
    this.imageViewArrowRight = imageViewArrowRight;
    this.llReadCont = llReadCont;
    this.recyclerViewReadCont = recyclerViewReadCont;
    this.textViewReadContSeeAll = textViewReadContSeeAll;
    this.textViewReadContTitle = textViewReadContTitle;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a LinearLayout root whose descendants carry the six ids looked up here; a root of
   * another class fails the casts with ClassCastException. Lookups run in field order and stop at
   * the first null.
   */
  @NonNull
  public static VhNovelLastReadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout_read_cont;
      FrameLayout frameLayoutReadCont = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReadCont == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // The root doubles as llReadCont, so this is a cast rather than a search; findChildViewById
      // would not find it because it only looks below the root.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recyclerView_read_cont;
      RecyclerView recyclerViewReadCont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReadCont == null) {
        break missingId;
      }

      id = R.id.textView_read_cont_see_all;
      TextView textViewReadContSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadContSeeAll == null) {
        break missingId;
      }

      id = R.id.textView_read_cont_title;
      TextView textViewReadContTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadContTitle == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      return new VhNovelLastReadListBinding((LinearLayout) rootView, frameLayoutReadCont,
          imageViewArrowRight, llReadCont, recyclerViewReadCont, textViewReadContSeeAll,
          textViewReadContTitle, textViewWidgetCatalogSubTi);
    }
    // id still holds the last id tried. For example, when only the list is absent, the first two
    // lookups pass and the message ends with recyclerView_read_cont.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
