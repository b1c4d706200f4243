/*
 * Binds the add-character fragment layout: a toolbar, a back image, a save label, a character list
 * and an add-character control, under a ConstraintLayout root. Only bind is provided, so the
 * caller must pass a view that has already been inflated. bind checks the five children in a fixed
 * order and builds the holder only when all are present; the first one missing raises a
 * NullPointerException naming its resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentAddCharacterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout rather than a button class, so anything that reads this field gets a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonAddCharacter;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewSaveStoryButtonAddCharacterFragment;

  @NonNull
  public final ConstraintLayout toolbar;

  public FragmentAddCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonAddCharacter, @NonNull ImageView imageViewBack,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewSaveStoryButtonAddCharacterFragment,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonAddCharacter = buttonAddCharacter;
    this.imageViewBack = imageViewBack;
    this.recyclerView = recyclerView;
    this.textViewSaveStoryButtonAddCharacterFragment = textViewSaveStoryButtonAddCharacterFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Never inflates anything; it works only on the given view and its descendants.
   */
  @NonNull
  public static FragmentAddCharacterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; for
    // example, with image_view_back absent, the error names that id and the later three are never
    // searched.
    missingId: {
      id = R.id.button_add_character;
      LinearLayout buttonAddCharacter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCharacter == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // This id is read from a library's R class rather than the app's own. The lookup works on
      // the integer value, so it matches whichever view under the root carries that value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The app's own R class supplies this id, unlike the recycler and toolbar ids on either side
      // of it.
      id = R.id.textView_saveStoryButton_addCharacterFragment;
      TextView textViewSaveStoryButtonAddCharacterFragment = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveStoryButtonAddCharacterFragment == null) {
        break missingId;
      }

      // The toolbar id also comes from the library's R class, and the view found must be a
      // ConstraintLayout for the assignment to succeed.
      id = com.appodeal.ads.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAddCharacterBinding((ConstraintLayout) rootView, buttonAddCharacter,
          imageViewBack, recyclerView, textViewSaveStoryButtonAddCharacterFragment, toolbar);
    }
    // Only reached through a break; the message gives the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
