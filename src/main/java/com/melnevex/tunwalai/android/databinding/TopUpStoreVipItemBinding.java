/*
 * Holds direct references to the views of the top_up_store_vip_item layout: a price button, an
 * image and two text views. inflate builds the tree unattached, adds it to the parent only if
 * asked, and then hands it to bind. bind finds four children in a fixed order, throwing at the
 * first one missing. The root appears under two field names that refer to one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class TopUpStoreVipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same view as rootView_, which getRoot returns, because bind supplies the cast root
   * for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewVipDescription;

  public TopUpStoreVipItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonPrice, @NonNull ImageView imageView, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewAmount, @NonNull TextView textViewVipDescription) {
    this.rootView_ = rootView_;
    this.buttonPrice = buttonPrice;
    this.imageView = imageView;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpStoreVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached, and the addView step below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_up_store_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoreVipItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_price;
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      // This id is read from a library's R class, not the app's, and the lookup accepts any child
      // with that integer id.
      id = com.appodeal.ads.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only children.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      return new TopUpStoreVipItemBinding((ConstraintLayout) rootView, buttonPrice, imageView, root,
          textViewAmount, textViewVipDescription);
    }
    // For example, a missing text_view_amount leaves id at R.id.text_view_amount, since the two
    // lookups before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
