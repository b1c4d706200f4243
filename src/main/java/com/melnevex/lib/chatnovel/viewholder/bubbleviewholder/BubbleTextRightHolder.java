/*
 * Mirror of the left bubble holder, for right-aligned text bubbles. After the superclass theming,
 * it swaps in the right tail image, tints the bubble background with the right bubble color for
 * the reader theme, and sets the message text color.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class BubbleTextRightHolder extends BaseBubbleTextViewHolder {

    public ImageView bubbleTailRight;

    public BubbleTextRightHolder(final Context context, final View itemView, final ReaderConfigV2 readerConfigV2) {
        super(context,itemView, readerConfigV2);
        bubbleTailRight = itemView.findViewById(R.id.image_view_bubble_tail_right);
    }

    @Override
    public void applyTheme(@NonNull Theme theme) {
        super.applyTheme(theme);

        bubbleTailRight.setImageResource(theme.getResources().getMessagePointerRight());

        GradientDrawable background = (GradientDrawable) bubbleBg.getBackground();
        // RIGHT makes getThemeColorBackground pick the right-side color of whichever theme group
        // is active.
        background.setColor(getThemeColorBackground(RIGHT));

        textViewMessage.setTextColor(getThemeTextMessage());
    }
}
