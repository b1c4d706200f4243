/*
 * Holds the views of one book row under a LinearLayout root: a book image, a selection image, its
 * LinearLayout, and date and name texts. inflate creates the row from
 * R.layout.book_list_item_layout with the caller's parent and hands the root to bind. bind looks
 * up five children and either returns a complete binding or throws, so row code can use the fields
 * without null checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class BookListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBook;

  @NonNull
  public final AppCompatImageView imageViewSelectedBook;

  @NonNull
  public final LinearLayout llSelectBook;

  @NonNull
  public final AppCompatTextView textViewBookDate;

  @NonNull
  public final AppCompatTextView textViewBookName;

  public BookListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewBook, @NonNull AppCompatImageView imageViewSelectedBook,
      @NonNull LinearLayout llSelectBook, @NonNull AppCompatTextView textViewBookDate,
      @NonNull AppCompatTextView textViewBookName) {
    this.rootView = rootView;
    this.imageViewBook = imageViewBook;
    this.imageViewSelectedBook = imageViewSelectedBook;
    this.llSelectBook = llSelectBook;
    this.textViewBookDate = textViewBookDate;
    this.textViewBookName = textViewBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, then adds the root only when attachToParent is
   * true. In that case parent must not be null.
   */
  @NonNull
  public static BookListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. If imageView_book is present but imageView_selected_book is
    // not, the block exits with id set to R.id.imageView_selected_book, and the remaining three
    // lookups never run.
    missingId: {
      id = R.id.imageView_book;
      AppCompatImageView imageViewBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBook == null) {
        break missingId;
      }

      id = R.id.imageView_selected_book;
      AppCompatImageView imageViewSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedBook == null) {
        break missingId;
      }

      id = R.id.ll_select_book;
      LinearLayout llSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBook == null) {
        break missingId;
      }

      id = R.id.textView_book_date;
      AppCompatTextView textViewBookDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookDate == null) {
        break missingId;
      }

      id = R.id.textView_book_name;
      AppCompatTextView textViewBookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookName == null) {
        break missingId;
      }

      // Even after every child is found, the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new BookListItemLayoutBinding((LinearLayout) rootView, imageViewBook,
          imageViewSelectedBook, llSelectBook, textViewBookDate, textViewBookName);
    }
    // The id left in place by the break is turned into its resource name so the message says which
    // child the row layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
