/*
 * Binds a metadata list item, a ConstraintLayout with a title text and a count text. inflate
 * builds the views and passes the root to bind. bind finds each text by id and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhMetaDataListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitleCount;

  /**
   * The root and both texts are held in final fields, set once here and never changed.
   */
  public VhMetaDataListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCount, @NonNull TextView textViewTitleCount) {
    this.rootView = rootView;
    this.textViewCount = textViewCount;
    this.textViewTitleCount = textViewTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMetaDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout attributes are resolved against it, even though
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.vh_meta_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMetaDataListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_title_count;
      TextView textViewTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCount == null) {
        break missingId;
      }

      return new VhMetaDataListItemBinding((ConstraintLayout) rootView, textViewCount,
          textViewTitleCount);
    }
    // Reached only through break; getResources on the root view resolves the stored id to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
