/*
 * Gives typed access to a layout whose root is a single TextView: inflate builds the view and
 * passes it to bind, which casts the root and stores it in both fields.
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

public final class VhChipKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewKeyword;

  public VhChipKeywordItemBinding(@NonNull TextView rootView, @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhChipKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.vh_chip_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhChipKeywordItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the keyword view is the root, so both fields hold one object; a
    // root that is not a TextView throws ClassCastException here.
    TextView textViewKeyword = (TextView) rootView;

    return new VhChipKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
