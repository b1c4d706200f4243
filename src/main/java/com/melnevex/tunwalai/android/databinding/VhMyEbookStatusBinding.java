/*
 * Binds the vh_my_ebook_status layout to typed fields so callers never look views up by id
 * themselves. inflate builds the view tree detached, attaches it to the parent only on request,
 * and passes the root to bind. bind looks up each required child in a fixed order, checks it for
 * null and wraps the included cover layout in its own LayoutCoverImgBinding. A binding returned by
 * bind therefore has every field set, and the first id that is not found ends binding with a
 * NullPointerException naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Fields are final and set only in the constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
public final class VhMyEbookStatusBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A Barrier draws nothing; it gives other constraints an edge placed at the outermost of the
   * views it references.
   */
  @NonNull
  public final Barrier barrierTextEnd;

  /**
   * Changing this Group's visibility applies to every view it references in the layout XML, so
   * those views show or hide together.
   */
  @NonNull
  public final Group groupStatistic;

  @NonNull
  public final ImageView imageViewBolt;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Declared as a TextView, so callers set text on it rather than an image drawable.
   */
  @NonNull
  public final TextView imageViewFlashsale;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * Holds the nested binding of the included layout rather than its root View; the included views
   * are reached through it.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final TextView textViewCountDownload;

  @NonNull
  public final TextView textViewCountLike;

  @NonNull
  public final TextView textViewCountdownTime;

  @NonNull
  public final TextView textViewFlashSaleDescription;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView txtCountChapter;

  @NonNull
  public final TextView txtCountPage;

  @NonNull
  public final TextView txtTitleEbook;

  @NonNull
  public final TextView txtUpdateEbook;

  /**
   * Typed only as View, so callers get just View methods such as visibility and layout params.
   */
  @NonNull
  public final View vEndCard;

  /**
   * Stores the references without checking them; only bind checks that none is null.
   */
  public VhMyEbookStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull Barrier barrierTextEnd, @NonNull Group groupStatistic, @NonNull ImageView imageViewBolt,
      @NonNull ImageView imageViewContentType, @NonNull TextView imageViewFlashsale,
      @NonNull ImageView imageViewPinto, @NonNull ImageView imgCover, @NonNull CardView layoutCover,
      @NonNull LayoutCoverImgBinding layoutCoverImg, @NonNull TextView textViewCountDownload,
      @NonNull TextView textViewCountLike, @NonNull TextView textViewCountdownTime,
      @NonNull TextView textViewFlashSaleDescription, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull TextView txtCountChapter,
      @NonNull TextView txtCountPage, @NonNull TextView txtTitleEbook, @NonNull TextView txtUpdateEbook,
      @NonNull View vEndCard) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextEnd = barrierTextEnd;
    this.groupStatistic = groupStatistic;
    this.imageViewBolt = imageViewBolt;
    this.imageViewContentType = imageViewContentType;
    this.imageViewFlashsale = imageViewFlashsale;
    this.imageViewPinto = imageViewPinto;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewCountDownload = textViewCountDownload;
    this.textViewCountLike = textViewCountLike;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewFlashSaleDescription = textViewFlashSaleDescription;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.txtCountChapter = txtCountChapter;
    this.txtCountPage = txtCountPage;
    this.txtTitleEbook = txtTitleEbook;
    this.txtUpdateEbook = txtUpdateEbook;
    this.vEndCard = vEndCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyEbookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still builds layout params for the root from parent,
    // but leaves the view detached so attaching is decided below.
    View root = inflater.inflate(R.layout.vh_my_ebook_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so if a lookup fails the exception is thrown after the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static VhMyEbookStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out past the return to the throw, with id still holding the id
    // just tried; for example, if badge_exclusive is found but barrierTextEnd is not, id is
    // R.id.barrierTextEnd when the block exits.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById returns null instead of throwing when the id is absent, and its generic
      // result is cast to the local's type, so a view of another class under this id fails with
      // ClassCastException.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextEnd;
      Barrier barrierTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextEnd == null) {
        break missingId;
      }

      id = R.id.group_statistic;
      Group groupStatistic = ViewBindings.findChildViewById(rootView, id);
      if (groupStatistic == null) {
        break missingId;
      }

      id = R.id.imageView_bolt;
      ImageView imageViewBolt = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBolt == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageView_flashsale;
      TextView imageViewFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlashsale == null) {
        break missingId;
      }

      id = R.id.imageView_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Here layout_cover must be a CardView, while the grid binding reads the same id name as a
      // FrameLayout, so the type depends on each layout file.
      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_cover_img;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // The nested bind needs the view just found, so it runs after the null check and before the
      // remaining views of this layout are looked up.
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textView_count_download;
      TextView textViewCountDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDownload == null) {
        break missingId;
      }

      id = R.id.textView_count_like;
      TextView textViewCountLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountLike == null) {
        break missingId;
      }

      id = R.id.text_view_countdown_time;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_description;
      TextView textViewFlashSaleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDescription == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.txt_count_chapter;
      TextView txtCountChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtCountChapter == null) {
        break missingId;
      }

      id = R.id.txt_count_page;
      TextView txtCountPage = ViewBindings.findChildViewById(rootView, id);
      if (txtCountPage == null) {
        break missingId;
      }

      id = R.id.txt_title_ebook;
      TextView txtTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEbook == null) {
        break missingId;
      }

      id = R.id.txt_update_ebook;
      TextView txtUpdateEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateEbook == null) {
        break missingId;
      }

      id = R.id.vEndCard;
      View vEndCard = ViewBindings.findChildViewById(rootView, id);
      if (vEndCard == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the cast of rootView happens only at this
      // point.
      return new VhMyEbookStatusBinding((ConstraintLayout) rootView, badgeExclusive,
          barrierTextEnd, groupStatistic, imageViewBolt, imageViewContentType, imageViewFlashsale,
          imageViewPinto, imgCover, layoutCover, binding_layoutCoverImg, textViewCountDownload,
          textViewCountLike, textViewCountdownTime, textViewFlashSaleDescription, textViewFullPrice,
          textViewPrice, txtCountChapter, txtCountPage, txtTitleEbook, txtUpdateEbook, vEndCard);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/vEndCard instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
