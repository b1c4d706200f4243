/*
 * Binds a layout whose root view is itself the RecyclerView, so rootView and recyclerView always
 * refer to one object. inflate creates the view, and bind wraps it without searching for any
 * children.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public LayoutRecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied until the view is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView; a root that is
        // not a RecyclerView fails the cast with ClassCastException.
        if (rootView != null) {
            return new LayoutRecyclerViewBinding((RecyclerView) rootView, (RecyclerView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
