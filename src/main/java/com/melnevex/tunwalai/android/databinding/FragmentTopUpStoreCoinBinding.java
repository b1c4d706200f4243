/*
 * Gives typed, final references to the views of the fragment_top_up_store_coin layout, so callers
 * need not look each one up. Both inflate methods build the view tree and then call bind. bind can
 * also be called on a tree inflated elsewhere. It finds seventeen child views by id in a fixed
 * order and builds the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first id it did not find. The root must be a ConstraintLayout,
 * because bind casts it, and a binding stays tied to the one tree it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;
import com.melnevex.tunwalai.android.view.WrapContentAutoScrollViewPager;

public final class FragmentTopUpStoreCoinBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind takes it from its argument by a cast rather
     * than by a search, so it is never one of the id lookups.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewReadMore;

    @NonNull
    public final ImageView imgCoin;

    @NonNull
    public final TextView labelTopupType;

    @NonNull
    public final CardView layoutItem;

    @NonNull
    public final ConstraintLayout layoutReadMore;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final RecyclerView recyclerViewTopupType;

    /**
     * Holds the ViewStub itself. Once ViewStub.inflate() swaps in its content, this reference
     * still points to the removed stub, so the inflated view has to be taken from the return value
     * of inflate().
     */
    @NonNull
    public final ViewStub serverErrorView;

    @NonNull
    public final TextView textViewCoin;

    @NonNull
    public final TextView textViewCompare;

    @NonNull
    public final TextView textViewSeeMore;

    @NonNull
    public final View vGradient;

    @NonNull
    public final View vHeader;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final WrapContentAutoScrollViewPager viewPagerBanner;

    @NonNull
    public final DotViewPagerIndicator viewPagerIndicator;

    public FragmentTopUpStoreCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewReadMore,
            @NonNull ImageView imgCoin, @NonNull TextView labelTopupType, @NonNull CardView layoutItem,
            @NonNull ConstraintLayout layoutReadMore, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerViewTopupType,
            @NonNull ViewStub serverErrorView, @NonNull TextView textViewCoin, @NonNull TextView textViewCompare,
            @NonNull TextView textViewSeeMore, @NonNull View vGradient, @NonNull View vHeader,
            @NonNull ViewPager2 viewPager, @NonNull WrapContentAutoScrollViewPager viewPagerBanner,
            @NonNull DotViewPagerIndicator viewPagerIndicator) {
        this.rootView = rootView;
        this.imageViewReadMore = imageViewReadMore;
        this.imgCoin = imgCoin;
        this.labelTopupType = labelTopupType;
        this.layoutItem = layoutItem;
        this.layoutReadMore = layoutReadMore;
        this.nestedScrollView = nestedScrollView;
        this.progressLoading = progressLoading;
        this.recyclerViewTopupType = recyclerViewTopupType;
        this.serverErrorView = serverErrorView;
        this.textViewCoin = textViewCoin;
        this.textViewCompare = textViewCompare;
        this.textViewSeeMore = textViewSeeMore;
        this.vGradient = vGradient;
        this.vHeader = vHeader;
        this.viewPager = viewPager;
        this.viewPagerBanner = viewPagerBanner;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the layout_ attributes on the root element, so the
     * root's size is left to whatever container it is later added to.
     */
    @NonNull
    public static FragmentTopUpStoreCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because addView is
     * called on it directly; with attachToParent false, a null parent is accepted.
     */
    @NonNull
    public static FragmentTopUpStoreCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root itself, while a non-null parent
        // still lets it build the root's LayoutParams; attaching, when asked for, is done by the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_top_up_store_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    /**
     * Works on any tree, including one inflated elsewhere, as long as its root is a
     * ConstraintLayout and all seventeen ids are present below it.
     */
    @NonNull
    public static FragmentTopUpStoreCoinBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // A labelled block: each break skips the return and lands on the throw after the block,
        // with id still set to the lookup that just failed.
        missingId: {
            id = R.id.image_view_read_more;
            ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
            if (imageViewReadMore == null) {
                break missingId;
            }

            id = R.id.img_coin;
            ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
            if (imgCoin == null) {
                break missingId;
            }

            id = R.id.label_topup_type;
            TextView labelTopupType = ViewBindings.findChildViewById(rootView, id);
            if (labelTopupType == null) {
                break missingId;
            }

            id = R.id.layout_item;
            CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.layout_read_more;
            ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutReadMore == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view_topup_type;
            RecyclerView recyclerViewTopupType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTopupType == null) {
                break missingId;
            }

            id = R.id.server_error_view;
            ViewStub serverErrorView = ViewBindings.findChildViewById(rootView, id);
            if (serverErrorView == null) {
                break missingId;
            }

            id = R.id.textView_coin;
            TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
            if (textViewCoin == null) {
                break missingId;
            }

            id = R.id.textView_compare;
            TextView textViewCompare = ViewBindings.findChildViewById(rootView, id);
            if (textViewCompare == null) {
                break missingId;
            }

            id = R.id.text_view_see_more;
            TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeMore == null) {
                break missingId;
            }

            id = R.id.v_gradient;
            View vGradient = ViewBindings.findChildViewById(rootView, id);
            if (vGradient == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_pager_banner;
            WrapContentAutoScrollViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerBanner == null) {
                break missingId;
            }

            id = R.id.view_pager_indicator;
            DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIndicator == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast throws a
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentTopUpStoreCoinBinding((ConstraintLayout) rootView, imageViewReadMore, imgCoin,
                    labelTopupType, layoutItem, layoutReadMore, nestedScrollView, progressLoading,
                    recyclerViewTopupType, serverErrorView, textViewCoin, textViewCompare, textViewSeeMore, vGradient,
                    vHeader, viewPager, viewPagerBanner, viewPagerIndicator);
        }
        // For example, if image_view_read_more and img_coin are found but label_topup_type is
        // missing, id still holds R.id.label_topup_type, and the message ends with that resource's
        // full package:id/label_topup_type name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
