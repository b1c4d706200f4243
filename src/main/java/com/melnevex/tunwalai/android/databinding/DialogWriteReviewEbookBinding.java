/*
 * Holds typed references to the children of a dialog layout rooted at a ConstraintLayout: a
 * button, eight chips in a chip group, an edit text, an image view, several text views, a plain
 * view, a ProfileFrameView, a ScaleRatingBar and a material switch. The static bind method looks
 * up each child by id under a view that already exists, in a fixed order. It then passes all of
 * them to the constructor. If any one is absent, bind throws rather than return a partial binding.
 * There is no inflate method here, so callers inflate the layout themselves and then call bind on
 * the result.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. Binding a new tree means calling bind again.
 */
public final class DialogWriteReviewEbookBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind casts the view it receives to
   * ConstraintLayout, so that view must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendReview;

  @NonNull
  public final Chip chipFunStory;

  @NonNull
  public final Chip chipGoodDrawing;

  @NonNull
  public final Chip chipGoodGrammar;

  @NonNull
  public final Chip chipGoodNarration;

  /**
   * Looked up by its own id, separately from the chips. Each chip is found anywhere under the
   * root, not through this group.
   */
  @NonNull
  public final ChipGroup chipGroupPleased;

  @NonNull
  public final Chip chipInterestingCharacter;

  @NonNull
  public final Chip chipInterestingStory;

  @NonNull
  public final Chip chipWorthReading;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView labelRating;

  @NonNull
  public final TextView labelWriteReview;

  /**
   * Typed as a plain View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * Its id comes from com.melnevex.shared.models.R rather than from the app's R class like the
   * other fields.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final SwitchMaterial switchSpoil;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPleased;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewSpoil;

  @NonNull
  public final TextView txtCountLength;

  /**
   * Stores the references as given and checks none of them. Only bind guarantees that each one was
   * found, so direct callers must pass real views.
   */
  public DialogWriteReviewEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendReview, @NonNull Chip chipFunStory,
      @NonNull Chip chipGoodDrawing, @NonNull Chip chipGoodGrammar,
      @NonNull Chip chipGoodNarration, @NonNull ChipGroup chipGroupPleased,
      @NonNull Chip chipInterestingCharacter, @NonNull Chip chipInterestingStory,
      @NonNull Chip chipWorthReading, @NonNull EditText editTextDescription,
      @NonNull ImageView imageViewClose, @NonNull TextView labelRating,
      @NonNull TextView labelWriteReview, @NonNull View line,
      @NonNull ProfileFrameView profileView, @NonNull ScaleRatingBar ratingBar,
      @NonNull SwitchMaterial switchSpoil, @NonNull TextView textViewHeader,
      @NonNull TextView textViewName, @NonNull TextView textViewPleased,
      @NonNull TextView textViewRating, @NonNull TextView textViewSpoil,
      @NonNull TextView txtCountLength) {
    this.rootView = rootView;
    this.buttonSendReview = buttonSendReview;
    this.chipFunStory = chipFunStory;
    this.chipGoodDrawing = chipGoodDrawing;
    this.chipGoodGrammar = chipGoodGrammar;
    this.chipGoodNarration = chipGoodNarration;
    this.chipGroupPleased = chipGroupPleased;
    this.chipInterestingCharacter = chipInterestingCharacter;
    this.chipInterestingStory = chipInterestingStory;
    this.chipWorthReading = chipWorthReading;
    this.editTextDescription = editTextDescription;
    this.imageViewClose = imageViewClose;
    this.labelRating = labelRating;
    this.labelWriteReview = labelWriteReview;
    this.line = line;
    this.profileView = profileView;
    this.ratingBar = ratingBar;
    this.switchSpoil = switchSpoil;
    this.textViewHeader = textViewHeader;
    this.textViewName = textViewName;
    this.textViewPleased = textViewPleased;
    this.textViewRating = textViewRating;
    this.textViewSpoil = textViewSpoil;
    this.txtCountLength = txtCountLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the descendants of rootView for each required id in the order below and stops at the
   * first one that is absent. The order only decides what gets reported: if both chip_good_drawing
   * and switch_spoil are missing, the error names chip_good_drawing because it is looked up first.
   */
  @NonNull
  public static DialogWriteReviewEbookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labelled block used as a jump target. Each break skips the return and lands on the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.button_send_review;
      // findChildViewById returns null rather than throwing when no descendant has the id. If a
      // view has the right id but the wrong class, the assignment fails with a ClassCastException
      // instead of reaching the missing-view error.
      Button buttonSendReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReview == null) {
        break missingId;
      }

      id = R.id.chip_fun_story;
      Chip chipFunStory = ViewBindings.findChildViewById(rootView, id);
      if (chipFunStory == null) {
        break missingId;
      }

      id = R.id.chip_good_drawing;
      Chip chipGoodDrawing = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodDrawing == null) {
        break missingId;
      }

      id = R.id.chip_good_grammar;
      Chip chipGoodGrammar = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodGrammar == null) {
        break missingId;
      }

      id = R.id.chip_good_narration;
      Chip chipGoodNarration = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodNarration == null) {
        break missingId;
      }

      id = R.id.chip_group_pleased;
      ChipGroup chipGroupPleased = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPleased == null) {
        break missingId;
      }

      id = R.id.chip_interesting_character;
      Chip chipInterestingCharacter = ViewBindings.findChildViewById(rootView, id);
      if (chipInterestingCharacter == null) {
        break missingId;
      }

      id = R.id.chip_interesting_story;
      Chip chipInterestingStory = ViewBindings.findChildViewById(rootView, id);
      if (chipInterestingStory == null) {
        break missingId;
      }

      id = R.id.chip_worth_reading;
      Chip chipWorthReading = ViewBindings.findChildViewById(rootView, id);
      if (chipWorthReading == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.label_rating;
      TextView labelRating = ViewBindings.findChildViewById(rootView, id);
      if (labelRating == null) {
        break missingId;
      }

      id = R.id.label_write_review;
      TextView labelWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (labelWriteReview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // This id is read from com.melnevex.shared.models.R. The lookup still matches whichever
      // descendant carries that id value.
      id = com.melnevex.shared.models.R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.switch_spoil;
      SwitchMaterial switchSpoil = ViewBindings.findChildViewById(rootView, id);
      if (switchSpoil == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_pleased;
      TextView textViewPleased = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleased == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_spoil;
      TextView textViewSpoil = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpoil == null) {
        break missingId;
      }

      id = R.id.txt_count_length;
      TextView txtCountLength = ViewBindings.findChildViewById(rootView, id);
      if (txtCountLength == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast of rootView to
      // ConstraintLayout is checked only here, so a root of another type fails with a
      // ClassCastException after every child was found.
      return new DialogWriteReviewEbookBinding((ConstraintLayout) rootView, buttonSendReview,
          chipFunStory, chipGoodDrawing, chipGoodGrammar, chipGoodNarration, chipGroupPleased,
          chipInterestingCharacter, chipInterestingStory, chipWorthReading, editTextDescription,
          imageViewClose, labelRating, labelWriteReview, line, profileView, ratingBar, switchSpoil,
          textViewHeader, textViewName, textViewPleased, textViewRating, textViewSpoil,
          txtCountLength);
    }
    // Turns the numeric id into its package:type/entry resource name, for example one ending in
    // id/chip_fun_story when that chip is absent, so the message names the view the layout lacks.
    // getResourceName itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing on every failing path is what lets bind keep its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
