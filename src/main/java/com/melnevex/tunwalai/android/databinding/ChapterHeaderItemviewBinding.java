/*
 * Binds chapter_header_itemview, a ConstraintLayout root with a LinearLayout, three TextViews and
 * an ImageView. inflate creates the tree from that layout and passes it to bind. bind finds the
 * five children in a fixed order and passes them to the constructor. The first child that is
 * absent ends the lookups with a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ChapterHeaderItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout rather than Button, so only LinearLayout and View calls apply to it.
   */
  @NonNull
  public final LinearLayout btnCreateNewChapter;

  /**
   * buttonGoToSortChapter and buttonSorting are both plain TextViews found under separate ids.
   */
  @NonNull
  public final TextView buttonGoToSortChapter;

  @NonNull
  public final TextView buttonSorting;

  @NonNull
  public final ImageView iconPen;

  @NonNull
  public final TextView txtTotalChapter;

  public ChapterHeaderItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCreateNewChapter, @NonNull TextView buttonGoToSortChapter,
      @NonNull TextView buttonSorting, @NonNull ImageView iconPen,
      @NonNull TextView txtTotalChapter) {
    this.rootView = rootView;
    this.btnCreateNewChapter = btnCreateNewChapter;
    this.buttonGoToSortChapter = buttonGoToSortChapter;
    this.buttonSorting = buttonSorting;
    this.iconPen = iconPen;
    this.txtTotalChapter = txtTotalChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterHeaderItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chapter_header_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterHeaderItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_create_new_chapter, button_go_to_sort_chapter, button_sorting,
    // icon_pen, txt_total_chapter, and each break skips the return and lands on the throw.
    missingId: {
      id = R.id.btn_create_new_chapter;
      LinearLayout btnCreateNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewChapter == null) {
        break missingId;
      }

      id = R.id.button_go_to_sort_chapter;
      TextView buttonGoToSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSortChapter == null) {
        break missingId;
      }

      id = R.id.button_sorting;
      TextView buttonSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.icon_pen;
      ImageView iconPen = ViewBindings.findChildViewById(rootView, id);
      if (iconPen == null) {
        break missingId;
      }

      id = R.id.txt_total_chapter;
      TextView txtTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChapter == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only below it; a
      // non-ConstraintLayout root throws ClassCastException.
      return new ChapterHeaderItemviewBinding((ConstraintLayout) rootView, btnCreateNewChapter,
          buttonGoToSortChapter, buttonSorting, iconPen, txtTotalChapter);
    }
    // Example: if icon_pen is missing, the first three lookups have passed, id holds
    // R.id.icon_pen, and the message ends with a name in package:id/icon_pen form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
