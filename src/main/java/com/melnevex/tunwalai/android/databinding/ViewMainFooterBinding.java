/*
 * Binds the footer layout's views so callers get typed fields instead of repeated id lookups. The
 * static inflate creates the layout and, if asked, adds it to a parent, then passes its root to
 * bind. bind finds each child by id in a fixed order and builds the binding, or throws naming the
 * first id it could not find. Once built, the binding's fields never change, and getRoot returns
 * the inflated root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewMainFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenuFooterHome;

  @NonNull
  public final Button btnMenuFooterNoti;

  @NonNull
  public final Button btnMenuFooterProduct;

  @NonNull
  public final Button btnMenuFooterRanking;

  @NonNull
  public final Button btnMenuFooterShelf;

  @NonNull
  public final ConstraintLayout flNotiBadge;

  /**
   * This field holds the same object as rootView: bind fills it by casting the root itself, not by
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final TextView tvBadgeNoti;

  public ViewMainFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMenuFooterHome, @NonNull Button btnMenuFooterNoti,
      @NonNull Button btnMenuFooterProduct, @NonNull Button btnMenuFooterRanking,
      @NonNull Button btnMenuFooterShelf, @NonNull ConstraintLayout flNotiBadge,
      @NonNull ConstraintLayout footerView, @NonNull TextView tvBadgeNoti) {
    this.rootView = rootView;
    this.btnMenuFooterHome = btnMenuFooterHome;
    this.btnMenuFooterNoti = btnMenuFooterNoti;
    this.btnMenuFooterProduct = btnMenuFooterProduct;
    this.btnMenuFooterRanking = btnMenuFooterRanking;
    this.btnMenuFooterShelf = btnMenuFooterShelf;
    this.flNotiBadge = flNotiBadge;
    this.footerView = footerView;
    this.tvBadgeNoti = tvBadgeNoti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand. If
    // attachToParent is true, parent must be non-null despite @Nullable, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_main_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. At that point id
    // still holds the id being looked for, so the error names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.btn_menu_footer_home;
      Button btnMenuFooterHome = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterHome == null) {
        break missingId;
      }

      id = R.id.btn_menu_footer_noti;
      Button btnMenuFooterNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterNoti == null) {
        break missingId;
      }

      id = R.id.btn_menu_footer_product;
      Button btnMenuFooterProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterProduct == null) {
        break missingId;
      }

      id = R.id.btn_menu_footer_ranking;
      Button btnMenuFooterRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterRanking == null) {
        break missingId;
      }

      id = R.id.btn_menu_footer_shelf;
      Button btnMenuFooterShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterShelf == null) {
        break missingId;
      }

      id = R.id.fl_noti_badge;
      ConstraintLayout flNotiBadge = ViewBindings.findChildViewById(rootView, id);
      if (flNotiBadge == null) {
        break missingId;
      }

      // The root counts as footerView without any lookup, so it can never be reported missing. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout footerView = (ConstraintLayout) rootView;

      id = R.id.tv_badge_noti;
      TextView tvBadgeNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNoti == null) {
        break missingId;
      }

      return new ViewMainFooterBinding((ConstraintLayout) rootView, btnMenuFooterHome,
          btnMenuFooterNoti, btnMenuFooterProduct, btnMenuFooterRanking, btnMenuFooterShelf,
          flNotiBadge, footerView, tvBadgeNoti);
    }
    // getResourceName gives the full "package:type/entry" name, so the message ends with something
    // like ":id/tv_badge_noti" for a missing badge text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
