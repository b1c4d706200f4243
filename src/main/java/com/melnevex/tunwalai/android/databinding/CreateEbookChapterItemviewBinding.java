/*
 * Binds the views of one chapter row: a pencil icon, a settings icon, and four text views on a
 * ConstraintLayout background that is also the row's root. inflate builds the
 * create_ebook_chapter_itemview tree and passes its root to bind. bind fetches each view and
 * passes them to the constructor. If a view is absent, bind throws with the name of its id.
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

public final class CreateEbookChapterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDisplayPencil;

  @NonNull
  public final ImageView imgSettingChapter;

  /**
   * The same object as rootView, because bind fills both from the cast root.
   */
  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView txtDraft;

  @NonNull
  public final TextView txtDraftDetail;

  @NonNull
  public final TextView txtUpdateAt;

  public CreateEbookChapterItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDisplayPencil, @NonNull ImageView imgSettingChapter,
      @NonNull ConstraintLayout layoutBg, @NonNull TextView titleChapter,
      @NonNull TextView txtDraft, @NonNull TextView txtDraftDetail, @NonNull TextView txtUpdateAt) {
    this.rootView = rootView;
    this.imgDisplayPencil = imgDisplayPencil;
    this.imgSettingChapter = imgSettingChapter;
    this.layoutBg = layoutBg;
    this.titleChapter = titleChapter;
    this.txtDraft = txtDraft;
    this.txtDraftDetail = txtDraftDetail;
    this.txtUpdateAt = txtUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateEbookChapterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the row root; the row is added
    // to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.create_ebook_chapter_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateEbookChapterItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_display_pencil;
      ImageView imgDisplayPencil = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayPencil == null) {
        break missingId;
      }

      id = R.id.img_setting_chapter;
      ImageView imgSettingChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingChapter == null) {
        break missingId;
      }

      // The background is the root itself, so it is cast instead of looked up. A root that is not
      // a ConstraintLayout throws ClassCastException before the text views are searched.
      ConstraintLayout layoutBg = (ConstraintLayout) rootView;

      id = R.id.title_chapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      id = R.id.txt_draft;
      TextView txtDraft = ViewBindings.findChildViewById(rootView, id);
      if (txtDraft == null) {
        break missingId;
      }

      id = R.id.txt_draft_detail;
      TextView txtDraftDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDraftDetail == null) {
        break missingId;
      }

      id = R.id.txt_update_at;
      TextView txtUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateAt == null) {
        break missingId;
      }

      // layoutBg is passed as both rootView and layoutBg, so getRoot and the layoutBg field return
      // the same view.
      return new CreateEbookChapterItemviewBinding(layoutBg, imgDisplayPencil, imgSettingChapter,
          layoutBg, titleChapter, txtDraft, txtDraftDetail, txtUpdateAt);
    }
    // id still holds the value from the step that failed, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
