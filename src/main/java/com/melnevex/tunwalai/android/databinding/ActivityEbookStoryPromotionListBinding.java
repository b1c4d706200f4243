/*
 * Wraps the views of the activity_ebook_story_promotion_list layout in typed fields: a back image,
 * a list, a title text and a toolbar. Either inflate method builds the tree from that layout and
 * passes its root to bind. bind looks up each child by id and stops at the first one that is
 * absent, throwing an error that names its id. If every child is found, it returns an instance
 * whose fields stay fixed for its life.
 */
package com.melnevex.tunwalai.android.databinding;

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

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityEbookStoryPromotionListBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEbookStoryPromotionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerView = recyclerView;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookStoryPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookStoryPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the root itself; a non-null parent only
    // supplies layout params. Attaching is done below when asked, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_ebook_story_promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookStoryPromotionListBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after leaving the labeled block the
    // error names exactly the missing view. Lookups run in field order: if image_view_back and
    // toolbar are both absent, only image_view_back is reported.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEbookStoryPromotionListBinding((ConstraintLayout) rootView, imageViewBack,
          recyclerView, textViewToolbarTitle, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in, for
    // example, "id/text_view_toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
