/*
 * Binds the vh_publish_chapter_option_item layout, whose root is itself the only bound view, a
 * TextView, so rootView and textViewOption hold the same object.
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

public final class VhPublishChapterOptionItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewOption;

  public VhPublishChapterOptionItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewOption) {
    this.rootView = rootView;
    this.textViewOption = textViewOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPublishChapterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vh_publish_chapter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPublishChapterOptionItemBinding bind(@NonNull View rootView) {
    // With no child to look up, bind only rejects a null root and then casts it; a root that is
    // not a TextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewOption = (TextView) rootView;

    return new VhPublishChapterOptionItemBinding((TextView) rootView, textViewOption);
  }
}
