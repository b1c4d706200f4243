/*
 * Binds the loading dialog layout, whose root is a LinearLayout, to typed fields for a rounded
 * clip container, an inner layout, a loading indicator and a waiting text. Two inflate overloads
 * lead into bind. Bind resolves four child ids in order and fails fast with a NullPointerException
 * naming the first id it cannot find.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.ClipRoundLayout;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClipRoundLayout clip;

  @NonNull
  public final LinearLayout layoutCloseAdsInner;

  @NonNull
  public final AVLoadingIndicatorView loadingBar;

  @NonNull
  public final TextView txtWaiting;

  public LayoutLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ClipRoundLayout clip,
      @NonNull LinearLayout layoutCloseAdsInner, @NonNull AVLoadingIndicatorView loadingBar,
      @NonNull TextView txtWaiting) {
    this.rootView = rootView;
    this.clip = clip;
    this.layoutCloseAdsInner = layoutCloseAdsInner;
    this.loadingBar = loadingBar;
    this.txtWaiting = txtWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent, which suits a view that a dialog will host.
   */
  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so the return value is always the inflated root.
    // Attaching happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order clip, layout_close_ads_inner, loading_bar, txt_waiting. The id
    // left in id after a break is the one reported.
    missingId: {
      id = R.id.clip;
      ClipRoundLayout clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.layout_close_ads_inner;
      LinearLayout layoutCloseAdsInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAdsInner == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      AVLoadingIndicatorView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.txt_waiting;
      TextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, since getRoot is typed that way.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, clip, layoutCloseAdsInner,
          loadingBar, txtWaiting);
    }
    // Only reached through a break, so id is a real id whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
