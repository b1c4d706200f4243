/*
 * Binds the vh_novel_toc_item layout, whose root is a single TextView, so bind does no child
 * lookups and textViewName is the root itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhNovelTocItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewName;

  public VhNovelTocItemBinding(@NonNull TextView rootView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNovelTocItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView rather than the parent; the
    // parent supplies only layout params, and adding it is left to attachToParent.
    View root = inflater.inflate(R.layout.vh_novel_toc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhNovelTocItemBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this explicit check is what stops a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewName = (TextView) rootView;

    return new VhNovelTocItemBinding((TextView) rootView, textViewName);
  }
}
