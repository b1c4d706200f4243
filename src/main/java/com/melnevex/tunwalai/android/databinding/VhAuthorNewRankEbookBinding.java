/*
 * Binds the e-book variant of the author new-rank row: a ConstraintLayout root with a FrameLayout
 * badge, a ProfileFrameView and two text views. inflate creates the view unattached, optionally
 * adds it to the parent, then calls bind. bind resolves each child by id in order and throws
 * naming the first missing one. root and rootView refer to the same view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhAuthorNewRankEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeRank;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * Not a looked-up child: bind assigns the cast root view here, so this equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  public VhAuthorNewRankEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeRank, @NonNull ProfileFrameView profileView,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textViewBadgeNewRankPos,
      @NonNull AppCompatTextView textViewNewRankTitle) {
    this.rootView = rootView;
    this.badgeRank = badgeRank;
    this.profileView = profileView;
    this.root = root;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewNewRankTitle = textViewNewRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAuthorNewRankEbookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. addView below attaches
    // only when requested.
    View root = inflater.inflate(R.layout.vh_author_new_rank_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAuthorNewRankEbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set to the view just searched. The
    // earliest missing view in the order badge_rank, profile_view, position text, title text is
    // the one reported.
    missingId: {
      id = R.id.badge_rank;
      FrameLayout badgeRank = ViewBindings.findChildViewById(rootView, id);
      if (badgeRank == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // findChildViewById skips the view it is called on, so the root has to be taken by cast. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView_badge_new_rank_pos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      return new VhAuthorNewRankEbookBinding((ConstraintLayout) rootView, badgeRank, profileView,
          root, textViewBadgeNewRankPos, textViewNewRankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
