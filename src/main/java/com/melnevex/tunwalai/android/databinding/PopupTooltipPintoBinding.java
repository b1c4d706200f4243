/*
 * Binds the popup_tooltip_pinto layout: a ConstraintLayout root and three text views named
 * textView, textViewIndent and textViewPintoLink. inflate creates the tree and optionally attaches
 * it, then bind looks up the three IDs in order. If any is absent, bind throws with that ID's
 * resource name; otherwise it returns an object that only holds the references.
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

public final class PopupTooltipPintoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewIndent;

  @NonNull
  public final TextView textViewPintoLink;

  public PopupTooltipPintoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textViewIndent, @NonNull TextView textViewPintoLink) {
    this.rootView = rootView;
    this.textView = textView;
    this.textViewIndent = textViewIndent;
    this.textViewPintoLink = textViewPintoLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTooltipPintoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; the actual attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.popup_tooltip_pinto, parent, false);
    // A null parent combined with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTooltipPintoBinding bind(@NonNull View rootView) {
    // Remembers the ID in progress, so the exception can name the lookup that failed.
    int id;
    // A break from any lookup skips the return, so construction happens only when all three text
    // views exist.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_indent;
      TextView textViewIndent = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndent == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_link;
      TextView textViewPintoLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoLink == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new PopupTooltipPintoBinding((ConstraintLayout) rootView, textView, textViewIndent,
          textViewPintoLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
