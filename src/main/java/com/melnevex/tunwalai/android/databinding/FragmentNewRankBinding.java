/*
 * Keeps the root LinearLayout and its single RecyclerView, which bind finds in a tree that is
 * already inflated.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentNewRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNewRank;

  public FragmentNewRankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewNewRank) {
    this.rootView = rootView;
    this.recyclerViewNewRank = recyclerViewNewRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up recyclerView_new_rank below the root; if it is absent, the break leaves id set to it
   * and the method throws a NullPointerException carrying its resource name.
   */
  @NonNull
  public static FragmentNewRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_new_rank;
      RecyclerView recyclerViewNewRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewRank == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentNewRankBinding((LinearLayout) rootView, recyclerViewNewRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
