/*
 * Holds typed references to the chapter-description dialog layout: its root LinearLayout, a send
 * Button, two ImageViews, an EditText and two TextViews. Inflation takes an explicit parent and
 * attach flag, so callers always decide where the view goes. bind checks each of the six children
 * in order. It either returns a fully populated binding or throws, naming the first absent ID.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

/**
 * A view binding for resource layout/chapter_input_descriotion_dialog.xml.
 */

public final class ChapterInputDescriotionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewLogoOthers;

    /**
     * Typed as EditText, so this is editable input; binding throws ClassCastException if the
     * layout has another view type under this ID.
     */
    @NonNull
    public final EditText textViewChapterDescription;

    @NonNull
    public final TextView textViewTimeOthers;

    @NonNull
    public final TextView txtHintCharacterCount;

    public ChapterInputDescriotionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonSend, @NonNull ImageView imageViewClose,
            @NonNull ImageView imageViewLogoOthers, @NonNull EditText textViewChapterDescription,
            @NonNull TextView textViewTimeOthers, @NonNull TextView txtHintCharacterCount) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.imageViewClose = imageViewClose;
        this.imageViewLogoOthers = imageViewLogoOthers;
        this.textViewChapterDescription = textViewChapterDescription;
        this.textViewTimeOthers = textViewTimeOthers;
        this.txtHintCharacterCount = txtHintCharacterCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true the view is added to parent after inflation, so parent must be
     * non-null in that case; either way the root is bound and returned.
     */
    @NonNull
    public static ChapterInputDescriotionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chapter_input_descriotion_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterInputDescriotionDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, which is the missing one when the block is left
        // early.
        int id;
        // Each null result breaks to the error path; the return inside is reached only when all
        // six views exist.
        missingId: {
            id = R.id.button_send;
            Button buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.imageView_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageView_logo_others;
            ImageView imageViewLogoOthers = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogoOthers == null) {
                break missingId;
            }

            id = R.id.textView_chapter_description;
            EditText textViewChapterDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewChapterDescription == null) {
                break missingId;
            }

            id = R.id.textView_time_others;
            TextView textViewTimeOthers = ViewBindings.findChildViewById(rootView, id);
            if (textViewTimeOthers == null) {
                break missingId;
            }

            id = R.id.txt_hint_character_count;
            TextView txtHintCharacterCount = ViewBindings.findChildViewById(rootView, id);
            if (txtHintCharacterCount == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new ChapterInputDescriotionDialogBinding((LinearLayout) rootView, buttonSend,
                    imageViewClose, imageViewLogoOthers, textViewChapterDescription,
                    textViewTimeOthers, txtHintCharacterCount);
        }
        // Converts the failing ID to its resource name; e.g. a missing txt_hint_character_count,
        // which is checked last, is reported only after the other five were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
