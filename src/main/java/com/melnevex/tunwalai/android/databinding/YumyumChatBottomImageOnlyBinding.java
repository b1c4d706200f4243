/*
 * Wraps an already inflated view whose root is a RelativeLayout and exposes its left and right
 * images as typed fields. With no inflate method, callers must pass an existing view to bind,
 * which finds both images by ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class YumyumChatBottomImageOnlyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    public YumyumChatBottomImageOnlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLeft, @NonNull ImageView imageRight) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static YumyumChatBottomImageOnlyBinding bind(@NonNull View rootView) {
        // i records the current lookup. If image_left exists but image_right does not, the
        // exception names image_right.
        int i = R.id.image_left;
        ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_left);
        if (imageLeft != null) {
            i = R.id.image_right;
            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_right);
            if (imageRight != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new YumyumChatBottomImageOnlyBinding((RelativeLayout) rootView, imageLeft, imageRight);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
