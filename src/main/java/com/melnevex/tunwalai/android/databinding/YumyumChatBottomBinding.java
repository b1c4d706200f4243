/*
 * Wraps an existing view tree whose root is a FrameLayout and exposes an image, a RelativeLayout
 * and a RelativeLayoutRoundBorder from it as typed fields. No inflate method exists here, so the
 * caller must already hold the inflated view and pass it to bind. bind resolves the three children
 * in a fixed order and throws on the first one that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.customview.RelativeLayoutRoundBorder;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class YumyumChatBottomBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageCenter;

    @NonNull
    public final RelativeLayout layoutBackgroundLineBottom;

    @NonNull
    public final RelativeLayoutRoundBorder layoutBottom;

    public YumyumChatBottomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageCenter, @NonNull RelativeLayout layoutBackgroundLineBottom, @NonNull RelativeLayoutRoundBorder layoutBottom) {
        this.rootView = rootView;
        this.imageCenter = imageCenter;
        this.layoutBackgroundLineBottom = layoutBackgroundLineBottom;
        this.layoutBottom = layoutBottom;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static YumyumChatBottomBinding bind(@NonNull View rootView) {
        // i holds the ID being searched for. If image_center and layout_background_line_bottom are
        // found but layout_bottom is not, the exception names layout_bottom.
        int i = R.id.image_center;
        ImageView imageCenter = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_center);
        if (imageCenter != null) {
            i = R.id.layout_background_line_bottom;
            RelativeLayout layoutBackgroundLineBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_background_line_bottom);
            if (layoutBackgroundLineBottom != null) {
                i = R.id.layout_bottom;
                RelativeLayoutRoundBorder layoutBottom = (RelativeLayoutRoundBorder) ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
                if (layoutBottom != null) {
                    // All three lookups have succeeded at this point. The cast requires the given
                    // root to be a FrameLayout, or it throws ClassCastException.
                    return new YumyumChatBottomBinding((FrameLayout) rootView, imageCenter, layoutBackgroundLineBottom, layoutBottom);
                }
            }
        }
        // The message appends the full resource name of the ID stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
