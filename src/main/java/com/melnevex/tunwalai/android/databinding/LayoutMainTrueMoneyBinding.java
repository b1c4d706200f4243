/*
 * Binds a NestedScrollView screen that nests another binding, LayoutTrueMoneyBinding, alongside a
 * RecyclerView, a description row and several texts. bind finds each view under the scroll root in
 * a fixed order. The included layout's view is passed straight to the nested bind, so this binding
 * holds a second binding object rather than a plain view. Construction happens only after all
 * seven checks pass; otherwise a NullPointerException names the first missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutMainTrueMoneyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the nested binding, so the included layout's views are reached through its fields rather
   * than by a lookup here.
   */
  @NonNull
  public final LayoutTrueMoneyBinding layoutTrueMoney;

  @NonNull
  public final LinearLayout lnTextDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescLink;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTopupType;

  public LayoutMainTrueMoneyBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutTrueMoneyBinding layoutTrueMoney, @NonNull LinearLayout lnTextDesc,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDescLink, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTopupType) {
    this.rootView = rootView;
    this.layoutTrueMoney = layoutTrueMoney;
    this.lnTextDesc = lnTextDesc;
    this.recyclerView = recyclerView;
    this.textViewDesc = textViewDesc;
    this.textViewDescLink = textViewDescLink;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTopupType = textViewTopupType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTrueMoneyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_true_money;
      View layoutTrueMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrueMoney == null) {
        break missingId;
      }
      // Runs before the remaining checks, so if the nested bind throws, the later IDs are never
      // looked up.
      LayoutTrueMoneyBinding binding_layoutTrueMoney = LayoutTrueMoneyBinding.bind(layoutTrueMoney);

      id = R.id.ln_text_desc;
      LinearLayout lnTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (lnTextDesc == null) {
        break missingId;
      }

      // The recycler's ID constant comes from the com.appodeal.ads R class, not the app's R, and
      // the view in this layout must carry that exact ID value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_desc_link;
      TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescLink == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_topup_type;
      TextView textViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupType == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root, and the constructor receives the nested
      // binding, not the raw included view.
      return new LayoutMainTrueMoneyBinding((NestedScrollView) rootView, binding_layoutTrueMoney,
          lnTextDesc, recyclerView, textViewDesc, textViewDescLink, textViewSubtitle,
          textViewTopupType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
