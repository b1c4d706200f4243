/*
 * Binds the layout_tab_item layout, exposing its ConstraintLayout root, the textViewTitle TextView
 * and the viewIndicator view. Both inflate overloads end in bind, which looks up the title and
 * then the indicator. It throws a NullPointerException naming the first one missing, so every
 * public field of a returned binding is non-null.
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

public final class LayoutTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so whatever view class carries view_indicator in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewIndicator;

  private LayoutTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewTitle,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout itself; the manual addView then needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemBinding bind(@NonNull View rootView) {
    int id;
    // text_view_title is looked up first; if it is missing, the indicator is never searched and
    // only text_view_title is reported.
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new LayoutTabItemBinding((ConstraintLayout) rootView, textViewTitle, viewIndicator);
    }
    // At this point id holds the failed lookup's id, turned into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
