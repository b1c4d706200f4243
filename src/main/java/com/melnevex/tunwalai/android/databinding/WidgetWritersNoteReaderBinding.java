/*
 * Binds the widget_writers_note_reader layout and exposes its LoadingButton, its ProfileFrameView,
 * its two texts and the root as typed fields. inflate builds the tree unattached, optionally adds
 * it to parent, and passes it to bind. bind finds each required child in order and throws on the
 * first one that is absent. layoutWritersNote is taken from the root instead of being looked up,
 * so it aliases rootView.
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
import com.melnevex.tunwalai.android.widget.LoadingButton;

public final class WidgetWritersNoteReaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingButton buttonFollow;

    @NonNull
    public final ProfileFrameView imageViewWritersNote;

    @NonNull
    public final ConstraintLayout layoutWritersNote;

    @NonNull
    public final TextView textViewWriterNote;

    @NonNull
    public final TextView textViewWriterTitle;

    public WidgetWritersNoteReaderBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingButton buttonFollow, @NonNull ProfileFrameView imageViewWritersNote, @NonNull ConstraintLayout layoutWritersNote, @NonNull TextView textViewWriterNote, @NonNull TextView textViewWriterTitle) {
        this.rootView = rootView;
        this.buttonFollow = buttonFollow;
        this.imageViewWritersNote = imageViewWritersNote;
        this.layoutWritersNote = layoutWritersNote;
        this.textViewWriterNote = textViewWriterNote;
        this.textViewWriterTitle = textViewWriterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetWritersNoteReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false returns the layout's root rather than parent,
        // so the cast in bind applies to the right view.
        View root = inflater.inflate(R.layout.widget_writers_note_reader, parent, false);
        // A true flag requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetWritersNoteReaderBinding bind(@NonNull View rootView) {
        // i follows the lookups in order: button_follow, image_view_writers_note,
        // text_view_writer_note, then text_view_writer_title. If the title view is the only one
        // missing, the exception names text_view_writer_title.
        int i = R.id.button_follow;
        LoadingButton buttonFollow = (LoadingButton) ViewBindings.findChildViewById(rootView, R.id.button_follow);
        if (buttonFollow != null) {
            i = R.id.image_view_writers_note;
            ProfileFrameView imageViewWritersNote = (ProfileFrameView) ViewBindings.findChildViewById(rootView, R.id.image_view_writers_note);
            if (imageViewWritersNote != null) {
                // The root is cast directly rather than searched for, so this step cannot fail on
                // absence. It does need the top view to be a ConstraintLayout.
                ConstraintLayout layoutWritersNote = (ConstraintLayout) rootView;
                i = R.id.text_view_writer_note;
                TextView textViewWriterNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_writer_note);
                if (textViewWriterNote != null) {
                    i = R.id.text_view_writer_title;
                    TextView textViewWriterTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_writer_title);
                    if (textViewWriterTitle != null) {
                        // The same root object is passed as both rootView and layoutWritersNote.
                        return new WidgetWritersNoteReaderBinding(layoutWritersNote, buttonFollow, imageViewWritersNote, layoutWritersNote, textViewWriterNote, textViewWriterTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
