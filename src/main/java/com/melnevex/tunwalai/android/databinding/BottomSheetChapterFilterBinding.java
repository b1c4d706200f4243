/*
 * Connects the chapter-filter bottom sheet layout to typed view fields. inflate builds the tree
 * from R.layout.bottom_sheet_chapter_filter and passes it to bind, which finds the cancel button,
 * the list and the chapter-count label by id. bind returns a binding only when all three exist and
 * otherwise throws, so no field of an instance is ever null.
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

public final class BottomSheetChapterFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapterCount;

  private BottomSheetChapterFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewChapterCount) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.textViewChapterCount = textViewChapterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChapterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChapterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent with attach set to false, so it takes layout params from
    // parent without being added to it. The add happens below only when asked, so bind works on
    // the same tree either way.
    View root = inflater.inflate(R.layout.bottom_sheet_chapter_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChapterFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id at the view that
    // was not found. If the button and list exist but text_view_chapter_count does not, id is
    // R.id.text_view_chapter_count and the error names it.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      return new BottomSheetChapterFilterBinding((ConstraintLayout) rootView, buttonCancel,
          recyclerView, textViewChapterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
