/*
 * Connects the promotion-settings layout to typed view references. The inflate overloads create
 * the layout's views and pass the root to bind. bind then looks up each required child by id, in a
 * fixed order, and builds one immutable holder. If any child is missing, nothing is built: bind
 * throws an exception that names the id that failed. Callers keep the returned object and reach
 * views through its public final fields, with getRoot as the view to display.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Holds one final reference per view in the layout, all set once in the constructor and never
 * reassigned, so a single instance stays tied to the view tree it was bound from.
 */
public final class ActivitySetPromotionEbookBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind receives it as a plain View and casts it, so the layout's top
   * element must be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button buttonClosePurchase;

  @NonNull
  public final CheckBox checkboxSetFlashsale;

  @NonNull
  public final CheckBox checkboxUsePromotion;

  @NonNull
  public final CheckBox checkboxUseUnlock;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final LinearLayout layoutFileInfo;

  @NonNull
  public final LinearLayout layoutFlaseSaleContent;

  /**
   * Unlike most neighbouring containers this one is a ConstraintLayout; the lookup result is cast
   * to the declared type on assignment, so a view of another class under this id fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutFlashSaleStatus;

  @NonNull
  public final LinearLayout layoutFreeChapter;

  @NonNull
  public final LinearLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutPromotionPrice;

  @NonNull
  public final RelativeLayout layoutSeeMoreIntro;

  @NonNull
  public final LinearLayout layoutSelectDate;

  @NonNull
  public final LinearLayout layoutSelectUnlock;

  @NonNull
  public final LinearLayout layoutSetPrice;

  @NonNull
  public final LinearLayout layoutSetPromotion;

  /**
   * Typed only as View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView seeMoreDetail;

  @NonNull
  public final Spinner spinnerChapterPrice;

  @NonNull
  public final Spinner spinnerDiscountPrice;

  @NonNull
  public final Spinner spinnerTimePromotion;

  @NonNull
  public final TextView textReadFreeDescription;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @NonNull
  public final TextView textViewFlashSalePromotion;

  @NonNull
  public final TextView textViewPublishStatus;

  @NonNull
  public final TextView textViewSetPrice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEditFlashSale;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtSelectFreeChapter;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Stores the references without any null or type checks; bind is the path that proves each one
   * exists before calling this, so building an instance directly skips that guarantee.
   */
  public ActivitySetPromotionEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnPublish, @NonNull Button buttonClosePurchase,
      @NonNull CheckBox checkboxSetFlashsale, @NonNull CheckBox checkboxUsePromotion,
      @NonNull CheckBox checkboxUseUnlock, @NonNull ImageView imgCover,
      @NonNull RelativeLayout layoutCover, @NonNull LinearLayout layoutFileInfo,
      @NonNull LinearLayout layoutFlaseSaleContent,
      @NonNull ConstraintLayout layoutFlashSaleStatus, @NonNull LinearLayout layoutFreeChapter,
      @NonNull LinearLayout layoutIntro, @NonNull LinearLayout layoutPromotionPrice,
      @NonNull RelativeLayout layoutSeeMoreIntro, @NonNull LinearLayout layoutSelectDate,
      @NonNull LinearLayout layoutSelectUnlock, @NonNull LinearLayout layoutSetPrice,
      @NonNull LinearLayout layoutSetPromotion, @NonNull View line1, @NonNull View line2,
      @NonNull TextView seeMoreDetail, @NonNull Spinner spinnerChapterPrice,
      @NonNull Spinner spinnerDiscountPrice, @NonNull Spinner spinnerTimePromotion,
      @NonNull TextView textReadFreeDescription, @NonNull TextView textViewFlashSaleDuration,
      @NonNull TextView textViewFlashSalePromotion, @NonNull TextView textViewPublishStatus,
      @NonNull TextView textViewSetPrice, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditFlashSale, @NonNull TextView txtIntro,
      @NonNull TextView txtSelectFreeChapter, @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPublish = btnPublish;
    this.buttonClosePurchase = buttonClosePurchase;
    this.checkboxSetFlashsale = checkboxSetFlashsale;
    this.checkboxUsePromotion = checkboxUsePromotion;
    this.checkboxUseUnlock = checkboxUseUnlock;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutFlaseSaleContent = layoutFlaseSaleContent;
    this.layoutFlashSaleStatus = layoutFlashSaleStatus;
    this.layoutFreeChapter = layoutFreeChapter;
    this.layoutIntro = layoutIntro;
    this.layoutPromotionPrice = layoutPromotionPrice;
    this.layoutSeeMoreIntro = layoutSeeMoreIntro;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSelectUnlock = layoutSelectUnlock;
    this.layoutSetPrice = layoutSetPrice;
    this.layoutSetPromotion = layoutSetPromotion;
    this.line1 = line1;
    this.line2 = line2;
    this.seeMoreDetail = seeMoreDetail;
    this.spinnerChapterPrice = spinnerChapterPrice;
    this.spinnerDiscountPrice = spinnerDiscountPrice;
    this.spinnerTimePromotion = spinnerTimePromotion;
    this.textReadFreeDescription = textReadFreeDescription;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewFlashSalePromotion = textViewFlashSalePromotion;
    this.textViewPublishStatus = textViewPublishStatus;
    this.textViewSetPrice = textViewSetPrice;
    this.toolbar = toolbar;
    this.txtEditFlashSale = txtEditFlashSale;
    this.txtIntro = txtIntro;
    this.txtSelectFreeChapter = txtSelectFreeChapter;
    this.txtStartDate = txtStartDate;
  }

  /**
   * Returns the same root every call, the view a caller adds to the screen or hands to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySetPromotionEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPromotionEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params while still
    // returning the layout's own root; passing true would make LayoutInflater return parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_set_promotion_ebook, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws, the parent still
    // holds the inflated view.
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first absent one, so only one missing id is
   * ever reported even if several are absent.
   */
  @NonNull
  public static ActivitySetPromotionEbookBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each successful lookup falls through to the next; a break skips the constructor call and
    // lands on the error code after the block, with id still holding the id that just failed.
    missingId: {
      // id is assigned before each lookup so the error path can name exactly which view was not
      // found.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.button_close_purchase;
      Button buttonClosePurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosePurchase == null) {
        break missingId;
      }

      id = R.id.checkbox_set_flashsale;
      CheckBox checkboxSetFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSetFlashsale == null) {
        break missingId;
      }

      id = R.id.checkbox_use_promotion;
      CheckBox checkboxUsePromotion = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUsePromotion == null) {
        break missingId;
      }

      id = R.id.checkbox_use_unlock;
      CheckBox checkboxUseUnlock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseUnlock == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_file_info;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      id = R.id.layout_flase_sale_content;
      LinearLayout layoutFlaseSaleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlaseSaleContent == null) {
        break missingId;
      }

      id = R.id.layout_flash_sale_status;
      ConstraintLayout layoutFlashSaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSaleStatus == null) {
        break missingId;
      }

      id = R.id.layout_free_chapter;
      LinearLayout layoutFreeChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeChapter == null) {
        break missingId;
      }

      id = R.id.layout_intro;
      LinearLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      id = R.id.layout_promotion_price;
      LinearLayout layoutPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionPrice == null) {
        break missingId;
      }

      id = R.id.layout_see_more_intro;
      RelativeLayout layoutSeeMoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMoreIntro == null) {
        break missingId;
      }

      id = R.id.layout_select_date;
      LinearLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layout_select_unlock;
      LinearLayout layoutSelectUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectUnlock == null) {
        break missingId;
      }

      id = R.id.layout_set_price;
      LinearLayout layoutSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetPrice == null) {
        break missingId;
      }

      id = R.id.layout_set_promotion;
      LinearLayout layoutSetPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetPromotion == null) {
        break missingId;
      }

      // This id constant comes from another library's R class rather than the app's own, while the
      // null check and error path work exactly as for the other views.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.see_more_detail;
      TextView seeMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreDetail == null) {
        break missingId;
      }

      id = R.id.spinner_chapter_price;
      Spinner spinnerChapterPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChapterPrice == null) {
        break missingId;
      }

      id = R.id.spinner_discount_price;
      Spinner spinnerDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDiscountPrice == null) {
        break missingId;
      }

      id = R.id.spinner_time_promotion;
      Spinner spinnerTimePromotion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimePromotion == null) {
        break missingId;
      }

      id = R.id.text_read_free_description;
      TextView textReadFreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReadFreeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_promotion;
      TextView textViewFlashSalePromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSalePromotion == null) {
        break missingId;
      }

      id = R.id.text_view_publish_status;
      TextView textViewPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishStatus == null) {
        break missingId;
      }

      id = R.id.text_view_set_price;
      TextView textViewSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetPrice == null) {
        break missingId;
      }

      // Same as line1: the toolbar id is taken from another library's R class, and the lookup and
      // failure handling are unchanged.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_edit_flash_sale;
      TextView txtEditFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (txtEditFlashSale == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txt_select_free_chapter;
      TextView txtSelectFreeChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectFreeChapter == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView is the last
      // point that can fail, with ClassCastException.
      return new ActivitySetPromotionEbookBinding((ConstraintLayout) rootView, btnBack, btnPublish,
          buttonClosePurchase, checkboxSetFlashsale, checkboxUsePromotion, checkboxUseUnlock,
          imgCover, layoutCover, layoutFileInfo, layoutFlaseSaleContent, layoutFlashSaleStatus,
          layoutFreeChapter, layoutIntro, layoutPromotionPrice, layoutSeeMoreIntro, layoutSelectDate,
          layoutSelectUnlock, layoutSetPrice, layoutSetPromotion, line1, line2, seeMoreDetail,
          spinnerChapterPrice, spinnerDiscountPrice, spinnerTimePromotion, textReadFreeDescription,
          textViewFlashSaleDuration, textViewFlashSalePromotion, textViewPublishStatus,
          textViewSetPrice, toolbar, txtEditFlashSale, txtIntro, txtSelectFreeChapter,
          txtStartDate);
    }
    // getResourceName yields the package:type/entry form; for example, if txt_start_date is absent
    // the message becomes "Missing required view with ID: " followed by the app package,
    // ":id/txt_start_date".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return contract holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
