/*
 * Binds the activity_all_review_ebook layout under a ConstraintLayout root: a MaterialButton, a
 * FrameLayout, a RecyclerView, a Toolbar, and an included header wrapped in its own
 * VhAllReviewHeaderBinding. inflate builds the view tree and hands it to bind. bind finds each
 * child by id in order and throws, naming the id, at the first one it cannot find. The nested
 * header binding is exposed as a field, so the header's views are reached through includedHeader
 * rather than directly.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityAllReviewEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonWriteReview;

  /**
   * Binding over the included header's own view tree, built by VhAllReviewHeaderBinding.bind from
   * the view found under included_header.
   */
  @NonNull
  public final VhAllReviewHeaderBinding includedHeader;

  @NonNull
  public final FrameLayout layoutButtonWriteReview;

  @NonNull
  public final RecyclerView recyclerViewAllReview;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAllReviewEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonWriteReview, @NonNull VhAllReviewHeaderBinding includedHeader,
      @NonNull FrameLayout layoutButtonWriteReview, @NonNull RecyclerView recyclerViewAllReview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonWriteReview = buttonWriteReview;
    this.includedHeader = includedHeader;
    this.layoutButtonWriteReview = layoutButtonWriteReview;
    this.recyclerViewAllReview = recyclerViewAllReview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllReviewEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllReviewEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_all_review_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllReviewEbookBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.button_write_review;
      MaterialButton buttonWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteReview == null) {
        break missingId;
      }

      id = R.id.included_header;
      // Found as a plain View because only its id is checked here; its own children are resolved
      // by the nested bind call that follows.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the header's bind checks is checked before
      // layout_button_write_review and the rest.
      VhAllReviewHeaderBinding binding_includedHeader = VhAllReviewHeaderBinding.bind(includedHeader);

      id = R.id.layout_button_write_review;
      FrameLayout layoutButtonWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonWriteReview == null) {
        break missingId;
      }

      id = R.id.recycler_view_all_review;
      RecyclerView recyclerViewAllReview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllReview == null) {
        break missingId;
      }

      // The toolbar id comes from com.appodeal.ads.R, so the match depends on that constant's
      // value.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAllReviewEbookBinding((ConstraintLayout) rootView, buttonWriteReview,
          binding_includedHeader, layoutButtonWriteReview, recyclerViewAllReview, toolbar);
    }
    // Reached only through break; the id left by the failed lookup is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
