/*
 * Preview of a left and a right chat bubble, each with a tail image, recoloured to match a Theme.
 * Each constructor inflates the layout, finds the views and applies the current theme; setTheme
 * stores a new Theme and applies it again. applyTheme takes the tail drawables from the theme's
 * resources, the text color from getThemeTextMessage and the bubble fill from
 * getThemeColorBackground.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class LayoutSettingChatMode extends ConstraintLayout {

    public View view;

    public TextView textViewLeft;
    public TextView textViewRight;
    public ImageView imgBubbleTailLeft;
    public ImageView imgBubbleTailRight;

    /**
     * Keys passed to getThemeColorBackground and compared there with equals.
     */
    public final String LEFT = "left";
    public final String RIGHT = "right";

    /**
     * Field initializers run after the super constructor and before initView, so the first
     * applyTheme already sees LIGHT.
     */
    public Theme mTheme = Theme.LIGHT;

    public LayoutSettingChatMode(Context context) {
        super(context);
        initView();
    }

    public LayoutSettingChatMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutSettingChatMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // inflate with this as the root attaches the layout and returns this view.
        view = inflate(getContext(), R.layout.layout_setting_chat_mode, this);

        textViewLeft = findViewById(R.id.text_view_bubble_left);
        textViewRight = findViewById(R.id.text_view_bubble_right);

        imgBubbleTailLeft = findViewById(R.id.image_view_bubble_tail_left);
        imgBubbleTailRight = findViewById(R.id.image_view_bubble_tail_right);

        applyTheme();
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
        applyTheme();
    }

    public final void applyTheme() {
        // A null theme leaves the tails, text colors and fills as they already are.
        if (mTheme != null) {
            imgBubbleTailLeft.setImageResource(mTheme.getResources().getMessagePointerLeft());
            imgBubbleTailRight.setImageResource(mTheme.getResources().getMessagePointerRight());

            // Both bubbles share one text color; the bubble backgrounds below are cast to
            // GradientDrawable, so the layout must give them that drawable type or the cast throws
            // ClassCastException.
            textViewLeft.setTextColor(getThemeTextMessage());
            textViewRight.setTextColor(getThemeTextMessage());

            ((GradientDrawable)textViewLeft.getBackground()).setColor(getThemeColorBackground(LEFT));
            ((GradientDrawable)textViewRight.getBackground()).setColor(getThemeColorBackground(RIGHT));
        }
    }

    /**
     * DARK gives white text and every other value, null included, gives black.
     */
    public int getThemeTextMessage() {
        if (mTheme == Theme.DARK)
            return ContextCompat.getColor(getContext(), android.R.color.white);
        else
            return ContextCompat.getColor(getContext(), android.R.color.black);
    }

    /**
     * DARK and LIGHT each have their own pair of colors, and any other theme or null falls to the
     * default pair; any align other than "left" counts as right, e.g. DARK with "right" gives
     * theme_dark_bubble_right, and a null align throws NullPointerException on equals.
     */
    public int getThemeColorBackground(String align) {
         if (mTheme == Theme.DARK) {
             if (align.equals(LEFT)) {
                 return ContextCompat.getColor(getContext(), R.color.theme_dark_bubble_left);
             }else {
                 return ContextCompat.getColor(getContext(), R.color.theme_dark_bubble_right);
             }
        } else if (mTheme == Theme.LIGHT) {
            if (align.equals(LEFT)) {
                return ContextCompat.getColor(getContext(), R.color.theme_light_bubble_left);
            }else {
                return ContextCompat.getColor(getContext(), R.color.theme_light_bubble_right);
            }
        }else {
            if (align.equals(LEFT)) {
                return ContextCompat.getColor(getContext(), R.color.theme_default_bubble_left);
            }else {
                return ContextCompat.getColor(getContext(), R.color.theme_default_bubble_right);
            }
        }
    }

}
