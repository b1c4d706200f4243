/*
 * Binds the vh_ebook_category_item layout, whose root is a ConstraintLayout, and splits its twelve
 * child views into required and optional ones. bind looks up seven required ids and stops with a
 * NullPointerException naming the first that is absent. It fetches the other five without any
 * check and stores null for any the layout lacks. inflate builds the tree and sends its root
 * through the same bind. Callers must null-check the five @Nullable fields before use, while the
 * @NonNull ones are always set on a returned binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhEbookCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Optional: bind stores whatever the lookup returns, including null.
   */
  @Nullable
  public final ImageView badgeExclusive;

  /**
   * Found through an id from com.melnevex.shared.models.R rather than this module's R, and may be
   * null.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewCover;

  @Nullable
  public final ImageView imageViewFlashSaleDuration;

  @NonNull
  public final CardView layoutCover;

  /**
   * Typed as plain View, so callers get only View methods; bind checks that it is present but not
   * what kind of view it is.
   */
  @NonNull
  public final View layoutFlashSale;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewDiscountedPrice;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @Nullable
  public final LeadingIconTextView textViewItemTitle;

  @NonNull
  public final TextView textViewPrice;

  @Nullable
  public final TextView textViewTitle;

  /**
   * Accepts null for the five optional views and stores them unchanged.
   */
  public VhEbookCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView badgeExclusive, @Nullable Barrier barrier, @NonNull ImageView imageViewCover,
      @Nullable ImageView imageViewFlashSaleDuration, @NonNull CardView layoutCover,
      @NonNull View layoutFlashSale, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewDiscountedPrice, @NonNull TextView textViewFlashSaleDuration,
      @Nullable LeadingIconTextView textViewItemTitle, @NonNull TextView textViewPrice,
      @Nullable TextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrier = barrier;
    this.imageViewCover = imageViewCover;
    this.imageViewFlashSaleDuration = imageViewFlashSaleDuration;
    this.layoutCover = layoutCover;
    this.layoutFlashSale = layoutFlashSale;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewItemTitle = textViewItemTitle;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the item root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.vh_ebook_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookCategoryItemBinding bind(@NonNull View rootView) {
    // Optional views may be null; the first missing required id is reported.
    int id;
    missingId: {
      // Optional lookups pass their id directly and never assign id, so after a break id always
      // holds one of the seven required ids.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, R.id.badge_exclusive);

      Barrier barrier = ViewBindings.findChildViewById(rootView,
          com.melnevex.shared.models.R.id.barrier);

      // If the cover is missing, the optional views already found are dropped along with
      // everything else, and the message names image_view_cover.
      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      ImageView imageViewFlashSaleDuration = ViewBindings.findChildViewById(rootView,
          R.id.image_view_flash_sale_duration);

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_flash_sale;
      View layoutFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_discounted_price;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      // A null result here is kept in the binding rather than reported.
      LeadingIconTextView textViewItemTitle = ViewBindings.findChildViewById(rootView,
          R.id.text_view_item_title);

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      // The cast requires the root to be a ConstraintLayout.
      return new VhEbookCategoryItemBinding((ConstraintLayout) rootView, badgeExclusive, barrier,
          imageViewCover, imageViewFlashSaleDuration, layoutCover, layoutFlashSale,
          textViewAuthorName, textViewDiscountedPrice, textViewFlashSaleDuration, textViewItemTitle,
          textViewPrice, textViewTitle);
    }
    // getResourceName converts the failing required id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
