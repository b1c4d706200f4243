/*
 * Binds the six child views of the activity_purchase_history layout to final fields: a back image,
 * a tab layout, two text views, a toolbar and a ViewPager. inflate builds the view tree and hands
 * its root to bind. bind looks up each child by id in a fixed order and builds the object only if
 * all six are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;

import view.TunwalaiTabLayout;

public final class ActivityPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * The lookup result is assigned to this custom tab layout type, so the view with the tab_layout
   * id must be of that type or a subclass.
   */
  @NonNull
  public final TunwalaiTabLayout tabLayout;

  @NonNull
  public final TextView textViewRequestTaxInvoice;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewPager from the androidx.viewpager library; bind requires it to be present.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps the given views unchecked; bind is the path that ensures none of them is null.
   */
  public ActivityPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull TunwalaiTabLayout tabLayout,
      @NonNull TextView textViewRequestTaxInvoice, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.tabLayout = tabLayout;
    this.textViewRequestTaxInvoice = textViewRequestTaxInvoice;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent; the next
    // lines attach it when asked.
    View root = inflater.inflate(R.layout.activity_purchase_history, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that lookup, and success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_request_tax_invoice;
      TextView textViewRequestTaxInvoice = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestTaxInvoice == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // The toolbar id comes from an R class outside this app's package, so the layout must give
      // its toolbar an id with that same value.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root given to bind must be a
      // ConstraintLayout, or this cast throws.
      return new ActivityPurchaseHistoryBinding((ConstraintLayout) rootView, imageViewBack, tabLayout,
          textViewRequestTaxInvoice, textViewToolbarTitle, toolbar, viewPager);
    }
    // Resolves the failed id to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
