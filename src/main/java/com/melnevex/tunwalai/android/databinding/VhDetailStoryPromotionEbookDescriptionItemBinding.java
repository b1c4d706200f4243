/*
 * Holds the two text views of the promotion description layout under its ConstraintLayout root.
 * There is no inflate method, so an instance comes only from bind on an existing view; the
 * promotion ebook binding gets its instance this way from its included layout. bind fails with an
 * exception naming the first text view id it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhDetailStoryPromotionEbookDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionCoinDiscountEbook;

  @NonNull
  public final TextView descriptionEbookUnlockChapter;

  public VhDetailStoryPromotionEbookDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionCoinDiscountEbook,
      @NonNull TextView descriptionEbookUnlockChapter) {
    this.rootView = rootView;
    this.descriptionCoinDiscountEbook = descriptionCoinDiscountEbook;
    this.descriptionEbookUnlockChapter = descriptionEbookUnlockChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookDescriptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Both lookups share id, so after a break the error path reports the one that failed.
    missingId: {
      id = R.id.description_coin_discount_ebook;
      TextView descriptionCoinDiscountEbook = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCoinDiscountEbook == null) {
        break missingId;
      }

      id = R.id.description_ebook_unlock_chapter;
      TextView descriptionEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEbookUnlockChapter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException instead of the missing-view exception.
      return new VhDetailStoryPromotionEbookDescriptionItemBinding((ConstraintLayout) rootView,
          descriptionCoinDiscountEbook, descriptionEbookUnlockChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
