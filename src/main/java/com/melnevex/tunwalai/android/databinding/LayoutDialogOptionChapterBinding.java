/*
 * Binds the chapter-option dialog layout, a LinearLayout root wrapping a single RecyclerView. The
 * one-argument inflate returns a detached view, and the three-argument form can attach it to a
 * parent. Both forms pass the root to bind, which requires recycler_view_option and throws naming
 * that ID when it is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutDialogOptionChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOption;

  public LayoutDialogOptionChapterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewOption) {
    this.rootView = rootView;
    this.recyclerViewOption = recyclerViewOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOptionChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOptionChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; addView below does any
    // attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_option_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOptionChapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // With a single required view, any failure from this check always names recycler_view_option.
    missingId: {
      id = R.id.recycler_view_option;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws a ClassCastException for any other root type.
      return new LayoutDialogOptionChapterBinding((LinearLayout) rootView, recyclerViewOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
