/*
 * Holds one inflated widget_inventory_empty_container layout and exposes its button, image and two
 * text children as typed final fields. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by ID and throws if any is absent. Once built, the
 * object keeps no other state, and each field points into the tree that getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetInventoryEmptyContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    public WidgetInventoryEmptyContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1, @NonNull AppCompatImageView imageView1, @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
        this.rootView = rootView;
        this.button1 = button1;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetInventoryEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_ attributes get no container to apply to, and
        // the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetInventoryEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own top view rather
        // than parent. bind depends on this, so attaching is done as a separate step below.
        View root = inflater.inflate(R.layout.widget_inventory_empty_container, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetInventoryEmptyContainerBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up, so the throw below names the first missing child. For
        // example, if button1 is found but imageView1 is not, i holds R.id.imageView1.
        int i = R.id.button1;
        Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.button1);
        if (button1 != null) {
            i = R.id.imageView1;
            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView1);
            if (imageView1 != null) {
                i = R.id.textView1;
                AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textView1);
                if (textView1 != null) {
                    i = R.id.textView2;
                    AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
                    if (textView2 != null) {
                        // The layout's top view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new WidgetInventoryEmptyContainerBinding((ConstraintLayout) rootView, button1, imageView1, textView1, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
