/*
 * Base for LinearLayout views shown with a new chat message. Every constructor calls initView and
 * then initValue, so a subclass builds its children before it fills them. setActive switches
 * between VISIBLE and GONE.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base Layout view when we have a new chat message
 */
public abstract class BaseLayoutNewMessage extends LinearLayout {

    public BaseLayoutNewMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initValue();
    }

    public BaseLayoutNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initValue();
    }

    public BaseLayoutNewMessage(Context context) {
        super(context);
        initView();
        initValue();
    }

    /**
     * Runs inside the superclass constructor, before the subclass's field initializers, so
     * subclass fields assigned in their declarations are not yet set here.
     */
    public abstract void initView();

    public abstract void initValue();

    public void setActive(boolean isActive) {
        if (isActive) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }
}
