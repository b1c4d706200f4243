/*
 * Binds the vh_my_review layout, which holds one label and an included review item that is wrapped
 * in its own LayoutReviewEbookItemviewBinding. inflate builds the view tree and hands its root to
 * bind, which looks up the include first and then the label, and throws naming the first id it
 * cannot find.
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

public final class VhMyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding, not its View, so the review item's views are reached
   * through this object.
   */
  @NonNull
  public final LayoutReviewEbookItemviewBinding includedReview;

  @NonNull
  public final TextView labelMyReview;

  public VhMyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReviewEbookItemviewBinding includedReview, @NonNull TextView labelMyReview) {
    this.rootView = rootView;
    this.includedReview = includedReview;
    this.labelMyReview = labelMyReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null for inflation alone, but attachToParent true then fails at addView, so a
    // parent is required whenever attaching is requested.
    View root = inflater.inflate(R.layout.vh_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included_review;
      View includedReview = ViewBindings.findChildViewById(rootView, id);
      if (includedReview == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before label_my_review is checked, so its own
      // lookups run first.
      LayoutReviewEbookItemviewBinding binding_includedReview = LayoutReviewEbookItemviewBinding.bind(includedReview);

      id = R.id.label_my_review;
      TextView labelMyReview = ViewBindings.findChildViewById(rootView, id);
      if (labelMyReview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new VhMyReviewBinding((ConstraintLayout) rootView, binding_includedReview,
          labelMyReview);
    }
    // Resolves the failing id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
