/*
 * Binds the tap-reader layout fragment_novel_tap_reader to typed references for its
 * ConstraintLayout root, its share-quote bar and texts, its content containers, an embedded
 * loading binding, a server-error ViewStub and spacing views. inflate creates the tree and passes
 * it to bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first one missing. The root is held twice: rootView_ is returned by getRoot, and
 * rootView is assigned from the root rather than found by id, so both fields point at the same
 * object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentNovelTapReaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the rootView field.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clShareQuoteTopBar;

  @NonNull
  public final AppCompatImageView imageViewBackground;

  @NonNull
  public final LinearLayout layoutContentTapNovel;

  @NonNull
  public final LinearLayout layoutEndContent;

  @NonNull
  public final LayoutLoadingEmbeddedBinding layoutLoading;

  /**
   * Holds the ViewStub itself. Once the stub is inflated, Android replaces it in the hierarchy, so
   * this field does not refer to the inflated error layout.
   */
  @NonNull
  public final ViewStub layoutServerError;

  @NonNull
  public final View layoutSpace;

  /**
   * Not found by id: bind fills this from the root view, so it is identical to rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareQuote;

  @NonNull
  public final View viewDivider;

  public FragmentNovelTapReaderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clShareQuoteTopBar,
      @NonNull AppCompatImageView imageViewBackground,
      @NonNull LinearLayout layoutContentTapNovel, @NonNull LinearLayout layoutEndContent,
      @NonNull LayoutLoadingEmbeddedBinding layoutLoading, @NonNull ViewStub layoutServerError,
      @NonNull View layoutSpace, @NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvShare, @NonNull TextView tvShareQuote, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.clShareQuoteTopBar = clShareQuoteTopBar;
    this.imageViewBackground = imageViewBackground;
    this.layoutContentTapNovel = layoutContentTapNovel;
    this.layoutEndContent = layoutEndContent;
    this.layoutLoading = layoutLoading;
    this.layoutServerError = layoutServerError;
    this.layoutSpace = layoutSpace;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShare = tvShare;
    this.tvShareQuote = tvShareQuote;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView does the attaching, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_novel_tap_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelTapReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clShareQuoteTopBar;
      ConstraintLayout clShareQuoteTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clShareQuoteTopBar == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      AppCompatImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.layout_content_tap_novel;
      LinearLayout layoutContentTapNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTapNovel == null) {
        break missingId;
      }

      id = R.id.layout_end_content;
      LinearLayout layoutEndContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading include is wrapped in its own binding as soon as it is found, before the later
      // lookups.
      LayoutLoadingEmbeddedBinding binding_layoutLoading = LayoutLoadingEmbeddedBinding.bind(layoutLoading);

      id = R.id.layout_server_error;
      ViewStub layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }

      id = R.id.layout_space;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches descendants and would
      // never return it. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, even when a later view is missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareQuote;
      TextView tvShareQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQuote == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The first argument becomes rootView_, and the local rootView_ fills the rootView
      // parameter. Both are the same root, so swapping them changes nothing at runtime.
      return new FragmentNovelTapReaderBinding((ConstraintLayout) rootView, clShareQuoteTopBar,
          imageViewBackground, layoutContentTapNovel, layoutEndContent, binding_layoutLoading,
          layoutServerError, layoutSpace, rootView_, tvCancel, tvShare, tvShareQuote, viewDivider);
    }
    // Example: if tvShare is absent, id holds R.id.tvShare when the block breaks, so the message
    // names tvShare, and tvShareQuote and viewDivider are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
