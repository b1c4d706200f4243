/*
 * Binds the sort_chapter_ebook_itemview layout. inflate builds the layout and calls bind, which
 * requires three children by id and reuses the ConstraintLayout root as layoutAll. It then returns
 * a binding holding all of them, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class SortChapterEbookItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSettingChapter;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView txtUpdateAt;

  public SortChapterEbookItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSettingChapter, @NonNull ConstraintLayout layoutAll,
      @NonNull TextView titleChapter, @NonNull TextView txtUpdateAt) {
    this.rootView = rootView;
    this.imgSettingChapter = imgSettingChapter;
    this.layoutAll = layoutAll;
    this.titleChapter = titleChapter;
    this.txtUpdateAt = txtUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortChapterEbookItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from it. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sort_chapter_ebook_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortChapterEbookItemviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the exception after a break names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.img_setting_chapter;
      ImageView imgSettingChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingChapter == null) {
        break missingId;
      }

      // The root layout itself serves as layoutAll
      ConstraintLayout layoutAll = (ConstraintLayout) rootView;

      // Because the root is cast before this lookup, a root that is not a ConstraintLayout fails
      // with ClassCastException. That happens before the title and date are checked, and without
      // the missing-view message.
      id = R.id.title_chapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      id = R.id.txt_update_at;
      TextView txtUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateAt == null) {
        break missingId;
      }

      return new SortChapterEbookItemviewBinding((ConstraintLayout) rootView, imgSettingChapter,
          layoutAll, titleChapter, txtUpdateAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
