/*
 * Binds the vh_story_detail_keyword_item layout, whose root is itself the single keyword TextView.
 * No child lookups are needed, so bind never fails on a missing id.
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

public final class VhStoryDetailKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final TextView textViewKeyword;

  public VhStoryDetailKeywordItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static VhStoryDetailKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_story_detail_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailKeywordItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are the only ways bind
    // rejects its input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textViewKeyword = (TextView) rootView;

    return new VhStoryDetailKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
