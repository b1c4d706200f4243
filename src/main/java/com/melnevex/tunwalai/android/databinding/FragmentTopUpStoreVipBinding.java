/*
 * Collects final references to the twelve views that bind requires from the
 * fragment_top_up_store_vip layout. inflate builds the tree, adds it to a parent if asked, and
 * then hands the root to bind; bind can also be used alone on an existing tree. Views are found by
 * id in a fixed order, and the binding is built only after all of them are found; otherwise a
 * NullPointerException names the first missing id. Two of the ids come from library R classes
 * rather than from the app's own R class.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentTopUpStoreVipBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. It comes from the cast in bind, not from an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPromotionBottom;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final CardView layoutItem;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Looked up with com.facebook.R.id.progress_bar, so the view in this layout must carry that
     * exact id value for bind to succeed.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Looked up with com.appodeal.ads.R.id.recycler_view; like progressBar, its id is not taken
     * from the app's R class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewDescLink;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewVip;

    @NonNull
    public final View vHeader;

    /**
     * Assigns the twelve views and the root without checks; bind is the caller that ensures each
     * one is non-null.
     */
    public FragmentTopUpStoreVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPromotionBottom,
            @NonNull ImageView imgVip, @NonNull CardView layoutItem, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textViewDesc,
            @NonNull TextView textViewDescLink, @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
            @NonNull TextView textViewVip, @NonNull View vHeader) {
        this.rootView = rootView;
        this.imgPromotionBottom = imgPromotionBottom;
        this.imgVip = imgVip;
        this.layoutItem = layoutItem;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textViewDesc = textViewDesc;
        this.textViewDescLink = textViewDescLink;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
        this.textViewVip = textViewVip;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach, so the root's layout_ attributes are ignored
     * until a container gives it LayoutParams.
     */
    @NonNull
    public static FragmentTopUpStoreVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpStoreVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the addView below, while a non-null parent still lets the
        // inflater create the root's LayoutParams; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_top_up_store_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout with all twelve ids below it; the order of
     * lookups decides which id is reported when more than one is missing.
     */
    @NonNull
    public static FragmentTopUpStoreVipBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Any break leaves this block with id on the failed lookup and skips the constructor call.
        missingId: {
            id = R.id.img_promotion_bottom;
            ImageView imgPromotionBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgPromotionBottom == null) {
                break missingId;
            }

            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.layout_item;
            CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = com.facebook.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.appodeal.ads.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView_desc;
            TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = R.id.textView_desc_link;
            TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescLink == null) {
                break missingId;
            }

            id = R.id.textView_subtitle;
            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubtitle == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textView_vip;
            TextView textViewVip = ViewBindings.findChildViewById(rootView, id);
            if (textViewVip == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // Runs only once all twelve lookups have returned views; the cast fails with a
            // ClassCastException for a root of another type.
            return new FragmentTopUpStoreVipBinding((ConstraintLayout) rootView, imgPromotionBottom, imgVip,
                    layoutItem, nestedScrollView, progressBar, recyclerView, textViewDesc, textViewDescLink,
                    textViewSubtitle, textViewTitle, textViewVip, vHeader);
        }
        // Example: if progress_bar is the first id not found, id holds
        // com.facebook.R.id.progress_bar, and getResourceName reports the name of that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
