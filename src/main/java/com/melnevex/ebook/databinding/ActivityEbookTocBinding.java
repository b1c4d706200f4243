/*
 * Holds typed, non-null references to the four child views of the activity_ebook_toc layout and to
 * its ConstraintLayout root. Both inflate methods build the tree and then call bind. bind looks up
 * each child by id in a fixed order and throws as soon as one is absent, so a returned binding
 * always has every field set.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

public final class ActivityEbookTocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToc;

  public ActivityEbookTocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtToc) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtToc = txtToc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookTocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root itself rather
    // than the parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ebook_toc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookTocBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toc;
      TextView txtToc = ViewBindings.findChildViewById(rootView, id);
      if (txtToc == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new ActivityEbookTocBinding((ConstraintLayout) rootView, imageViewBack, recyclerView,
          toolbar, txtToc);
    }
    // If both toolbar and txt_toc are absent, the block left at the toolbar check, so id still
    // holds R.id.toolbar and the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
