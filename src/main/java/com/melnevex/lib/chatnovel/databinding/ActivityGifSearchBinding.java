/*
 * Holds typed references to the GIF search layout's root ConstraintLayout and eight required
 * children, from the search EditText to the Toolbar. inflate loads the layout and hands the root
 * to bind. bind looks up each child by ID in a fixed order and either builds the binding with all
 * of them or throws. The fields are final, so one binding stays tied to the views it was created
 * with.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

/**
 * A view binding for resource layout/activity_gif_search.xml.
 */

public final class ActivityGifSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView imageViewBack;

    @NonNull
    public final ImageView imageViewDelete;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final TextView textViewNoResult;

    @NonNull
    public final Toolbar toolbar;

    public ActivityGifSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editTextSearch, @NonNull ImageView imageViewBack,
            @NonNull ImageView imageViewDelete, @NonNull LinearLayout layoutSearch,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchBar,
            @NonNull TextView textViewNoResult, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.imageViewBack = imageViewBack;
        this.imageViewDelete = imageViewDelete;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.textViewNoResult = textViewNoResult;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, giving a detached view tree.
     */
    @NonNull
    public static ActivityGifSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and is only added to parent when attachToParent is
     * true, so passing true with a null parent fails on addView.
     */
    @NonNull
    public static ActivityGifSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gif_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGifSearchBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still names the view that was not found.
        int id;
        // Any missing view breaks out of this labeled block to the error path below; the return
        // inside is reached only when all eight views were found.
        missingId: {
            id = R.id.edit_text_search;
            // findChildViewById searches the descendants of rootView and returns null when none of
            // them has the ID.
            EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.image_view_back;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }

            id = R.id.image_view_delete;
            ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDelete == null) {
                break missingId;
            }

            id = R.id.layout_search;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_bar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.text_view_no_result;
            TextView textViewNoResult = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoResult == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityGifSearchBinding((ConstraintLayout) rootView, editTextSearch,
                    imageViewBack, imageViewDelete, layoutSearch, recyclerView, searchBar,
                    textViewNoResult, toolbar);
        }
        // Converts the integer ID into its resource name for the message; e.g. if the toolbar is
        // absent, id still holds R.id.toolbar and the error names that ID. Checking stops at the
        // first missing view, so only one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
