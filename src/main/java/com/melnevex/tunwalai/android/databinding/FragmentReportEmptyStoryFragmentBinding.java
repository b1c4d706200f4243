/*
 * Holds typed references to an icon, a divider view and a description text inside a layout whose
 * root is a ConstraintLayout. bind finds the three children by id in field order, throws with the
 * resource name of the first one missing, and otherwise casts the root and builds the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentReportEmptyStoryFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconTunya;

    /**
     * Typed as plain View, so any view class under the id line satisfies the lookup, and this
     * field cannot fail a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView textViewDescription;

    public FragmentReportEmptyStoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconTunya, @NonNull View line,
            @NonNull TextView textViewDescription) {
        this.rootView = rootView;
        this.iconTunya = iconTunya;
        this.line = line;
        this.textViewDescription = textViewDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportEmptyStoryFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out to the error path, with id left at the missing view's id.
        missingId: {
            id = R.id.icon_tunya;
            ImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
            if (iconTunya == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.text_view_description;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            // Casting the root happens only after all three children are found, so a root that is
            // not a ConstraintLayout throws ClassCastException here.
            return new FragmentReportEmptyStoryFragmentBinding((ConstraintLayout) rootView,
                    iconTunya, line, textViewDescription);
        }
        // The failing id becomes a name of the form package:id/icon_tunya for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
