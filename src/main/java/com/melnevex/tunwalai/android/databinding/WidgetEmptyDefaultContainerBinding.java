/*
 * Binds the default empty-state container, which has the same three views, types and IDs as the
 * plain empty-container binding but is inflated from R.layout.widget_empty_default_container. Both
 * classes expose the same fields, yet they share no type beyond ViewBinding, so code written
 * against one binding does not accept the other.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetEmptyDefaultContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView1;

  public WidgetEmptyDefaultContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button1, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyDefaultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only difference from the plain empty container; bind does not
    // check which layout produced the root, so it accepts any tree that holds the three IDs with
    // matching view types.
    View root = inflater.inflate(R.layout.widget_empty_default_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyDefaultContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new WidgetEmptyDefaultContainerBinding((ConstraintLayout) rootView, button1, imageView1,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
