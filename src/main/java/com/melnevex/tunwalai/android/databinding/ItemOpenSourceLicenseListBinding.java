/*
 * Binds the item_open_source_license_list layout, whose LinearLayout root holds one required text
 * view. inflate creates the tree and passes it to bind, which either wraps the found text view or
 * throws a NullPointerException naming its id.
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

public final class ItemOpenSourceLicenseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewOpenSourceLicenseName;

  public ItemOpenSourceLicenseListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewOpenSourceLicenseName) {
    this.rootView = rootView;
    this.textViewOpenSourceLicenseName = textViewOpenSourceLicenseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenSourceLicenseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent; it is added to parent only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_open_source_license_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenSourceLicenseListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the exception below is that
    // textViewOpenSourceLicenseName is absent under the root.
    missingId: {
      id = R.id.textViewOpenSourceLicenseName;
      TextView textViewOpenSourceLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenSourceLicenseName == null) {
        break missingId;
      }

      // Casts the root without a check, so a root of another type throws ClassCastException.
      return new ItemOpenSourceLicenseListBinding((LinearLayout) rootView,
          textViewOpenSourceLicenseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
