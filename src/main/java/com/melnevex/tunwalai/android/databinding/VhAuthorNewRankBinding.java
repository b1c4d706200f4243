/*
 * Binds the author new-rank row: a ConstraintLayout root holding a FrameLayout badge, a coin
 * image, a constraint Group, a ProfileFrameView and three text views. inflate creates the layout
 * unattached, adds it to the parent only on request, then delegates to bind. bind checks seven ids
 * in a fixed order and either builds the binding or throws, naming the first one absent. The
 * fields rootView and root hold the same view object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhAuthorNewRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeRank;

  @NonNull
  public final AppCompatImageView iconCoinRank;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, yet it is
   * still found and required by id like the other children.
   */
  @NonNull
  public final Group llNewRankCoin;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * bind fills this by casting the root view rather than by an id lookup, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final AppCompatTextView textViewNewRankPoint;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  public VhAuthorNewRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeRank, @NonNull AppCompatImageView iconCoinRank,
      @NonNull Group llNewRankCoin, @NonNull ProfileFrameView profileView,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textViewBadgeNewRankPos,
      @NonNull AppCompatTextView textViewNewRankPoint,
      @NonNull AppCompatTextView textViewNewRankTitle) {
    this.rootView = rootView;
    this.badgeRank = badgeRank;
    this.iconCoinRank = iconCoinRank;
    this.llNewRankCoin = llNewRankCoin;
    this.profileView = profileView;
    this.root = root;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewNewRankPoint = textViewNewRankPoint;
    this.textViewNewRankTitle = textViewNewRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAuthorNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_author_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAuthorNewRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first null result breaks out with id still holding that
    // view's id. If both badge_rank and profile_view are absent, only badge_rank is reported.
    missingId: {
      id = R.id.badge_rank;
      FrameLayout badgeRank = ViewBindings.findChildViewById(rootView, id);
      if (badgeRank == null) {
        break missingId;
      }

      id = R.id.icon_coin_rank;
      AppCompatImageView iconCoinRank = ViewBindings.findChildViewById(rootView, id);
      if (iconCoinRank == null) {
        break missingId;
      }

      id = R.id.ll_new_rank_coin;
      Group llNewRankCoin = ViewBindings.findChildViewById(rootView, id);
      if (llNewRankCoin == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // The root is taken by cast, not searched for, because findChildViewById only walks
      // descendants. A root that is not a ConstraintLayout fails here with ClassCastException
      // before the remaining checks.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView_badge_new_rank_pos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_point;
      AppCompatTextView textViewNewRankPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankPoint == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      return new VhAuthorNewRankBinding((ConstraintLayout) rootView, badgeRank, iconCoinRank,
          llNewRankCoin, profileView, root, textViewBadgeNewRankPos, textViewNewRankPoint,
          textViewNewRankTitle);
    }
    // Reached only through a break, so id always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
