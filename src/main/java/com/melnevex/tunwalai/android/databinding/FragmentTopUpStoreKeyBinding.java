/*
 * Holds final references to the views of the fragment_top_up_store_key layout, one field per
 * looked-up view. Either inflate method builds the tree and passes its root to bind, which finds
 * thirteen child views by id in a fixed order. The binding is built only if all thirteen are
 * found; otherwise bind throws a NullPointerException naming the first missing id. The root itself
 * is not looked up but cast to ConstraintLayout, so the layout's top element must be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentTopUpStoreKeyBinding implements ViewBinding {
    /**
     * The tree's top view, returned by getRoot. It is separate from clVideo and clWheel, which are
     * ConstraintLayouts found below it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVideo;

    @NonNull
    public final ConstraintLayout clWheel;

    @NonNull
    public final ImageView imgKey;

    @NonNull
    public final CardView layoutItem;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewDescLink;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewVideo;

    @NonNull
    public final TextView txtKey;

    @NonNull
    public final TextView txtKeyRemainingTime;

    @NonNull
    public final View vHeader;

    /**
     * Stores the views without any check; only bind guarantees that each argument came from a
     * successful lookup.
     */
    public FragmentTopUpStoreKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVideo,
            @NonNull ConstraintLayout clWheel, @NonNull ImageView imgKey, @NonNull CardView layoutItem,
            @NonNull ProgressBar progressLoading, @NonNull TextView textViewDesc, @NonNull TextView textViewDescLink,
            @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle, @NonNull TextView textViewVideo,
            @NonNull TextView txtKey, @NonNull TextView txtKeyRemainingTime, @NonNull View vHeader) {
        this.rootView = rootView;
        this.clVideo = clVideo;
        this.clWheel = clWheel;
        this.imgKey = imgKey;
        this.layoutItem = layoutItem;
        this.progressLoading = progressLoading;
        this.textViewDesc = textViewDesc;
        this.textViewDescLink = textViewDescLink;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
        this.textViewVideo = textViewVideo;
        this.txtKey = txtKey;
        this.txtKeyRemainingTime = txtKeyRemainingTime;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root element have no LayoutParams to go into,
     * so they are dropped until a container assigns its own.
     */
    @NonNull
    public static FragmentTopUpStoreKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because parent.addView is called
     * directly.
     */
    @NonNull
    public static FragmentTopUpStoreKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching root itself, while parent, if given, still
        // supplies the LayoutParams type for root.
        View root = inflater.inflate(R.layout.fragment_top_up_store_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called alone on a root inflated elsewhere, as long as all thirteen ids are
     * present below it.
     */
    @NonNull
    public static FragmentTopUpStoreKeyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Each failed lookup breaks out of this block with id left on the missing view, so control
        // reaches the throw instead of the return.
        missingId: {
            id = R.id.cl_video;
            ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.cl_wheel;
            ConstraintLayout clWheel = ViewBindings.findChildViewById(rootView, id);
            if (clWheel == null) {
                break missingId;
            }

            id = R.id.img_key;
            ImageView imgKey = ViewBindings.findChildViewById(rootView, id);
            if (imgKey == null) {
                break missingId;
            }

            // layout_item is also looked up by the coin and vip bindings, but each binding
            // searches only below its own rootView, so the shared id does not mix views across
            // layouts.
            id = R.id.layout_item;
            CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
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

            id = R.id.textView_video;
            TextView textViewVideo = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideo == null) {
                break missingId;
            }

            id = R.id.txt_key;
            TextView txtKey = ViewBindings.findChildViewById(rootView, id);
            if (txtKey == null) {
                break missingId;
            }

            id = R.id.txt_key_remaining_time;
            TextView txtKeyRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (txtKeyRemainingTime == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; a root that is not a
            // ConstraintLayout makes this cast throw a ClassCastException.
            return new FragmentTopUpStoreKeyBinding((ConstraintLayout) rootView, clVideo, clWheel, imgKey, layoutItem,
                    progressLoading, textViewDesc, textViewDescLink, textViewSubtitle, textViewTitle, textViewVideo,
                    txtKey, txtKeyRemainingTime, vHeader);
        }
        // Example: if cl_video and cl_wheel are found but img_key is not, id equals R.id.img_key
        // here, and the message names that entry; the ten later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
