/*
 * Holds typed references to the views of the activity_offline_story_detail layout, so callers need
 * no repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which finds six
 * required children by id and passes them to the constructor. The chapter header is kept as its
 * own nested binding, and getRoot returns the ConstraintLayout root given at construction. A
 * missing required child makes bind throw instead of returning a partly filled binding.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityOfflineStoryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LayoutStoryDetailChapterHeaderBinding layoutChapterHeader;

  @NonNull
  public final CircularProgressBar progressAllDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views it is given as they are, with no lookups or null checks of its own, so bind
   * is where the presence of each view is checked.
   */
  public ActivityOfflineStoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LayoutStoryDetailChapterHeaderBinding layoutChapterHeader,
      @NonNull CircularProgressBar progressAllDownload, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutChapterHeader = layoutChapterHeader;
    this.progressAllDownload = progressAllDownload;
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
  public static ActivityOfflineStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then adds the root by hand only when asked; the
    // parent is still passed so the root gets layout params fitted to it. When attachToParent is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_offline_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineStoryDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // On the first null the break leaves id naming the view just tried; for example, if
    // image_view_back is found but layout_chapter_header is not, id holds the header's id when the
    // exception is built.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // The header view is turned into its own binding only after its null check, so only a found
      // view is passed on.
      LayoutStoryDetailChapterHeaderBinding binding_layoutChapterHeader = LayoutStoryDetailChapterHeaderBinding.bind(layoutChapterHeader);

      id = R.id.progress_all_download;
      CircularProgressBar progressAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressAllDownload == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityOfflineStoryDetailBinding((ConstraintLayout) rootView, imageViewBack,
          binding_layoutChapterHeader, progressAllDownload, recyclerView, textViewToolbarTitle,
          toolbar);
    }
    // Reached only by a break; getResourceName turns the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
