/*
 * Binds the popup_tooltip_text_view layout, whose root view is itself the single TextView. The
 * root is cast once, and the same object is stored as both rootView and textView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class PopupTooltipTextViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public PopupTooltipTextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTooltipTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_tooltip_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTooltipTextViewBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException named rootView, before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is the text view. A root of any other type throws a
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    // Both arguments are the same object, so rootView and textView refer to one TextView.
    return new PopupTooltipTextViewBinding((TextView) rootView, textView);
  }
}
