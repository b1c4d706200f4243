/*
 * Binds an existing LinearLayout root that contains a Button with id text_view_vip. Only bind is
 * offered, so the caller must get the root view itself. bind throws a NullPointerException naming
 * the id when the Button is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewGiveStarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as Button, and bind casts the found view to that type.
   */
  @NonNull
  public final Button textViewVip;

  public ViewGiveStarBinding(@NonNull LinearLayout rootView, @NonNull Button textViewVip) {
    this.rootView = rootView;
    this.textViewVip = textViewVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiveStarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_view_vip;
      Button textViewVip = ViewBindings.findChildViewById(rootView, id);
      if (textViewVip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ViewGiveStarBinding((LinearLayout) rootView, textViewVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
