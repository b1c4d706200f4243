/*
 * Binds the intro feature item layout, a LinearLayout with an image and a title and description
 * text. inflate creates the views and passes the root to bind. bind looks up the image and the two
 * texts by id, storing each id first so a null result can be reported by name through a
 * NullPointerException. The root also fills llContent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhIntroFeatureItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The lookup result is assigned as AppCompatTextView, so a plain TextView at that id would fail
   * with ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatTextView textViewDesc;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public VhIntroFeatureItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewWidget, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView textViewDesc, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewWidget = imageViewWidget;
    this.llContent = llContent;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhIntroFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_intro_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhIntroFeatureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      // llContent is the root view itself rather than a looked-up child, so it is never missing
      // and is the same object as rootView.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.text_view_desc;
      AppCompatTextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VhIntroFeatureItemBinding((LinearLayout) rootView, imageViewWidget, llContent,
          textViewDesc, textViewTitle);
    }
    // Reached only through break; id still holds the last value assigned, which is the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
