/*
 * Holds typed references to the views of the fragment_chat_reader layout so callers avoid repeated
 * id lookups. A caller can use either inflate method, both of which end in bind, or pass an
 * already inflated root straight to bind. bind looks up every required child by id in a fixed
 * order and wraps the three included sub-layouts in their own binding objects. Only after all of
 * that does it construct the instance. The first child it cannot find aborts the bind with an
 * exception naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.customview.RecyclerViewHandleScroll;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentChatReaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. When built by bind it is the same object that
   * is also stored in rootView.
   */
  public final ConstraintLayout rootView_;

  public final ImageView badgeVip;

  public final ImageView coverChatBottomLeft;

  public final ImageView coverChatBottomRight;

  public final ImageView coverChatTopLeft;

  public final ImageView coverChatTopRight;

  public final ConstraintLayout footerCloseAds;

  public final ImageView imageViewBackground;

  public final ImageView imageViewPause;

  public final ImageView imageViewPlay;

  /**
   * Binding for an included layout, built from the child found under l_yum_yum_chat, so its inner
   * views are reached through this object rather than through fields here.
   */
  public final YumyumChatBottomBinding lYumYumChat;

  public final YumyumChatBottomImageOnlyBinding lYumyumChatImage;

  public final RelativeLayout layoutAdsBanner;

  public final ViewAnimator layoutAnimator;

  public final FrameLayout layoutBackground;

  public final ConstraintLayout layoutBubble;

  /**
   * Also an included-layout binding, wrapping the view found under layout_loading.
   */
  public final LayoutLoadingEmbeddedBinding layoutLoading;

  public final RelativeLayout layoutRootBottom;

  /**
   * A ViewStub replaces itself with its inflated layout and leaves the hierarchy on first inflate.
   * After that, this reference still points at the detached stub, not at the inflated view.
   */
  public final ViewStub layoutServerError;

  public final ConstraintLayout layoutTabFooterCloseAds;

  public final RelativeLayout layoutTabToCon;

  /**
   * The lookup assigns to this custom RecyclerView subclass, so the view under recycler_view_chat
   * must be this class or a subclass, or a ClassCastException follows.
   */
  public final RecyclerViewHandleScroll recyclerViewChat;

  /**
   * Filled by bind from a cast of the root itself rather than a child lookup, so it is the same
   * object as rootView_.
   */
  public final ConstraintLayout rootView;

  public final TextView textViewCloseAds;

  public final TextView textViewCountdown;

  public final TextView textViewEnd;

  public final TextView textViewGuide;

  public final View viewAnimateWrapBg;

  /**
   * Stores each argument as given without checks. Only bind ensures none is null, so calling this
   * directly carries no such guarantee.
   */
  public FragmentChatReaderBinding(ConstraintLayout rootView,
      ImageView badgeVip, ImageView coverChatBottomLeft, ImageView coverChatBottomRight,
      ImageView coverChatTopLeft, ImageView coverChatTopRight, ConstraintLayout footerCloseAds,
      ImageView imageViewBackground, ImageView imageViewPause, ImageView imageViewPlay,
      YumyumChatBottomBinding lYumYumChat, YumyumChatBottomImageOnlyBinding lYumyumChatImage,
      RelativeLayout layoutAdsBanner, ViewAnimator layoutAnimator, FrameLayout layoutBackground,
      ConstraintLayout layoutBubble, LayoutLoadingEmbeddedBinding layoutLoading,
      RelativeLayout layoutRootBottom, ViewStub layoutServerError,
      ConstraintLayout layoutTabFooterCloseAds, RelativeLayout layoutTabToCon,
      RecyclerViewHandleScroll recyclerViewChat, ConstraintLayout rootView1,
      TextView textViewCloseAds, TextView textViewCountdown, TextView textViewEnd,
      TextView textViewGuide, View viewAnimateWrapBg) {
    this.rootView_ = rootView;
    this.badgeVip = badgeVip;
    this.coverChatBottomLeft = coverChatBottomLeft;
    this.coverChatBottomRight = coverChatBottomRight;
    this.coverChatTopLeft = coverChatTopLeft;
    this.coverChatTopRight = coverChatTopRight;
    this.footerCloseAds = footerCloseAds;
    this.imageViewBackground = imageViewBackground;
    this.imageViewPause = imageViewPause;
    this.imageViewPlay = imageViewPlay;
    this.lYumYumChat = lYumYumChat;
    this.lYumyumChatImage = lYumyumChatImage;
    this.layoutAdsBanner = layoutAdsBanner;
    this.layoutAnimator = layoutAnimator;
    this.layoutBackground = layoutBackground;
    this.layoutBubble = layoutBubble;
    this.layoutLoading = layoutLoading;
    this.layoutRootBottom = layoutRootBottom;
    this.layoutServerError = layoutServerError;
    this.layoutTabFooterCloseAds = layoutTabFooterCloseAds;
    this.layoutTabToCon = layoutTabToCon;
    this.recyclerViewChat = recyclerViewChat;
    this.rootView = rootView1;
    this.textViewCloseAds = textViewCloseAds;
    this.textViewCountdown = textViewCountdown;
    this.textViewEnd = textViewEnd;
    this.textViewGuide = textViewGuide;
    this.viewAnimateWrapBg = viewAnimateWrapBg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * No parent is given, so the root gets no layout params from a container until one adds it.
   */
  @NonNull
  public static FragmentChatReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent still lets the inflater build layout params that
    // suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_chat_reader, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every view looked up below. A root of
   * another type fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentChatReaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Each null result breaks out of this labeled block to the throw below. Only passing every
    // check reaches the return inside it.
    missingId: {
      // The id is assigned before each search of rootView's descendants. If it were set
      // afterwards, a failure would report the previous view's id.
      id = R.id.badge_vip;
      ImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = R.id.cover_chat_bottom_left;
      ImageView coverChatBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverChatBottomLeft == null) {
        break missingId;
      }

      id = R.id.cover_chat_bottom_right;
      ImageView coverChatBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (coverChatBottomRight == null) {
        break missingId;
      }

      id = R.id.cover_chat_top_left;
      ImageView coverChatTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverChatTopLeft == null) {
        break missingId;
      }

      id = R.id.cover_chat_top_right;
      ImageView coverChatTopRight = ViewBindings.findChildViewById(rootView, id);
      if (coverChatTopRight == null) {
        break missingId;
      }

      id = R.id.footer_close_ads;
      ConstraintLayout footerCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (footerCloseAds == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_pause;
      ImageView imageViewPause = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPause == null) {
        break missingId;
      }

      id = R.id.image_view_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.l_yum_yum_chat;
      View lYumYumChat = ViewBindings.findChildViewById(rootView, id);
      if (lYumYumChat == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind. Anything that call throws propagates out of
      // this method unchanged, without the message built below.
      YumyumChatBottomBinding binding_lYumYumChat = YumyumChatBottomBinding.bind(lYumYumChat);

      id = R.id.l_yumyum_chat_image;
      View lYumyumChatImage = ViewBindings.findChildViewById(rootView, id);
      if (lYumyumChatImage == null) {
        break missingId;
      }
      YumyumChatBottomImageOnlyBinding binding_lYumyumChatImage = YumyumChatBottomImageOnlyBinding.bind(lYumyumChatImage);

      id = R.id.layout_ads_banner;
      RelativeLayout layoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsBanner == null) {
        break missingId;
      }

      id = R.id.layout_animator;
      ViewAnimator layoutAnimator = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimator == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      ConstraintLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingEmbeddedBinding binding_layoutLoading = LayoutLoadingEmbeddedBinding.bind(layoutLoading);

      id = R.id.layout_root_bottom;
      RelativeLayout layoutRootBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootBottom == null) {
        break missingId;
      }

      id = R.id.layout_server_error;
      ViewStub layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }

      id = R.id.layout_tab_footer_close_ads;
      ConstraintLayout layoutTabFooterCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabFooterCloseAds == null) {
        break missingId;
      }

      id = R.id.layout_tab_to_con;
      RelativeLayout layoutTabToCon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabToCon == null) {
        break missingId;
      }

      id = R.id.recycler_view_chat;
      RecyclerViewHandleScroll recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      // The root itself fills this field, so a direct cast replaces the search used for the other
      // views.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.textView_close_ads;
      TextView textViewCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseAds == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_end;
      TextView textViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnd == null) {
        break missingId;
      }

      id = R.id.text_view_guide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.view_animate_wrap_bg;
      View viewAnimateWrapBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimateWrapBg == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every view argument here is non-null.
      return new FragmentChatReaderBinding((ConstraintLayout) rootView, badgeVip,
          coverChatBottomLeft, coverChatBottomRight, coverChatTopLeft, coverChatTopRight,
          footerCloseAds, imageViewBackground, imageViewPause, imageViewPlay, binding_lYumYumChat,
          binding_lYumyumChatImage, layoutAdsBanner, layoutAnimator, layoutBackground, layoutBubble,
          binding_layoutLoading, layoutRootBottom, layoutServerError, layoutTabFooterCloseAds,
          layoutTabToCon, recyclerViewChat, rootView1, textViewCloseAds, textViewCountdown,
          textViewEnd, textViewGuide, viewAnimateWrapBg);
    }
    // getResourceName returns the package:type/entry form. For example, a missing countdown view
    // yields a message ending in id/text_view_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops or renames a required id therefore fails at bind time instead of
    // later at a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
