/*
 * Binds a LinearLayout root holding one TextView, txtVipTime; bind looks it up by id and either
 * wraps the root and that view or throws a NullPointerException naming R.id.txt_vip_time.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutCoinButtomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtVipTime;

  public LayoutCoinButtomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinButtomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_vip_time;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text view is found, so a wrong root type
      // surfaces as ClassCastException.
      return new LayoutCoinButtomBarBinding((LinearLayout) rootView, txtVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
