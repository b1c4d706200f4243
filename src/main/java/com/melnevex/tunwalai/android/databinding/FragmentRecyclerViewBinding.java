/*
 * Wraps a layout whose root view is itself the recycler view: bind casts the given view and stores
 * it both as the root and as the named field, with no child lookups.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecyclerViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerViewView;

    public FragmentRecyclerViewBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerViewView) {
        this.rootView = rootView;
        this.recyclerViewView = recyclerViewView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerViewBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so this check is what turns a null root into an exception
        // instead of a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerViewView = (RecyclerView) rootView;

        return new FragmentRecyclerViewBinding(recyclerViewView, recyclerViewView);
    }
}
