/*
 * Binds the vh_profile_rank_story layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds a RecyclerView, a description TextView and a header TextView under
 * the root and holds them with the root in final fields. The first child that cannot be found ends
 * binding with a NullPointerException naming that id. As a result, every holder from bind has all
 * four views.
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

public final class VhProfileRankStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeader;

  public VhProfileRankStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileRankStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined at inflation and done afterwards with addView. The parent still
    // sets the root's layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.vh_profile_rank_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileRankStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup a common exit with id still on the failing view.
    // The return is reached only when recycler_view, text_view_description and text_view_header
    // are all found, checked in that order.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new VhProfileRankStoryBinding((ConstraintLayout) rootView, recyclerView,
          textViewDescription, textViewHeader);
    }
    // For a missing header, getResourceName yields <package>:id/text_view_header, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
