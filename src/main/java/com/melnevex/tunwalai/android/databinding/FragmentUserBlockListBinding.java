/*
 * Binds an EmptyContainerView, a ProgressBar and a RecyclerView from an already inflated tree
 * whose root is a ConstraintLayout. There is no inflate method, so callers must inflate the layout
 * themselves and pass its root to bind. bind finds the three views in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentUserBlockListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * An empty state view
     */
    @NonNull
    public final EmptyContainerView emptyContainerView;

    /**
     * An progress loading animate bar
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * An recyclerview block lists
     */
    @NonNull
    public final RecyclerView recyclerViewUserBlockList;

    /**
     * Stores the three views and the root without checks; only bind guarantees that none is null.
     */
    public FragmentUserBlockListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyContainerView emptyContainerView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerViewUserBlockList) {
        this.rootView = rootView;
        this.emptyContainerView = emptyContainerView;
        this.progressBar = progressBar;
        this.recyclerViewUserBlockList = recyclerViewUserBlockList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The passed root is cast, not searched, so it must itself be the ConstraintLayout, and the
     * three views must sit below it.
     */
    @NonNull
    public static FragmentUserBlockListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.emptyContainerView;
            EmptyContainerView emptyContainerView = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainerView == null) {
                break missingId;
            }

            // The ProgressBar's id comes from com.appodeal.ads.R, so this lookup matches only a
            // view carrying that id value.
            id = com.appodeal.ads.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerViewUserBlockList;
            RecyclerView recyclerViewUserBlockList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUserBlockList == null) {
                break missingId;
            }

            return new FragmentUserBlockListBinding((ConstraintLayout) rootView, emptyContainerView, progressBar,
                    recyclerViewUserBlockList);
        }
        // If emptyContainerView is missing, id is still R.id.emptyContainerView and the message
        // carries that name; the later two ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
