/*
 * Binds the vh_profile_display_main_story layout: a ConstraintLayout root with a
 * NestedScrollableHost, a RecyclerView, a header text and a see-all text. bind finds the four
 * children by ID in order and throws a NullPointerException naming the first missing one. inflate
 * builds the tree and passes it to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.ui.NestedScrollableHost;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileDisplayMainStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost nestedScrollableHostNovel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewSeeAll;

  public VhProfileDisplayMainStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost nestedScrollableHostNovel, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull DrawableTextView textViewSeeAll) {
    this.rootView = rootView;
    this.nestedScrollableHostNovel = nestedScrollableHostNovel;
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
  public static VhProfileDisplayMainStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_profile_display_main_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileDisplayMainStoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The child must be the app's NestedScrollableHost class; a different view under this ID
      // throws ClassCastException instead of breaking out.
      id = R.id.nested_scrollable_host_novel;
      NestedScrollableHost nestedScrollableHostNovel = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHostNovel == null) {
        break missingId;
      }

      // This ID comes from the com.appodeal.ads R class, not the app's R, so the list in the
      // layout must use that same integer ID.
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

      // The see-all label is typed as DrawableTextView, so a plain TextView under this ID fails
      // with ClassCastException.
      id = R.id.text_view_see_all;
      DrawableTextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new VhProfileDisplayMainStoryBinding((ConstraintLayout) rootView,
          nestedScrollableHostNovel, recyclerView, textViewHeader, textViewSeeAll);
    }
    // Only the break leads here, so id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
