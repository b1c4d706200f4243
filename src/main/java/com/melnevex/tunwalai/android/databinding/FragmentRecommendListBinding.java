/*
 * Holds typed references to the progress bar and recommendation list inside a layout whose root is
 * a ConstraintLayout. The inflate overloads build the view tree from the layout resource and hand
 * its root to bind. bind finds each child by id and either returns a filled binding or throws with
 * the resource name of the first id it could not find. It stores the same root object in both
 * rootView_ and rootView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentRecommendListBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind puts the same layout object here and in rootView.
     */
    @NonNull
    public final ConstraintLayout rootView_;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerViewRecommend;

    /**
     * Set to the same object as rootView_ when built by bind; only a direct constructor call can
     * make the two differ.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentRecommendListBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewRecommend,
            @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.progressBar = progressBar;
        this.recyclerViewRecommend = recyclerViewRecommend;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the call returns the layout's own root, and attaching
        // is done by hand below; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first failed lookup breaks out of this block, leaving id at the failing id and
        // skipping the remaining lookups.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_recommend;
            RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecommend == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when both
            // children were found.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            return new FragmentRecommendListBinding(layout, progressBar,
                    recyclerViewRecommend, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
