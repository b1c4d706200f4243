/*
 * Binds a layout whose root is itself a single TextView, so bind does no child lookup. It casts
 * the given view and stores that one object both as the root and as the content warning text.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhContentWarningListItemBinding implements ViewBinding {
    public final TextView rootView;
    /**
     * Refers to the same object as rootView, not to a separate child, so text set through either
     * field shows in the same view.
     */
    public final TextView textViewContentWarning;

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public VhContentWarningListItemBinding(TextView rootView, TextView textViewContentWarning) {
        this.rootView = rootView;
        this.textViewContentWarning = textViewContentWarning;
    }

    public static VhContentWarningListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.vh_content_warning_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhContentWarningListItemBinding bind(View view) {
        // A null view gives a NullPointerException with the message rootView. A non-null view that
        // is not a TextView fails on the cast with ClassCastException.
        if (view != null) {
            TextView textView = (TextView) view;
            return new VhContentWarningListItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
