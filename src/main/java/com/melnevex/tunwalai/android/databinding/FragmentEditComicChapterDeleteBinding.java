/*
 * Binds the chapter-deletion screen layout, exposing cancel, delete and select-all buttons, the
 * container holding the delete button, a list, a count text view and a toolbar. inflate creates
 * the tree and passes it to bind, which can also be used on an existing tree. bind resolves all
 * seven children in a fixed order and builds the holder only when every one is present. Otherwise
 * it throws a NullPointerException naming the first id it could not find. The returned object only
 * references views in that tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEditComicChapterDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSelectAll;

  @NonNull
  public final ConstraintLayout layoutDeleteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditComicChapterDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDelete, @NonNull Button buttonSelectAll,
      @NonNull ConstraintLayout layoutDeleteButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonSelectAll = buttonSelectAll;
    this.layoutDeleteButton = layoutDeleteButton;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditComicChapterDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditComicChapterDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root that bind expects. The parent,
    // if given, contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_edit_comic_chapter_delete, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditComicChapterDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Order is button_cancel, button_delete, button_select_all, layout_delete_button,
    // recycler_view, text_view_count, toolbar. Each lookup first sets id, so a break keeps the id
    // that failed.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_select_all;
      Button buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      // This inner container is a second ConstraintLayout, separate from the root. It is found by
      // its own id, and its lookup goes through the same null check as the buttons.
      id = R.id.layout_delete_button;
      ConstraintLayout layoutDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteButton == null) {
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

      // The toolbar is the last required lookup. Reaching the return means all seven were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here with a
      // ClassCastException.
      return new FragmentEditComicChapterDeleteBinding((ConstraintLayout) rootView, buttonCancel,
          buttonDelete, buttonSelectAll, layoutDeleteButton, recyclerView, textViewCount, toolbar);
    }
    // Only the first missing view is reported. For example, a tree lacking both text_view_count
    // and toolbar produces a message naming text_view_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
