/*
 * Binds the short_message_layout, whose LinearLayout root holds a single required TextView. The
 * inflate overloads build the layout and pass it to bind, which finds that child or throws naming
 * its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ShortMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtShortMesage;

  public ShortMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtShortMesage) {
    this.rootView = rootView;
    this.txtShortMesage = txtShortMesage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the inflater has no parent from which
    // to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_message_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, and it needs parent to be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_short_mesage;
      TextView txtShortMesage = ViewBindings.findChildViewById(rootView, id);
      if (txtShortMesage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new ShortMessageLayoutBinding((LinearLayout) rootView, txtShortMesage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
