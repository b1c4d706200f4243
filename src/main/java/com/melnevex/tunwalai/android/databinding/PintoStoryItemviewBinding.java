/*
 * Wraps the inflated pinto_story_itemview layout so callers can reach its eight child views
 * through typed fields. inflate creates the tree and optionally adds it to a parent; bind then
 * resolves each child by ID, checking for null in turn. The children are a DrawableTextView, two
 * image views, three text views, a plain View and a RecyclerView. The binding only hands these
 * references over; it sets no adapter, listener or text on any of them.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class PintoStoryItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView buttonEditPinto;

  @NonNull
  public final ImageView iconPinto;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final TextView labelPinto;

  /**
   * Typed as plain View, so any view type carrying line_pinto satisfies the binding.
   */
  @NonNull
  public final View linePinto;

  /**
   * Passed through untouched: this binding sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewPinto;

  @NonNull
  public final TextView textViewPinto;

  @NonNull
  public final TextView textViewPintoCount;

  /**
   * Assigns the references with no checks. Objects built through bind always have every field
   * non-null.
   */
  public PintoStoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto, @NonNull View linePinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPinto,
      @NonNull TextView textViewPintoCount) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.linePinto = linePinto;
    this.recyclerViewPinto = recyclerViewPinto;
    this.textViewPinto = textViewPinto;
    this.textViewPintoCount = textViewPintoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoStoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false in this call means the inflater only borrows parent for layout
    // parameters; any adding happens below.
    View root = inflater.inflate(R.layout.pinto_story_itemview, parent, false);
    // Requires a non-null parent when true, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PintoStoryItemviewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the child that was
    // not found.
    int id;
    // The first null lookup breaks out here and skips construction. Later IDs are not checked, so
    // one call reports a single missing view.
    missingId: {
      id = R.id.button_edit_pinto;
      DrawableTextView buttonEditPinto = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPinto == null) {
        break missingId;
      }

      id = R.id.icon_pinto;
      ImageView iconPinto = ViewBindings.findChildViewById(rootView, id);
      if (iconPinto == null) {
        break missingId;
      }

      id = R.id.imageView_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.label_pinto;
      TextView labelPinto = ViewBindings.findChildViewById(rootView, id);
      if (labelPinto == null) {
        break missingId;
      }

      id = R.id.line_pinto;
      // findChildViewById searches beneath rootView and returns null on no match.
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      id = R.id.recycler_view_pinto;
      RecyclerView recyclerViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto;
      TextView textViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_count;
      TextView textViewPintoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoCount == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of another type raises a ClassCastException
      // here.
      return new PintoStoryItemviewBinding((ConstraintLayout) rootView, buttonEditPinto, iconPinto,
          imageViewPinto, labelPinto, linePinto, recyclerViewPinto, textViewPinto,
          textViewPintoCount);
    }
    // Converts the remembered ID to its resource name for the exception message, e.g. a name
    // ending in id/recycler_view_pinto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
