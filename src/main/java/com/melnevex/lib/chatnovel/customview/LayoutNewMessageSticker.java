/*
 * Input panel for a sticker message that wraps the StickersView from its layout. initView inflates
 * the layout and finds the StickersView, and initValue then gives it a click listener with an
 * empty body and calls getStickerList. setOnItemClickListener hands the caller's listener to the
 * StickersView.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class LayoutNewMessageSticker extends BaseLayoutNewMessage {

    public StickersView mStickersView;

    public LayoutNewMessageSticker(Context context) {
        super(context);
    }

    public LayoutNewMessageSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutNewMessageSticker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Attaches the sticker layout's children to this view so the StickersView can be found by
        // id.
        View.inflate(getContext(),R.layout.layout_input_message_sticker,this);

        mStickersView = this.findViewById(R.id.stickerView_showSticker);
    }

    @Override
    public void initValue() {
        mStickersView.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClicked(String item, int position) {

            }
        });

        getStickerList();
    }

    public final void getStickerList() {

    }

    /**
     * mStickersView is assigned only in initView, so this must run after initView, on the main
     * thread as the annotation states.
     */
    @MainThread
    public void setOnItemClickListener(@NonNull OnItemClickListener<String> onItemClickListener) {
        mStickersView.setOnItemClickListener(onItemClickListener);
    }
}
