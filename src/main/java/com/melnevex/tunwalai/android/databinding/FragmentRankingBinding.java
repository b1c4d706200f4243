/*
 * Gives typed access to a ranking screen: three radio buttons for comic, ebook and novel rankings
 * inside a radio group, plus a toolbar under a ConstraintLayout root. inflate builds the layout
 * from its resource and then delegates to bind. bind resolves the five children or throws naming
 * the first missing one. Callers can start from a LayoutInflater or from an already inflated view,
 * and both paths end in the same checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonComicRanking;

  @NonNull
  public final AppCompatRadioButton buttonEBookRanking;

  @NonNull
  public final AppCompatRadioButton buttonNovelRanking;

  /**
   * The three buttons are held both as their own fields and, through this group, as its members.
   * Checking one button through the group and reading the other fields refer to the same views.
   */
  @NonNull
  public final RadioGroup radioGroupRankingTab;

  @NonNull
  public final Toolbar toolbar;

  public FragmentRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton buttonComicRanking,
      @NonNull AppCompatRadioButton buttonEBookRanking,
      @NonNull AppCompatRadioButton buttonNovelRanking, @NonNull RadioGroup radioGroupRankingTab,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonComicRanking = buttonComicRanking;
    this.buttonEBookRanking = buttonEBookRanking;
    this.buttonNovelRanking = buttonNovelRanking;
    this.radioGroupRankingTab = radioGroupRankingTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call has nothing to add to.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when attaching is asked for. A
    // non-null parent still supplies layout parameters for the new root.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    // Attaching is done by hand after inflation, so the returned root is always the layout's own
    // top view. It is never the parent, which keeps the ConstraintLayout cast in bind valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from the comic button through the toolbar. A gap stops the sequence, so only the
   * first absent view is named.
   */
  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonComicRanking;
      AppCompatRadioButton buttonComicRanking = ViewBindings.findChildViewById(rootView, id);
      if (buttonComicRanking == null) {
        break missingId;
      }

      id = R.id.buttonEBookRanking;
      AppCompatRadioButton buttonEBookRanking = ViewBindings.findChildViewById(rootView, id);
      if (buttonEBookRanking == null) {
        break missingId;
      }

      id = R.id.buttonNovelRanking;
      AppCompatRadioButton buttonNovelRanking = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovelRanking == null) {
        break missingId;
      }

      id = R.id.radioGroupRankingTab;
      RadioGroup radioGroupRankingTab = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRankingTab == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five children exist at this point. The root cast requires the top view to be a
      // ConstraintLayout.
      return new FragmentRankingBinding((ConstraintLayout) rootView, buttonComicRanking,
          buttonEBookRanking, buttonNovelRanking, radioGroupRankingTab, toolbar);
    }
    // For example, if the three buttons exist but the radio group does not, id holds the radio
    // group id and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
