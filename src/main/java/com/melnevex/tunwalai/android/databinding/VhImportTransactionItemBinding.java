/*
 * Binds one row of an import transaction list, with title, date, chapter count, status and icons
 * laid out in a ConstraintLayout. inflate builds the view tree, using the parent only for layout
 * params, and then calls bind. bind fetches all eight child views in turn, and each step first
 * records the id it is about to search. When a lookup returns null, the labeled block is left and
 * the recorded id names the missing view in a NullPointerException, so the binding is built only
 * when every view is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhImportTransactionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView iconPopupInfo;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final LinearLayout layoutImportStatus;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewImportDate;

  @NonNull
  public final TextView textViewImportStatus;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes views that are already found; bind, the normal caller, guarantees that none of them is
   * null.
   */
  public VhImportTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ImageView iconPopupInfo,
      @NonNull ImageView imageViewContentType, @NonNull LinearLayout layoutImportStatus,
      @NonNull TextView textViewChapterCount, @NonNull TextView textViewImportDate,
      @NonNull TextView textViewImportStatus, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.iconPopupInfo = iconPopupInfo;
    this.imageViewContentType = imageViewContentType;
    this.layoutImportStatus = layoutImportStatus;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewImportDate = textViewImportDate;
    this.textViewImportStatus = textViewImportStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhImportTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached here; attachToParent alone decides below whether addView is called, so
    // the view can be sized for the parent without being added to it.
    View root = inflater.inflate(R.layout.vh_import_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhImportTransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order only decides which id is reported when several are missing. For example, with
    // both the date and the status views absent, the date id is the one named, because it is
    // searched first.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.icon_popup_info;
      ImageView iconPopupInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupInfo == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.layout_import_status;
      LinearLayout layoutImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportStatus == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_import_date;
      TextView textViewImportDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportDate == null) {
        break missingId;
      }

      id = R.id.text_view_import_status;
      TextView textViewImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportStatus == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new VhImportTransactionItemBinding((ConstraintLayout) rootView, barrier1,
          iconPopupInfo, imageViewContentType, layoutImportStatus, textViewChapterCount,
          textViewImportDate, textViewImportStatus, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
