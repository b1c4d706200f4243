/*
 * Binds the four child views of fragment_topup_store, an ImageView, a TabLayout, a
 * ConstraintLayout and a ViewPager2, to final fields. Unlike the other top-up bindings it has only
 * the three-argument inflate, so callers always state the parent and whether to attach. bind looks
 * the views up by id in order and builds the binding only when all four are found; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentTopupStoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A ConstraintLayout found with com.appodeal.ads.R.id.toolbar, not with an id from the app's R
     * class.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentTopupStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewClose,
            @NonNull TabLayout tabLayout, @NonNull ConstraintLayout toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here; pass null with false to inflate without a container.
     * Passing true with a null parent fails at addView.
     */
    @NonNull
    public static FragmentTopupStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root, while parent, when non-null, still
        // shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_topup_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopupStoreBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Four lookups run in order; the first null breaks out with id left on the failing view.
        missingId: {
            id = R.id.imageView_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = com.appodeal.ads.R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentTopupStoreBinding((ConstraintLayout) rootView, imageViewClose, tabLayout, toolbar,
                    viewPager);
        }
        // Example: with imageView_close and tab_layout found but no toolbar view, id holds
        // com.appodeal.ads.R.id.toolbar, and its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
