/*
 * Builds an AlertDialog whose body is an inflated layout with an optional title, an optional
 * message and a vertical list of tappable text rows. The setters only store values. The texts and
 * rows are filled in show(), after the dialog exists, so setTitle, setMessage and setItems must be
 * called before show. A row click passes the dialog and the row's index to the item listener.
 */
package com.melnevex.lib.chatnovel.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class CustomListDialog extends AlertDialog.Builder implements View.OnClickListener {

    public View mRootView;
    public AlertDialog mAlertDialog;

    public LinearLayout mLinearLayout;
    public LinearLayout mTitleLayout;
    public LinearLayout mListLayout;

    public String mTitle;
    public String mMessage;
    public String[] mItems;

    public OnItemClickListener<Dialog> mOnItemClickListener;

    public CustomListDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        mLinearLayout = new LinearLayout(getContext());
        // The layout is inflated without attaching to a parent. setView then makes it the dialog's
        // content.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_list_dialog_layout, mLinearLayout, false);
        mTitleLayout = mRootView.findViewById(R.id.linearLayout_titleLayout);
        mListLayout = mRootView.findViewById(R.id.linearLayout_listLayout);
        setView(mRootView);
    }

    /**
     * Runs only from show(), so a dialog obtained through create() shows no title text, message or
     * rows.
     */
    public final void initValue() {
        TextView textTitle = mTitleLayout.findViewById(R.id.txt_title);
        TextView textMessage = mTitleLayout.findViewById(R.id.txt_details);
        if (!TextUtils.isEmpty(mTitle)) {
            textTitle.setText(mTitle);
        } else {
            textTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            textMessage.setText(mMessage);
        } else {
            textMessage.setVisibility(View.GONE);
        }


        // A null or empty array adds no rows.
        if (mItems != null) {
            if (mItems.length > 0) {
                addContentList(mListLayout, mItems);
            }
        }
        // Requests layout and redraw because the views change after the dialog is already showing.
        mListLayout.requestLayout();
        mListLayout.invalidate();
        mRootView.requestLayout();
        mRootView.invalidate();
    }

    /**
     * Overloads the builder's setTitle with a String argument and stores the text for the custom
     * title view instead of setting the builder's own title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setItems(String[] items, OnItemClickListener<Dialog> onItemClickListener) {
        this.mItems = items;
        this.mOnItemClickListener = onItemClickListener;
    }

    public final void addContentList(LinearLayout linearLayout, String[] items) {
        for (String item : items) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // toDp(8) becomes 16 pixels at display density 2.0.
            layoutParams.topMargin = toDp(8);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(layoutParams);
            textView.setText(item);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBrown));
            textView.setPadding(toDp(0), toDp(8), toDp(0), toDp(8));
            textView.setGravity(Gravity.CENTER);
            // All rows share this builder as their click listener. onClick tells the rows apart by
            // their index.
            textView.setOnClickListener(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
            linearLayout.addView(textView);
        }
    }

    @Override
    public AlertDialog show() {
        // Keeps the dialog so onClick can pass it to the listener.
        mAlertDialog = super.show();
        initValue();
        return mAlertDialog;
    }

    @Override
    public AlertDialog create() {
        mAlertDialog = super.create();
        return mAlertDialog;
    }

    public final int toDp(int dp) {
        // The pixel value is truncated to an int, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Rows are added in array order, so the child index matches the item's index in mItems
            // as long as the list layout holds no other children.
            mOnItemClickListener.onClicked(mAlertDialog, mListLayout.indexOfChild(v));
        }
    }
}
