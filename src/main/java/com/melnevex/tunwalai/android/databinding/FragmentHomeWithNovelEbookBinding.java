/*
 * Holds references to the views of the fragment_home_with_novel_ebook layout, so fragment code
 * reads fields instead of searching the tree each time. Instances come from bind, which both
 * inflate overloads call once the layout is built. bind looks up twenty views below the root in a
 * fixed order, wraps the two included layouts in their own binding objects, and hands everything
 * to the constructor. The object keeps no state beyond these references into the live hierarchy. A
 * layout lacking any expected id makes bind throw instead of returning a partial binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every field is final and set once in the constructor, so a view swapped into the hierarchy later
 * is not reflected here.
 */
public final class FragmentHomeWithNovelEbookBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind fills it by casting the view it
   * receives to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnComic;

  @NonNull
  public final AppCompatRadioButton btnEbook;

  @NonNull
  public final AppCompatRadioButton btnHome;

  @NonNull
  public final AppCompatRadioButton btnNovel;

  @NonNull
  public final AppCompatRadioButton btnTunlist;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final FrameLayout fControlSearch;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  /**
   * A binding object for an included layout rather than a plain view, built by that include's own
   * bind from the view found under layout_partial.
   */
  @NonNull
  public final PartialFragmentContainerBinding layoutPartial;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final TextView textViewToolBarSearch;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final View vFilter;

  /**
   * Like layoutPartial, this wraps the view found under v_gradient_banner in its own binding
   * object rather than storing the view itself.
   */
  @NonNull
  public final LayoutViewGradientBannerBinding vGradientBanner;

  @NonNull
  public final View vSearch;

  public FragmentHomeWithNovelEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton btnComic, @NonNull AppCompatRadioButton btnEbook,
      @NonNull AppCompatRadioButton btnHome, @NonNull AppCompatRadioButton btnNovel,
      @NonNull AppCompatRadioButton btnTunlist, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clFilter,
      @NonNull FrameLayout fControlSearch, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewToolBarSearch,
      @NonNull PartialFragmentContainerBinding layoutPartial, @NonNull RadioGroup radioGroupTab,
      @NonNull TextView textViewToolBarSearch, @NonNull Toolbar topBar,
      @NonNull DrawableTextView tvIntroAdd, @NonNull View vFilter,
      @NonNull LayoutViewGradientBannerBinding vGradientBanner, @NonNull View vSearch) {
    this.rootView = rootView;
    this.btnComic = btnComic;
    this.btnEbook = btnEbook;
    this.btnHome = btnHome;
    this.btnNovel = btnNovel;
    this.btnTunlist = btnTunlist;
    this.clContent = clContent;
    this.clControl = clControl;
    this.clFilter = clFilter;
    this.fControlSearch = fControlSearch;
    this.horizontalScrollView = horizontalScrollView;
    this.imageViewHeader = imageViewHeader;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutPartial = layoutPartial;
    this.radioGroupTab = radioGroupTab;
    this.textViewToolBarSearch = textViewToolBarSearch;
    this.topBar = topBar;
    this.tvIntroAdd = tvIntroAdd;
    this.vFilter = vFilter;
    this.vGradientBanner = vGradientBanner;
    this.vSearch = vSearch;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that was passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes are not applied
   * until some container adds it.
   */
  @NonNull
  public static FragmentHomeWithNovelEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes resolve from it, but always passes
   * false to LayoutInflater and attaches by hand afterwards. With true, LayoutInflater would
   * return parent, and bind would search the wrong view. When attachToParent is true, parent is
   * dereferenced, so it must not be null then.
   */
  @NonNull
  public static FragmentHomeWithNovelEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_with_novel_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs each lookup in field order inside the labelled block, storing the id before every search,
   * so a break leaves id naming the view that was absent. For example, if btn_comic is present but
   * btn_ebook is not, the block exits at the second check and the error names btn_ebook, even when
   * later views are missing too.
   */
  @NonNull
  public static FragmentHomeWithNovelEbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btn_comic;
      // findChildViewById searches the descendants of rootView, so each of these ids must sit
      // below the root, not on the root itself.
      AppCompatRadioButton btnComic = ViewBindings.findChildViewById(rootView, id);
      if (btnComic == null) {
        break missingId;
      }

      id = R.id.btn_ebook;
      AppCompatRadioButton btnEbook = ViewBindings.findChildViewById(rootView, id);
      if (btnEbook == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatRadioButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_novel;
      AppCompatRadioButton btnNovel = ViewBindings.findChildViewById(rootView, id);
      if (btnNovel == null) {
        break missingId;
      }

      id = R.id.btn_tunlist;
      AppCompatRadioButton btnTunlist = ViewBindings.findChildViewById(rootView, id);
      if (btnTunlist == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.f_control_search;
      FrameLayout fControlSearch = ViewBindings.findChildViewById(rootView, id);
      if (fControlSearch == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.image_view_header;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layout_partial;
      View layoutPartial = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartial == null) {
        break missingId;
      }
      // The include is bound only after its root view is confirmed non-null, so the nested bind
      // always receives a real view.
      PartialFragmentContainerBinding binding_layoutPartial = PartialFragmentContainerBinding.bind(layoutPartial);

      id = R.id.radioGroupTab;
      RadioGroup radioGroupTab = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTab == null) {
        break missingId;
      }

      id = R.id.text_view_tool_bar_search;
      TextView textViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_intro_add;
      DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAdd == null) {
        break missingId;
      }

      id = R.id.v_filter;
      View vFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFilter == null) {
        break missingId;
      }

      id = R.id.v_gradient_banner;
      View vGradientBanner = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBanner == null) {
        break missingId;
      }
      // Same pattern as layout_partial: null check first, then the include's own bind on the found
      // view.
      LayoutViewGradientBannerBinding binding_vGradientBanner = LayoutViewGradientBannerBinding.bind(vGradientBanner);

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new FragmentHomeWithNovelEbookBinding((ConstraintLayout) rootView, btnComic, btnEbook,
          btnHome, btnNovel, btnTunlist, clContent, clControl, clFilter, fControlSearch,
          horizontalScrollView, imageViewHeader, imageViewToolBarSearch, binding_layoutPartial,
          radioGroupTab, textViewToolBarSearch, topBar, tvIntroAdd, vFilter, binding_vGradientBanner,
          vSearch);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
