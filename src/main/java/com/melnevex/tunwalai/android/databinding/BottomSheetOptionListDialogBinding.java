/*
 * Wraps the option-list bottom sheet, whose ConstraintLayout root holds a nested header
 * ConstraintLayout, four header images, header and sub-header text, and a RecyclerView. inflate
 * and bind produce the same fully resolved object. bind checks eight IDs in a fixed order and
 * throws on the first it cannot find, so callers never see a partly bound instance.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class BottomSheetOptionListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHeader1;

  @NonNull
  public final ImageView imageViewHeader2;

  @NonNull
  public final ImageView imageViewHeader3;

  @NonNull
  public final ImageView imageViewHeader4;

  /**
   * A ConstraintLayout found by ID under the root, separate from rootView, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSubHeader;

  private BottomSheetOptionListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHeader1, @NonNull ImageView imageViewHeader2,
      @NonNull ImageView imageViewHeader3, @NonNull ImageView imageViewHeader4,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull TextView textViewSubHeader) {
    this.rootView = rootView;
    this.imageViewHeader1 = imageViewHeader1;
    this.imageViewHeader2 = imageViewHeader2;
    this.imageViewHeader3 = imageViewHeader3;
    this.imageViewHeader4 = imageViewHeader4;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewSubHeader = textViewSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; all other fields are views found within it.
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOptionListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get its layout parameters, but the inflater never
    // attaches it. Attachment happens in the next step, and only when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_option_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups follow, and any of them can break out. For example, if image_view_header1 and
    // image_view_header2 exist but image_view_header3 does not, id equals R.id.image_view_header3
    // when control reaches the throw, and the later IDs are never checked.
    missingId: {
      id = R.id.image_view_header1;
      ImageView imageViewHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader1 == null) {
        break missingId;
      }

      id = R.id.image_view_header2;
      ImageView imageViewHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader2 == null) {
        break missingId;
      }

      id = R.id.image_view_header3;
      ImageView imageViewHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader3 == null) {
        break missingId;
      }

      id = R.id.image_view_header4;
      ImageView imageViewHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader4 == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_sub_header;
      TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      // Only reached after every lookup returned a non-null view. The cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new BottomSheetOptionListDialogBinding((ConstraintLayout) rootView, imageViewHeader1,
          imageViewHeader2, imageViewHeader3, imageViewHeader4, layoutHeader, recyclerView,
          textViewHeader, textViewSubHeader);
    }
    // getResourceName yields a package:id/entry string for the message, and itself throws
    // Resources.NotFoundException if id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
