/*
 * Binds the vh_select_chapter_free_ebook_item layout, a ConstraintLayout row holding a checkbox
 * and a chapter-title text view. inflate builds the row and hands it to bind. bind looks up the
 * checkbox first and the title second, and returns a binding only when both exist.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhSelectChapterFreeEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView txtChapterTitle;

  public VhSelectChapterFreeEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView txtChapterTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.txtChapterTitle = txtChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The row is added to parent only when attachToParent is true, so a null parent is allowed only
   * with false.
   */
  @NonNull
  public static VhSelectChapterFreeEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_select_chapter_free_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSelectChapterFreeEbookItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This id constant comes from a dependency's R class, not from the app's own. The lookup
      // succeeds only if that constant equals the id the layout gives the checkbox.
      id = com.facebook.R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.txt_chapter_title;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found, so a wrong root
      // type shows up as ClassCastException at this point.
      return new VhSelectChapterFreeEbookItemBinding((ConstraintLayout) rootView, checkbox,
          txtChapterTitle);
    }
    // If the checkbox is missing, the title is never searched, so the message names the first
    // absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
