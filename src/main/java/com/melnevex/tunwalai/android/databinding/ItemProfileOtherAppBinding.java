/*
 * Binds the item_profile_other_app layout, a ConstraintLayout root with one image and one text
 * view. inflate creates the views and hands the root to bind, which finds both children by id and
 * returns the binding, or throws with the name of the first id that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemProfileOtherAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final AppCompatTextView textView1;

  public ItemProfileOtherAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached to parent below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOtherAppBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the exception can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.imageView1;
      // imageView1 is checked first, so when both views are missing the message names imageView1.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemProfileOtherAppBinding((ConstraintLayout) rootView, imageView1, textView1);
    }
    // Example: if imageView1 is found but textView1 is not, id is R.id.textView1, and
    // getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
