/*
 * Wraps the widget_writers_note_collapsed layout and exposes its edit button, its
 * ProfileFrameView, its three texts and the root itself as typed fields. inflate builds the tree
 * unattached, optionally adds it to parent, and passes it to bind. bind resolves the children in a
 * fixed order and throws on the first missing one. Unlike the binding's other fields,
 * layoutWritersNote is not looked up; it is the root view under a second name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class WidgetWritersNoteCollapsedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonEditWriterNote;

    @NonNull
    public final ProfileFrameView imageViewWritersNote;

    @NonNull
    public final ConstraintLayout layoutWritersNote;

    @NonNull
    public final TextView textViewSeeMore;

    @NonNull
    public final TextView textViewWriterNote;

    @NonNull
    public final TextView textViewWriterNoteTitle;

    public WidgetWritersNoteCollapsedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonEditWriterNote, @NonNull ProfileFrameView imageViewWritersNote, @NonNull ConstraintLayout layoutWritersNote, @NonNull TextView textViewSeeMore, @NonNull TextView textViewWriterNote, @NonNull TextView textViewWriterNoteTitle) {
        this.rootView = rootView;
        this.buttonEditWriterNote = buttonEditWriterNote;
        this.imageViewWritersNote = imageViewWritersNote;
        this.layoutWritersNote = layoutWritersNote;
        this.textViewSeeMore = textViewSeeMore;
        this.textViewWriterNote = textViewWriterNote;
        this.textViewWriterNoteTitle = textViewWriterNoteTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetWritersNoteCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root, not parent, which
        // bind needs in order to cast it.
        View root = inflater.inflate(R.layout.widget_writers_note_collapsed, parent, false);
        // parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetWritersNoteCollapsedBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so the exception reports the first ID that was not
        // found. For example, if text_view_see_more is missing, i is R.id.text_view_see_more at
        // the throw.
        int i = R.id.button_edit_writer_note;
        TextView buttonEditWriterNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_edit_writer_note);
        if (buttonEditWriterNote != null) {
            i = R.id.image_view_writers_note;
            ProfileFrameView imageViewWritersNote = (ProfileFrameView) ViewBindings.findChildViewById(rootView, R.id.image_view_writers_note);
            if (imageViewWritersNote != null) {
                // No lookup happens for this field: the root is cast directly, so it can never be
                // reported as missing. The cast throws ClassCastException if the top view is not a
                // ConstraintLayout.
                ConstraintLayout layoutWritersNote = (ConstraintLayout) rootView;
                i = R.id.text_view_see_more;
                TextView textViewSeeMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_see_more);
                if (textViewSeeMore != null) {
                    i = R.id.text_view_writer_note;
                    TextView textViewWriterNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_writer_note);
                    if (textViewWriterNote != null) {
                        i = R.id.text_view_writer_note_title;
                        TextView textViewWriterNoteTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_writer_note_title);
                        if (textViewWriterNoteTitle != null) {
                            // layoutWritersNote fills both the rootView and the layoutWritersNote
                            // parameters, so the two fields alias the same object.
                            return new WidgetWritersNoteCollapsedBinding(layoutWritersNote, buttonEditWriterNote, imageViewWritersNote, layoutWritersNote, textViewSeeMore, textViewWriterNote, textViewWriterNoteTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message uses the full resource name of the ID in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
