/*
 * Binds the sponsored image bubble layout to typed fields for its images, ad text container, card,
 * bubble background and message text. Only bind is offered here, so callers must already hold the
 * inflated root view. The binding keeps two ConstraintLayout references. One is the view passed to
 * bind, in rootView_. The other is a descendant whose id is root_view, in rootView. Missing
 * children stop bind with a NullPointerException naming the first absent id.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class LayoutSponsoreImageBinding implements ViewBinding {
  /**
   * The view passed to bind, and what getRoot returns. It is not the same field as rootView below.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageViewBubbleTailRight;

  @NonNull
  public final ImageView imageViewBubbleUser;

  @NonNull
  public final RelativeLayout layoutAdsText;

  @NonNull
  public final CardView layoutCardView;

  @NonNull
  public final RelativeLayout linearLayoutBubbleBg2;

  /**
   * A ConstraintLayout found under the root by the root_view id. It is a child view, not the
   * binding's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBubbleMessage;

  public LayoutSponsoreImageBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView image,
      @NonNull ImageView imageViewBubbleTailRight, @NonNull ImageView imageViewBubbleUser,
      @NonNull RelativeLayout layoutAdsText, @NonNull CardView layoutCardView,
      @NonNull RelativeLayout linearLayoutBubbleBg2, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBubbleMessage) {
    this.rootView_ = rootView_;
    this.image = image;
    this.imageViewBubbleTailRight = imageViewBubbleTailRight;
    this.imageViewBubbleUser = imageViewBubbleUser;
    this.layoutAdsText = layoutAdsText;
    this.layoutCardView = layoutCardView;
    this.linearLayoutBubbleBg2 = linearLayoutBubbleBg2;
    this.rootView = rootView;
    this.textViewBubbleMessage = textViewBubbleMessage;
  }

  /**
   * Returns rootView_, not the rootView field. Callers who want the layout's top view must use
   * this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Expects the top view of the sponsored image layout, which must be a ConstraintLayout. There
   * are eight lookups, done in declared order.
   */
  @NonNull
  public static LayoutSponsoreImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_bubble_tail_right;
      ImageView imageViewBubbleTailRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleTailRight == null) {
        break missingId;
      }

      id = R.id.imageView_bubbleUser;
      ImageView imageViewBubbleUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleUser == null) {
        break missingId;
      }

      id = R.id.layout_ads_text;
      RelativeLayout layoutAdsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsText == null) {
        break missingId;
      }

      id = R.id.layout_cardView;
      CardView layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.linearLayout_bubbleBg2;
      RelativeLayout linearLayoutBubbleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBubbleBg2 == null) {
        break missingId;
      }

      // The lookup searches only descendants of the passed view. The root's own id therefore
      // cannot satisfy root_view; a child view must carry it.
      id = R.id.root_view;
      // Held in a local with a different name so that it does not clash with the rootView
      // parameter, which is still needed for the cast and the error path.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.textView_bubbleMessage;
      TextView textViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleMessage == null) {
        break missingId;
      }

      // The passed view goes first, into rootView_. The found root_view child goes into the
      // rootView slot.
      return new LayoutSponsoreImageBinding((ConstraintLayout) rootView, image,
          imageViewBubbleTailRight, imageViewBubbleUser, layoutAdsText, layoutCardView,
          linearLayoutBubbleBg2, rootViewLayout, textViewBubbleMessage);
    }
    // Builds the message from the resource name of whichever id the loop stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
