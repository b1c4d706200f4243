/*
 * Wraps an inflated purchase row with typed references to its key group, coin and key icons,
 * selection radio button and coin and key labels. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each child by id and constructs the binding only
 * when every lookup succeeds. The fields are final once built, and getRoot returns the
 * ConstraintLayout that the caller places on screen.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutPurchaseKeyCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group groupKey;
    @NonNull
    public final ImageView imageViewCoin;
    @NonNull
    public final ImageView imageViewKey;
    @NonNull
    public final RadioButton radioButtonSelection;
    @NonNull
    public final TextView textViewCoin;
    @NonNull
    public final TextView textViewKey;

    /**
     * Assigns the given views without checking them; bind is the path that confirms each one
     * exists before calling this.
     */
    public LayoutPurchaseKeyCoinBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupKey, @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewKey, @NonNull RadioButton radioButtonSelection, @NonNull TextView textViewCoin, @NonNull TextView textViewKey) {
        this.rootView = rootView;
        this.groupKey = groupKey;
        this.imageViewCoin = imageViewCoin;
        this.imageViewKey = imageViewKey;
        this.radioButtonSelection = radioButtonSelection;
        this.textViewCoin = textViewCoin;
        this.textViewKey = textViewKey;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPurchaseKeyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout parameters, then
        // attaches with addView below; when attachToParent is true the parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_purchase_key_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPurchaseKeyCoinBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one returns null the nested checks fall through
        // and the exception names that view; for example, if group_key is found but
        // image_view_coin is not, id holds image_view_coin when the message is built.
        int id = R.id.group_key;
        Group groupKey = (Group) ViewBindings.findChildViewById(rootView, R.id.group_key);
        if (groupKey != null) {
            id = R.id.image_view_coin;
            ImageView imageViewCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_coin);
            if (imageViewCoin != null) {
                id = R.id.image_view_key;
                ImageView imageViewKey = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_key);
                if (imageViewKey != null) {
                    id = R.id.radio_button_selection;
                    RadioButton radioButtonSelection = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_button_selection);
                    if (radioButtonSelection != null) {
                        id = R.id.text_view_coin;
                        TextView textViewCoin = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_coin);
                        if (textViewCoin != null) {
                            id = R.id.text_view_key;
                            TextView textViewKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_key);
                            if (textViewKey != null) {
                                // Casts rootView to ConstraintLayout, so a root of another type
                                // throws ClassCastException here instead of the missing-view
                                // error.
                                return new LayoutPurchaseKeyCoinBinding((ConstraintLayout) rootView, groupKey, imageViewCoin, imageViewKey, radioButtonSelection, textViewCoin, textViewKey);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
