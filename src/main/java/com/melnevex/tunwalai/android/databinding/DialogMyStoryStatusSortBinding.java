/*
 * Holds direct references to the views of the dialog_my_story_status_sort layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up fifteen child views by ID in a fixed order and passes them, with the
 * root, to the constructor. bind returns a binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first ID it could not find. All fields are final and
 * are set once, in the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * One instance serves one inflated or bound view tree; the fields are public and final, so callers
 * read views directly and cannot replace them after construction.
 */
public final class DialogMyStoryStatusSortBinding implements ViewBinding {
  /**
   * The root view given to bind, which bind casts to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guideline fields are looked up like any other view, so removing or renaming one in the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Nine radio buttons follow, and bind checks them in the same order as these field declarations.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonAll;

  @NonNull
  public final AppCompatRadioButton radioButtonCountCoin;

  @NonNull
  public final AppCompatRadioButton radioButtonCountComment;

  @NonNull
  public final AppCompatRadioButton radioButtonCountLikes;

  @NonNull
  public final AppCompatRadioButton radioButtonCountReader;

  @NonNull
  public final AppCompatRadioButton radioButtonCountStar;

  @NonNull
  public final AppCompatRadioButton radioButtonEnd;

  @NonNull
  public final AppCompatRadioButton radioButtonOngoing;

  @NonNull
  public final AppCompatRadioButton radioButtonUpdate;

  /**
   * The group is found from the root like the buttons; bind does not check whether the buttons sit
   * inside it.
   */
  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  public DialogMyStoryStatusSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonAll,
      @NonNull AppCompatRadioButton radioButtonCountCoin,
      @NonNull AppCompatRadioButton radioButtonCountComment,
      @NonNull AppCompatRadioButton radioButtonCountLikes,
      @NonNull AppCompatRadioButton radioButtonCountReader,
      @NonNull AppCompatRadioButton radioButtonCountStar,
      @NonNull AppCompatRadioButton radioButtonEnd,
      @NonNull AppCompatRadioButton radioButtonOngoing,
      @NonNull AppCompatRadioButton radioButtonUpdate, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonAll = radioButtonAll;
    this.radioButtonCountCoin = radioButtonCountCoin;
    this.radioButtonCountComment = radioButtonCountComment;
    this.radioButtonCountLikes = radioButtonCountLikes;
    this.radioButtonCountReader = radioButtonCountReader;
    this.radioButtonCountStar = radioButtonCountStar;
    this.radioButtonEnd = radioButtonEnd;
    this.radioButtonOngoing = radioButtonOngoing;
    this.radioButtonUpdate = radioButtonUpdate;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself when asked; passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DialogMyStoryStatusSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_story_status_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Sets id before each lookup, so that when a lookup returns null and the labeled block is left,
   * id still names that view. For example, if radioButtonCountCoin is absent, the five lookups
   * before it succeed, the block breaks with id equal to R.id.radioButtonCountCoin, and the later
   * lookups never run.
   */
  @NonNull
  public static DialogMyStoryStatusSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.radioButtonAll;
      AppCompatRadioButton radioButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAll == null) {
        break missingId;
      }

      id = R.id.radioButtonCountCoin;
      AppCompatRadioButton radioButtonCountCoin = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountCoin == null) {
        break missingId;
      }

      id = R.id.radioButtonCountComment;
      AppCompatRadioButton radioButtonCountComment = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountComment == null) {
        break missingId;
      }

      id = R.id.radioButtonCountLikes;
      AppCompatRadioButton radioButtonCountLikes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountLikes == null) {
        break missingId;
      }

      id = R.id.radioButtonCountReader;
      AppCompatRadioButton radioButtonCountReader = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountReader == null) {
        break missingId;
      }

      id = R.id.radioButtonCountStar;
      AppCompatRadioButton radioButtonCountStar = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountStar == null) {
        break missingId;
      }

      id = R.id.radioButtonEnd;
      AppCompatRadioButton radioButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnd == null) {
        break missingId;
      }

      id = R.id.radioButtonOngoing;
      AppCompatRadioButton radioButtonOngoing = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOngoing == null) {
        break missingId;
      }

      id = R.id.radioButtonUpdate;
      AppCompatRadioButton radioButtonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUpdate == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogMyStoryStatusSortBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonAll, radioButtonCountCoin,
          radioButtonCountComment, radioButtonCountLikes, radioButtonCountReader,
          radioButtonCountStar, radioButtonEnd, radioButtonOngoing, radioButtonUpdate,
          radioGroupSortStat, textViewEndStatus);
    }
    // Turns the numeric ID into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
