/*
 * Binds the layout_tags_item layout, exposing its ConstraintLayout root and two TextViews,
 * textViewDesc and textViewPercent. Either inflate overload inflates the layout and calls bind;
 * bind can also wrap an existing view. It finds both children by id and throws a
 * NullPointerException naming the first absent one, so neither field of a returned binding is
 * null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTagsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewPercent;

  private LayoutTagsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewDesc,
      @NonNull TextView textViewPercent) {
    this.rootView = rootView;
    this.textViewDesc = textViewDesc;
    this.textViewPercent = textViewPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own view, then added by hand; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagsItemBinding bind(@NonNull View rootView) {
    int id;
    // text_view_desc is tried before text_view_percent; a layout lacking both reports
    // text_view_desc, since the first null breaks out.
    missingId: {
      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_percent;
      TextView textViewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercent == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, otherwise ClassCastException.
      return new LayoutTagsItemBinding((ConstraintLayout) rootView, textViewDesc, textViewPercent);
    }
    // The message names the resource, e.g. one ending in id/text_view_percent when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
