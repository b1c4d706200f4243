/*
 * Holds typed references to the views of the dialog_unlock_chapter layout, so callers use fields
 * instead of repeated id lookups. A caller gets an instance from inflate, which builds the view
 * tree from the layout resource and passes it to bind, or calls bind directly on a tree it already
 * has. bind looks up each required id under the root in a fixed order and wraps the two included
 * sub-layouts in their own binding classes. It throws at the first id it cannot find, so a
 * returned instance has every looked-up view non-null. The fields are final and the class keeps no
 * other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class DialogUnlockChapterBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUnlock;

  /**
   * Not a View but the binding of an included layout, built in bind from the view found under the
   * chapterUnlockerInfo id; its own fields reach the views inside that include.
   */
  @NonNull
  public final LayoutChapterUnlockInfoBinding chapterUnlockerInfo;

  /**
   * A ConstraintLayout Group references other views by id and applies its visibility and elevation
   * to all of them, so changing this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupUnlockAllChapter;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final ImageView imageViewTunMaomao;

  /**
   * Like chapterUnlockerInfo, this is the nested binding of an included layout, not the view
   * itself.
   */
  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutCoinBalance;

  @NonNull
  public final LinearLayout layoutEarlyAccess;

  /**
   * The FrameLayout and the ProgressBar below are found under separate ids and kept as separate
   * fields, so a caller can change either one on its own.
   */
  @NonNull
  public final FrameLayout layoutProgressLoading;

  @NonNull
  public final ConstraintRadioGroup layoutRootUnlockChapter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewCoinBalance;

  @NonNull
  public final TextView textViewEarlyAccessCountdownTime;

  @NonNull
  public final TextView textViewKeyEarlyAccess;

  @NonNull
  public final TextView textViewTunMaomao;

  @NonNull
  public final TextView textViewTunMaomaoDescription;

  @NonNull
  public final TextView textViewTunMaomaoDiscountPercent;

  /**
   * Four of the text fields are typed as the app's DrawableTextView rather than TextView. The
   * declared type must match the element in the layout, because the generic result of
   * findChildViewById is cast to it when assigned in bind, and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final DrawableTextView textViewTunMaomaoDiscountPrice;

  @NonNull
  public final DrawableTextView textViewTunMaomaoFullPrice;

  @NonNull
  public final TextView textViewUnlockAllChapter;

  @NonNull
  public final DrawableTextView textViewUnlockCoin;

  @NonNull
  public final TextView textViewUnlockCoinTitle;

  @NonNull
  public final TextView textViewUnlockCurrentChapter;

  @NonNull
  public final DrawableTextView textViewUnlockKey;

  /**
   * Nothing in this class links the three ConstraintRadioContainer fields to each other or to
   * layoutRootUnlockChapter; any grouping between them is not set up here.
   */
  @NonNull
  public final ConstraintRadioContainer unlockAllChapter;

  @NonNull
  public final ConstraintRadioContainer unlockWithCoin;

  @NonNull
  public final ConstraintRadioContainer unlockWithKey;

  public DialogUnlockChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUnlock, @NonNull LayoutChapterUnlockInfoBinding chapterUnlockerInfo,
      @NonNull Group groupUnlockAllChapter, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewKey, @NonNull ImageView imageViewTunMaomao,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutCoinBalance, @NonNull LinearLayout layoutEarlyAccess,
      @NonNull FrameLayout layoutProgressLoading,
      @NonNull ConstraintRadioGroup layoutRootUnlockChapter, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressLoading, @NonNull TextView textView1,
      @NonNull TextView textViewCoinBalance, @NonNull TextView textViewEarlyAccessCountdownTime,
      @NonNull TextView textViewKeyEarlyAccess, @NonNull TextView textViewTunMaomao,
      @NonNull TextView textViewTunMaomaoDescription,
      @NonNull TextView textViewTunMaomaoDiscountPercent,
      @NonNull DrawableTextView textViewTunMaomaoDiscountPrice,
      @NonNull DrawableTextView textViewTunMaomaoFullPrice,
      @NonNull TextView textViewUnlockAllChapter, @NonNull DrawableTextView textViewUnlockCoin,
      @NonNull TextView textViewUnlockCoinTitle, @NonNull TextView textViewUnlockCurrentChapter,
      @NonNull DrawableTextView textViewUnlockKey,
      @NonNull ConstraintRadioContainer unlockAllChapter,
      @NonNull ConstraintRadioContainer unlockWithCoin,
      @NonNull ConstraintRadioContainer unlockWithKey) {
    this.rootView = rootView;
    this.buttonUnlock = buttonUnlock;
    this.chapterUnlockerInfo = chapterUnlockerInfo;
    this.groupUnlockAllChapter = groupUnlockAllChapter;
    this.imageViewCoin = imageViewCoin;
    this.imageViewKey = imageViewKey;
    this.imageViewTunMaomao = imageViewTunMaomao;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.layoutCoinBalance = layoutCoinBalance;
    this.layoutEarlyAccess = layoutEarlyAccess;
    this.layoutProgressLoading = layoutProgressLoading;
    this.layoutRootUnlockChapter = layoutRootUnlockChapter;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.textView1 = textView1;
    this.textViewCoinBalance = textViewCoinBalance;
    this.textViewEarlyAccessCountdownTime = textViewEarlyAccessCountdownTime;
    this.textViewKeyEarlyAccess = textViewKeyEarlyAccess;
    this.textViewTunMaomao = textViewTunMaomao;
    this.textViewTunMaomaoDescription = textViewTunMaomaoDescription;
    this.textViewTunMaomaoDiscountPercent = textViewTunMaomaoDiscountPercent;
    this.textViewTunMaomaoDiscountPrice = textViewTunMaomaoDiscountPrice;
    this.textViewTunMaomaoFullPrice = textViewTunMaomaoFullPrice;
    this.textViewUnlockAllChapter = textViewUnlockAllChapter;
    this.textViewUnlockCoin = textViewUnlockCoin;
    this.textViewUnlockCoinTitle = textViewUnlockCoinTitle;
    this.textViewUnlockCurrentChapter = textViewUnlockCurrentChapter;
    this.textViewUnlockKey = textViewUnlockKey;
    this.unlockAllChapter = unlockAllChapter;
    this.unlockWithCoin = unlockWithCoin;
    this.unlockWithKey = unlockWithKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // parent; when parent is non-null it is still used to create the root's layout params, and
    // attaching, if asked, is done separately with addView.
    View root = inflater.inflate(R.layout.dialog_unlock_chapter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups are the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static DialogUnlockChapterBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the missing view for the
    // message below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.button_unlock;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root element would not be matched by any of these lookups.
      Button buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = R.id.chapterUnlockerInfo;
      View chapterUnlockerInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterUnlockerInfo == null) {
        break missingId;
      }
      // The include's view is handed to its own binding's bind, which does its own lookups inside
      // that subtree before this method goes on to the next id.
      LayoutChapterUnlockInfoBinding binding_chapterUnlockerInfo = LayoutChapterUnlockInfoBinding.bind(chapterUnlockerInfo);

      id = R.id.group_unlock_all_chapter;
      Group groupUnlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlockAllChapter == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewKey;
      ImageView imageViewKey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKey == null) {
        break missingId;
      }

      id = R.id.image_view_tun_maomao;
      ImageView imageViewTunMaomao = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunMaomao == null) {
        break missingId;
      }

      id = R.id.layout_chapter_bottom_bar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      // Same step as for chapterUnlockerInfo: the found view is wrapped in the bottom bar's own
      // binding before the lookups continue.
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      id = R.id.layout_coin_balance;
      LinearLayout layoutCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinBalance == null) {
        break missingId;
      }

      id = R.id.layout_early_access;
      LinearLayout layoutEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarlyAccess == null) {
        break missingId;
      }

      id = R.id.layout_progress_loading;
      FrameLayout layoutProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLoading == null) {
        break missingId;
      }

      id = R.id.layout_root_unlock_chapter;
      ConstraintRadioGroup layoutRootUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootUnlockChapter == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_coin_balance;
      TextView textViewCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinBalance == null) {
        break missingId;
      }

      id = R.id.text_view_early_access_countdown_time;
      TextView textViewEarlyAccessCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessCountdownTime == null) {
        break missingId;
      }

      id = R.id.textViewKeyEarlyAccess;
      TextView textViewKeyEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeyEarlyAccess == null) {
        break missingId;
      }

      id = R.id.text_view_tun_maomao;
      TextView textViewTunMaomao = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomao == null) {
        break missingId;
      }

      id = R.id.text_view_tun_maomao_description;
      TextView textViewTunMaomaoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDescription == null) {
        break missingId;
      }

      id = R.id.text_view_tun_maomao_discount_percent;
      TextView textViewTunMaomaoDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDiscountPercent == null) {
        break missingId;
      }

      id = R.id.text_view_tun_maomao_discount_price;
      DrawableTextView textViewTunMaomaoDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.text_view_tun_maomao_full_price;
      DrawableTextView textViewTunMaomaoFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_unlock_all_chapter;
      TextView textViewUnlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockAllChapter == null) {
        break missingId;
      }

      id = R.id.text_view_unlock_coin;
      DrawableTextView textViewUnlockCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCoin == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCoinTitle;
      TextView textViewUnlockCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCoinTitle == null) {
        break missingId;
      }

      id = R.id.text_view_unlock_current_chapter;
      TextView textViewUnlockCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCurrentChapter == null) {
        break missingId;
      }

      id = R.id.text_view_unlock_key;
      DrawableTextView textViewUnlockKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockKey == null) {
        break missingId;
      }

      id = R.id.unlockAllChapter;
      ConstraintRadioContainer unlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllChapter == null) {
        break missingId;
      }

      id = R.id.unlockWithCoin;
      ConstraintRadioContainer unlockWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (unlockWithCoin == null) {
        break missingId;
      }

      id = R.id.unlockWithKey;
      ConstraintRadioContainer unlockWithKey = ViewBindings.findChildViewById(rootView, id);
      if (unlockWithKey == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every id was found.
      return new DialogUnlockChapterBinding((ConstraintLayout) rootView, buttonUnlock,
          binding_chapterUnlockerInfo, groupUnlockAllChapter, imageViewCoin, imageViewKey,
          imageViewTunMaomao, binding_layoutChapterBottomBar, layoutCoinBalance, layoutEarlyAccess,
          layoutProgressLoading, layoutRootUnlockChapter, nestedScrollView, progressLoading,
          textView1, textViewCoinBalance, textViewEarlyAccessCountdownTime, textViewKeyEarlyAccess,
          textViewTunMaomao, textViewTunMaomaoDescription, textViewTunMaomaoDiscountPercent,
          textViewTunMaomaoDiscountPrice, textViewTunMaomaoFullPrice, textViewUnlockAllChapter,
          textViewUnlockCoin, textViewUnlockCoinTitle, textViewUnlockCurrentChapter,
          textViewUnlockKey, unlockAllChapter, unlockWithCoin, unlockWithKey);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
