/*
 * Binds the fragment_inventory_widget_reading layout, which holds an ImageView, a LinearLayout, a
 * RecyclerView and two TextViews under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the five child views in order and throws on the first one it cannot find.
 * The resulting object only holds these references and adds no behaviour of its own.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentInventoryWidgetReadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewRentalTime;

  @NonNull
  public final TextView textViewTitle;

  public FragmentInventoryWidgetReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout lnContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewRentalTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lnContent = lnContent;
    this.recyclerView = recyclerView;
    this.textViewRentalTime = textViewRentalTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not applied until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root for bind; attaching by hand below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inventory_widget_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // This id is read from another package's R class instead of the app's own R, so the lookup
      // succeeds only if the layout's image view carries that same resource id.
      id = com.appodeal.ads.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      // recyclerView is also the id looked up in FragmentInventoryWidgetListBinding; each binding
      // searches only below its own root, so the two lookups never see each other's views.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_rental_time;
      TextView textViewRentalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRentalTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root type throws
      // ClassCastException here.
      return new FragmentInventoryWidgetReadingBinding((ConstraintLayout) rootView, imageView,
          lnContent, recyclerView, textViewRentalTime, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
