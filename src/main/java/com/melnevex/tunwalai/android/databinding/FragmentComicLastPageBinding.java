/*
 * Exposes the views of the fragment_comic_last_page layout as final typed fields. These include a
 * ConstraintLayout named clNativeAd, an ObMRECView, a WriterNoteReaderView and an included layout
 * bound as ViewGiveStarBinding. inflate produces the tree and passes it to bind. bind checks nine
 * children in a fixed order and throws on the first one missing, naming its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView;

public final class FragmentComicLastPageBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout, and the one returned by getRoot.
   */
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper rather than drawn content, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  public final Barrier barrierAdsTop;

  public final ConstraintLayout clNativeAd;

  public final ImageView imvAdPreview;

  /**
   * Binding of an included layout, created from the child found under layout_give_star.
   */
  public final ViewGiveStarBinding layoutGiveStar;

  public final LinearLayout layoutLastPage;

  public final LinearLayout lnControlChapterHorizontal;

  public final ObMRECView obMrecView;

  public final TextView textViewSponsoredBy;

  public final WriterNoteReaderView writerNoteView;

  /**
   * Stores arguments unchecked. Only bind ensures that each one is non-null.
   */
  public FragmentComicLastPageBinding(ConstraintLayout rootView, Barrier barrierAdsTop,
      ConstraintLayout clNativeAd, ImageView imvAdPreview, ViewGiveStarBinding layoutGiveStar,
      LinearLayout layoutLastPage, LinearLayout lnControlChapterHorizontal, ObMRECView obMrecView,
      TextView textViewSponsoredBy, WriterNoteReaderView writerNoteView) {
    this.rootView = rootView;
    this.barrierAdsTop = barrierAdsTop;
    this.clNativeAd = clNativeAd;
    this.imvAdPreview = imvAdPreview;
    this.layoutGiveStar = layoutGiveStar;
    this.layoutLastPage = layoutLastPage;
    this.lnControlChapterHorizontal = lnControlChapterHorizontal;
    this.obMrecView = obMrecView;
    this.textViewSponsoredBy = textViewSponsoredBy;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicLastPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicLastPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent only supplying layout params. Attaching, when requested,
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_comic_last_page, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicLastPageBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.barrier_ads_top;
      Barrier barrierAdsTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierAdsTop == null) {
        break missingId;
      }

      id = R.id.clNativeAd;
      ConstraintLayout clNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAd == null) {
        break missingId;
      }

      id = R.id.imvAdPreview;
      ImageView imvAdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvAdPreview == null) {
        break missingId;
      }

      id = R.id.layout_give_star;
      View layoutGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiveStar == null) {
        break missingId;
      }
      // Delegates to ViewGiveStarBinding.bind. Anything that call throws propagates unchanged,
      // bypassing the message built below.
      ViewGiveStarBinding binding_layoutGiveStar = ViewGiveStarBinding.bind(layoutGiveStar);

      id = R.id.layout_last_page;
      LinearLayout layoutLastPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastPage == null) {
        break missingId;
      }

      id = R.id.ln_control_chapter_horizontal;
      LinearLayout lnControlChapterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lnControlChapterHorizontal == null) {
        break missingId;
      }

      id = R.id.obMrecView;
      ObMRECView obMrecView = ViewBindings.findChildViewById(rootView, id);
      if (obMrecView == null) {
        break missingId;
      }

      id = R.id.text_view_sponsored_by;
      TextView textViewSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsoredBy == null) {
        break missingId;
      }

      id = R.id.writer_note_view;
      WriterNoteReaderView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Any other type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentComicLastPageBinding((ConstraintLayout) rootView, barrierAdsTop,
          clNativeAd, imvAdPreview, binding_layoutGiveStar, layoutLastPage,
          lnControlChapterHorizontal, obMrecView, textViewSponsoredBy, writerNoteView);
    }
    // For example, a missing writer_note_view produces a message ending in id/writer_note_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
