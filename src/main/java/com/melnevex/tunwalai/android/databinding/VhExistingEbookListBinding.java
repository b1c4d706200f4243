/*
 * Binds the vh_existing_ebook_list layout, a ConstraintLayout root holding an image view, a
 * CardView, a LinearLayout and two text views. The root is also the view named ll_content. inflate
 * builds the tree and passes it to bind, which looks up the five child ids in order and throws
 * NullPointerException naming the first one it cannot find. The root is never searched for; it is
 * cast directly, so rootView and llContent end up referring to the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhExistingEbookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewWidget;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Refers to the same view as rootView, so changes made through either field affect the one root.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  public VhExistingEbookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewWidget, @NonNull CardView layoutCover,
      @NonNull LinearLayout llContainer, @NonNull ConstraintLayout llContent,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageViewWidget = imageViewWidget;
    this.layoutCover = layoutCover;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhExistingEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the new root, not parent; parent supplies
    // layout params, and when attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.vh_existing_ebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhExistingEbookListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_widget;
      AppCompatImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root layout itself is ll_content.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      // The root cast happens before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException once the first three views are found, before tv_date and tv_title are
      // checked.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llContent fills both the rootView and llContent parameters, so getRoot and the llContent
      // field return the same instance.
      return new VhExistingEbookListBinding(llContent, imageViewWidget,
          layoutCover, llContainer, llContent, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
