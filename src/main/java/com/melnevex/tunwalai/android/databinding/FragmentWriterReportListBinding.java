/*
 * Binds a LinearLayout root holding a toolbar with a close image and a title text, above a book
 * list RecyclerView. bind resolves the four children in the order close image, list, title,
 * toolbar, and throws naming the first one that is absent. Otherwise the constructor stores all
 * five non-null references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentWriterReportListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerViewBookList;

  @NonNull
  public final TextView textViewToolbarTitle;

  /**
   * Toolbar here is the AndroidX AppCompat class, not android.widget.Toolbar, so the layout must
   * use a compatible view for the cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbarBookList;

  public FragmentWriterReportListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull RecyclerView recyclerViewBookList,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbarBookList) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.recyclerViewBookList = recyclerViewBookList;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbarBookList = toolbarBookList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterReportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // Each lookup searches from rootView, not from the view found before it, so the title can be
      // nested inside the toolbar and still be found.
      id = R.id.recyclerView_book_list;
      RecyclerView recyclerViewBookList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookList == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_book_list;
      Toolbar toolbarBookList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookList == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root cast is the last point where bind can
      // fail.
      return new FragmentWriterReportListBinding((LinearLayout) rootView, imageViewClose,
          recyclerViewBookList, textViewToolbarTitle, toolbarBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
