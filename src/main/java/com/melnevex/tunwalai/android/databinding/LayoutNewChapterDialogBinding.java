/*
 * Holds direct references to the views of the new-chapter dialog layout so callers can reach each
 * one without repeating lookups. A caller either inflates the layout through one of the two
 * inflate overloads or hands an already inflated tree to bind, and both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order. On the first child it cannot
 * find, it throws with that id's resource name; otherwise it builds a holder whose final fields
 * all point into the one tree that getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutNewChapterDialogBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView buttonBackToStoryDetail;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view: setting its visibility applies
   * to every view the layout lists in it, so several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupStoryBookmark;

  @NonNull
  public final ImageView imvNewChapterImage;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get no more
   * specific type.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewBookmarkChapterTitle;

  @NonNull
  public final TextView tvHasNewChapter;

  @NonNull
  public final TextView tvNewChapterDetail;

  @NonNull
  public final TextView tvNewChapterTitle;

  /**
   * Stores the given views as they are, with no checks. bind is the path that guarantees no field
   * is null.
   */
  public LayoutNewChapterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView buttonBackToStoryDetail,
      @NonNull Group groupStoryBookmark, @NonNull ImageView imvNewChapterImage, @NonNull View line1,
      @NonNull TextView textViewBookmarkChapterTitle, @NonNull TextView tvHasNewChapter,
      @NonNull TextView tvNewChapterDetail, @NonNull TextView tvNewChapterTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonBackToStoryDetail = buttonBackToStoryDetail;
    this.groupStoryBookmark = groupStoryBookmark;
    this.imvNewChapterImage = imvNewChapterImage;
    this.line1 = line1;
    this.textViewBookmarkChapterTitle = textViewBookmarkChapterTitle;
    this.tvHasNewChapter = tvHasNewChapter;
    this.tvNewChapterDetail = tvNewChapterDetail;
    this.tvNewChapterTitle = tvNewChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewChapterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params taken from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewChapterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching, so the returned view is the layout's own root
    // and not the parent. bind then casts that root, and the parent is joined only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_new_chapter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is resolved with ViewBindings.findChildViewById, which searches only below
   * rootView. Assigning each result to a typed local casts it, so a view of the wrong class under
   * a correct id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutNewChapterDialogBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_back_to_story_detail;
      TextView buttonBackToStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToStoryDetail == null) {
        break missingId;
      }

      id = R.id.group_story_bookmark;
      Group groupStoryBookmark = ViewBindings.findChildViewById(rootView, id);
      if (groupStoryBookmark == null) {
        break missingId;
      }

      id = R.id.imvNewChapterImage;
      ImageView imvNewChapterImage = ViewBindings.findChildViewById(rootView, id);
      if (imvNewChapterImage == null) {
        break missingId;
      }

      // Reads the id from a library's R class instead of the app's own. The lookup succeeds only
      // if the dialog layout gives one of its children that same id.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_chapter_title;
      TextView textViewBookmarkChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvHasNewChapter;
      TextView tvHasNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNewChapter == null) {
        break missingId;
      }

      id = R.id.tvNewChapterDetail;
      TextView tvNewChapterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChapterDetail == null) {
        break missingId;
      }

      id = R.id.tvNewChapterTitle;
      TextView tvNewChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChapterTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast of rootView fails if the layout's
      // root is not a ConstraintLayout.
      return new LayoutNewChapterDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          buttonBackToStoryDetail, groupStoryBookmark, imvNewChapterImage, line1,
          textViewBookmarkChapterTitle, tvHasNewChapter, tvNewChapterDetail, tvNewChapterTitle);
    }
    // Example: if btnCancel is found but btnConfirm is not, the break leaves id at R.id.btnConfirm
    // and the message names that entry. The eight views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
