/*
 * Binds chapter_purchased_item, whose ConstraintLayout root is exposed twice, as rootView and as
 * novelReadHistoryContainer, plus one TextView child. inflate creates the tree and calls bind.
 * bind casts the root, finds the chapter name view and builds the binding, or throws a
 * NullPointerException naming the id if that view is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ChapterPurchasedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind stores the root under both names.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewChapterName;

  public ChapterPurchasedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewChapterName) {
    this.rootView = rootView;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewChapterName = textViewChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.chapter_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterPurchasedItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the history container.
    ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before textViewChapterName is searched.
    int id;
    missingId: {
      // The only required child; its id is in camel case, textViewChapterName, and the layout must
      // use that exact name.
      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      return new ChapterPurchasedItemBinding((ConstraintLayout) rootView, novelReadHistoryContainer,
          textViewChapterName);
    }
    // With one lookup, this throw can only ever name textViewChapterName's id, in
    // package:id/textViewChapterName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
