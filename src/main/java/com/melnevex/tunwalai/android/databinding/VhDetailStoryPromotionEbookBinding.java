/*
 * Binds the vh_detail_story_promotion_ebook layout, which holds two included sub-layouts alongside
 * a header, a list and two Group views. inflate creates the tree and delegates to bind, which
 * finds each child by id in order. For each include, bind finds the included root and calls that
 * layout's own binding bind on it, so the result exposes nested binding objects instead of plain
 * views. A missing id at either level ends in a NullPointerException rather than a partial
 * binding, and getRoot returns the outer ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhDetailStoryPromotionEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each is a ConstraintLayout Group, which applies its visibility to the views it references in
   * the layout.
   */
  @NonNull
  public final Group groupEbook;

  @NonNull
  public final Group groupPinto;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Holds a binding object, not a view: the included layout's views are reached through it, and
   * its root is the view found under the layout_pinto_section id.
   */
  @NonNull
  public final PintoStoryItemviewReaderViewBinding layoutPintoSection;

  @NonNull
  public final VhDetailStoryPromotionEbookDescriptionItemBinding layoutPromotionDetail;

  @NonNull
  public final View line;

  @NonNull
  public final View linePinto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewSeeAll;

  public VhDetailStoryPromotionEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEbook, @NonNull Group groupPinto,
      @NonNull ConstraintLayout layoutHeader,
      @NonNull PintoStoryItemviewReaderViewBinding layoutPintoSection,
      @NonNull VhDetailStoryPromotionEbookDescriptionItemBinding layoutPromotionDetail,
      @NonNull View line, @NonNull View linePinto, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull DrawableTextView textViewSeeAll) {
    this.rootView = rootView;
    this.groupEbook = groupEbook;
    this.groupPinto = groupPinto;
    this.layoutHeader = layoutHeader;
    this.layoutPintoSection = layoutPintoSection;
    this.layoutPromotionDetail = layoutPromotionDetail;
    this.line = line;
    this.linePinto = linePinto;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewSeeAll = textViewSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.vh_detail_story_promotion_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryPromotionEbookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.group_ebook;
      Group groupEbook = ViewBindings.findChildViewById(rootView, id);
      if (groupEbook == null) {
        break missingId;
      }

      id = R.id.group_pinto;
      Group groupPinto = ViewBindings.findChildViewById(rootView, id);
      if (groupPinto == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_pinto_section;
      // The include id yields the included layout's root; it stays a plain View only long enough
      // to bind the nested layout below.
      View layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }
      // The nested bind can throw by itself, naming an id inside the included layout. Because it
      // runs before the remaining outer lookups, that error is reported ahead of any later missing
      // outer view.
      PintoStoryItemviewReaderViewBinding binding_layoutPintoSection = PintoStoryItemviewReaderViewBinding.bind(layoutPintoSection);

      id = R.id.layout_promotion_detail;
      View layoutPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionDetail == null) {
        break missingId;
      }
      // The description item binding requires this included root to be a ConstraintLayout that
      // holds both description text views.
      VhDetailStoryPromotionEbookDescriptionItemBinding binding_layoutPromotionDetail = VhDetailStoryPromotionEbookDescriptionItemBinding.bind(layoutPromotionDetail);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_pinto;
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      // The list's id constant comes from another library's R class, so the layout's RecyclerView
      // must carry that id.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      DrawableTextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include roots, to the constructor.
      return new VhDetailStoryPromotionEbookBinding((ConstraintLayout) rootView, groupEbook,
          groupPinto, layoutHeader, binding_layoutPintoSection, binding_layoutPromotionDetail, line,
          linePinto, recyclerView, textViewHeader, textViewSeeAll);
    }
    // Reached only after a break, with id still set to the constant of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
