/*
 * Wraps the metadata bottom sheet's views as non-null fields: an OK button, a RecyclerView, and
 * header, title-count and count text views. Callers get an instance from either inflate overload,
 * or from bind on an existing view, then show getRoot() and fill the text views and the list.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetMetaDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewTitleCount;

  private BottomSheetMetaDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewCount,
      @NonNull TextView textViewHeader, @NonNull TextView textViewTitleCount) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewHeader = textViewHeader;
    this.textViewTitleCount = textViewTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's type decide the root's layout
    // parameters without adding the root to it. addView then runs only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_meta_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMetaDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only the first absent view is
    // reported. If both recycler_view and text_view_count were absent, the error would name only
    // recycler_view.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.recycler_view;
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

      id = R.id.text_view_title_count;
      TextView textViewTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BottomSheetMetaDataBinding((ConstraintLayout) rootView, buttonOk, recyclerView,
          textViewCount, textViewHeader, textViewTitleCount);
    }
    // The String shares the label's name without clashing, because Java keeps labels and variables
    // apart. getResourceName turns id into package:type/entry form and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
