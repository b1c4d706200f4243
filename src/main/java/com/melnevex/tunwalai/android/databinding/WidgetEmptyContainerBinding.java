/*
 * Binds an empty-state container made of an image, a text and a button. inflate builds
 * R.layout.widget_empty_container and passes its root to bind, which finds the three views by the
 * IDs button1, imageView1 and textView1 and wraps them with the root ConstraintLayout.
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

public final class WidgetEmptyContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  /**
   * The view found under imageView1 must be an AppCompatImageView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView1;

  public WidgetEmptyContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatTextView textView1) {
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
  public static WidgetEmptyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_empty_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // The views are checked in the order button, image, text; a layout that holds only textView1
    // therefore reports button1, the first ID that is absent.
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

      return new WidgetEmptyContainerBinding((ConstraintLayout) rootView, button1, imageView1,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
