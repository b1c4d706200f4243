/*
 * Binds the widget_writer_pricing layout and exposes seven required children as typed fields: one
 * Group, three images and three texts. inflate builds the tree unattached, optionally adds it to
 * parent, and delegates to bind. bind resolves the children one at a time in a fixed order through
 * nested null checks. The resource IDs use snake_case, such as group_key, while the fields use
 * camelCase, such as groupKey, so renaming a view ID means editing the matching lookup here.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetWriterPricingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group groupKey;

    @NonNull
    public final ImageView imageViewCoin;

    @NonNull
    public final ImageView imageViewFree;

    @NonNull
    public final ImageView imageViewKey;

    @NonNull
    public final TextView textViewCoin;

    @NonNull
    public final TextView textViewKey;

    @NonNull
    public final TextView textViewOr;

    public WidgetWriterPricingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupKey, @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewFree, @NonNull ImageView imageViewKey, @NonNull TextView textViewCoin, @NonNull TextView textViewKey, @NonNull TextView textViewOr) {
        this.rootView = rootView;
        this.groupKey = groupKey;
        this.imageViewCoin = imageViewCoin;
        this.imageViewFree = imageViewFree;
        this.imageViewKey = imageViewKey;
        this.textViewCoin = textViewCoin;
        this.textViewKey = textViewKey;
        this.textViewOr = textViewOr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetWriterPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, inflate returns the layout root itself, which bind
        // expects. A null parent also works here as long as attachToParent is false.
        View root = inflater.inflate(R.layout.widget_writer_pricing, parent, false);
        // This branch calls addView on parent, so attachToParent set to true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetWriterPricingBinding bind(@NonNull View rootView) {
        // i always holds the ID of the lookup in progress. For example, if group_key,
        // image_view_coin and image_view_free are found but image_view_key is not, control falls
        // out of the nesting with i equal to R.id.image_view_key, and that name appears in the
        // exception.
        int i = R.id.group_key;
        Group groupKey = (Group) ViewBindings.findChildViewById(rootView, R.id.group_key);
        if (groupKey != null) {
            i = R.id.image_view_coin;
            ImageView imageViewCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_coin);
            if (imageViewCoin != null) {
                i = R.id.image_view_free;
                ImageView imageViewFree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_free);
                if (imageViewFree != null) {
                    i = R.id.image_view_key;
                    ImageView imageViewKey = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_key);
                    if (imageViewKey != null) {
                        i = R.id.text_view_coin;
                        TextView textViewCoin = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_coin);
                        if (textViewCoin != null) {
                            i = R.id.text_view_key;
                            TextView textViewKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_key);
                            if (textViewKey != null) {
                                i = R.id.text_view_or;
                                TextView textViewOr = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_or);
                                if (textViewOr != null) {
                                    // Only reached after all seven lookups succeed. The root must
                                    // be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    return new WidgetWriterPricingBinding((ConstraintLayout) rootView, groupKey, imageViewCoin, imageViewFree, imageViewKey, textViewCoin, textViewKey, textViewOr);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here. The message appends the full resource name of the ID
        // stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
