/*
 * Binds the vh_promote_template_info_item layout: a ConstraintLayout root with a
 * CheckableImageView and a CheckedTextView. inflate creates the root and calls bind, which finds
 * both children and throws a NullPointerException naming the first ID it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;

public final class VhPromoteTemplateInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView imageView;

  @NonNull
  public final CheckedTextView textView;

  public VhPromoteTemplateInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageView, @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout parameters on the
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_promote_template_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the com.appodeal.ads R class, while the text view's ID comes from the
      // app's own R, so this lookup finds the child only if the layout's view carries that same ID
      // value.
      id = com.appodeal.ads.R.id.image_view;
      CheckableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      CheckedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new VhPromoteTemplateInfoItemBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // id holds the ID of the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
