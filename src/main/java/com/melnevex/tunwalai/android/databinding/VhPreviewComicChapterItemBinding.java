/*
 * Binds the vh_preview_comic_chapter_item layout, whose root is itself the ImageView. No child
 * lookup is needed, and rootView and imageViewComicPage refer to the same object. inflate builds
 * the view and passes it to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhPreviewComicChapterItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Same object as rootView, so setting an image through either reference changes the one view.
   */
  @NonNull
  public final ImageView imageViewComicPage;

  public VhPreviewComicChapterItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageViewComicPage) {
    this.rootView = rootView;
    this.imageViewComicPage = imageViewComicPage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPreviewComicChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_preview_comic_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPreviewComicChapterItemBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root as a NullPointerException named rootView before any
    // cast runs. A non-null root that is not an ImageView throws ClassCastException at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageViewComicPage = (ImageView) rootView;

    return new VhPreviewComicChapterItemBinding((ImageView) rootView, imageViewComicPage);
  }
}
