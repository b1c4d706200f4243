/*
 * Wraps a layout whose root is a ConstraintLayout and holds direct references to its header
 * RelativeLayout, RecyclerView and TextView, so callers skip repeated id lookups. The static bind
 * method resolves each child by id and builds the holder. If a child is absent, it throws
 * NullPointerException naming that id, and getRoot returns the same root that was passed in.
 */
package com.melnevex.ebook.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

public final class SocialAddComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeadSelectSocial;

  @NonNull
  public final RecyclerView recyclerViewSocial;

  @NonNull
  public final TextView txtDotSocial;

  public SocialAddComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutHeadSelectSocial, @NonNull RecyclerView recyclerViewSocial,
      @NonNull TextView txtDotSocial) {
    this.rootView = rootView;
    this.layoutHeadSelectSocial = layoutHeadSelectSocial;
    this.recyclerViewSocial = recyclerViewSocial;
    this.txtDotSocial = txtDotSocial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout, because the success path casts it. Lookups run in
   * the order below, so when several views are absent only the earliest is reported.
   */
  @NonNull
  public static SocialAddComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking this label skips the return and leaves id holding the lookup that returned null.
    missingId: {
      id = R.id.layout_head_select_social;
      RelativeLayout layoutHeadSelectSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadSelectSocial == null) {
        break missingId;
      }

      id = R.id.recycler_view_social;
      RecyclerView recyclerViewSocial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSocial == null) {
        break missingId;
      }

      id = R.id.txt_dot_social;
      TextView txtDotSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtDotSocial == null) {
        break missingId;
      }

      return new SocialAddComponentBinding((ConstraintLayout) rootView, layoutHeadSelectSocial,
          recyclerViewSocial, txtDotSocial);
    }
    // getResourceName turns the int id into a readable name; if txt_dot_social alone is absent,
    // the message ends with a name of the form package:id/txt_dot_social.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
