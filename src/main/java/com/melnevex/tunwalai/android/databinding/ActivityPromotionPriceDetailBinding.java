/*
 * Binds the eight child views of the activity_promotion_price_detail layout, among them a back
 * image, a progress bar, a recycler view, a toolbar and a price text view, to final fields.
 * inflate builds the view tree and passes its root to bind, which looks up each child by id. The
 * lookups run in a fixed order, and the first one that fails ends bind with a NullPointerException
 * naming that resource, so a binding exists only when all eight are present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPromotionPriceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * linearLayout8, linearLayout9 and relativeLayout4 are kept as fields only because their layout
   * ids exist; bind requires each of them like any other child.
   */
  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * A ProgressBar that bind requires to be present whether or not it is shown.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPriceSelect;

  /**
   * Assigns the fields directly. Non-null values are guaranteed only when this is called from
   * bind.
   */
  public ActivityPromotionPriceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout4,
      @NonNull Toolbar toolbar, @NonNull TextView txtPriceSelect) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.relativeLayout4 = relativeLayout4;
    this.toolbar = toolbar;
    this.txtPriceSelect = txtPriceSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind; attaching, if requested, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_promotion_price_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionPriceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching beneath rootView, so a break leaves id pointing at
      // the failed lookup. For example, if loading is missing after three successful lookups, the
      // error names loading.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The recycler view id is read from an R class outside this app's package, so the layout's
      // RecyclerView must use an id with that same value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // The toolbar id also comes from that outside R class.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_price_select;
      TextView txtPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSelect == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPromotionPriceDetailBinding((ConstraintLayout) rootView, btnBack,
          linearLayout8, linearLayout9, loading, recyclerView, relativeLayout4, toolbar,
          txtPriceSelect);
    }
    // Builds the message from the resource name of the first missing id. The unchecked exception
    // stops binding immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
