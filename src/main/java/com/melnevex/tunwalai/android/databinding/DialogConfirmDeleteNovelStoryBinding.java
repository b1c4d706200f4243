/*
 * Binds the layout that confirms deleting a novel story, exposing delete and later buttons plus a
 * description text view. inflate creates the tree and passes it to bind. bind finds the three
 * children by id in that order and either builds the holder or throws a NullPointerException
 * naming the first id not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogConfirmDeleteNovelStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final TextView textViewDescription;

  private DialogConfirmDeleteNovelStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull Button buttonLater,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLater = buttonLater;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteNovelStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteNovelStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root, which is the view bind needs. A
    // supplied parent contributes only layout params here.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_novel_story, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteNovelStoryBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup assigns id before searching, so leaving the block by break keeps the
    // id of the view that was not found.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts trees whose root has that type.
      return new DialogConfirmDeleteNovelStoryBinding((ConstraintLayout) rootView, buttonDelete,
          buttonLater, textViewDescription);
    }
    // For example, a tree with button_delete and button_later but no text_view_description passes
    // two checks and fails on the third, and the message names text_view_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
