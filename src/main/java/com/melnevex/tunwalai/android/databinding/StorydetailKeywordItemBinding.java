/*
 * Binds storydetail_keyword_item, whose root is itself the keyword TextView. Both fields therefore
 * refer to the same view, and no child lookup is done.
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

public final class StorydetailKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewKeyword;

  public StorydetailKeywordItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorydetailKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storydetail_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorydetailKeywordItemBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts, since casting null succeeds, and the
    // result would be a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    TextView textViewKeyword = (TextView) rootView;
    return new StorydetailKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
