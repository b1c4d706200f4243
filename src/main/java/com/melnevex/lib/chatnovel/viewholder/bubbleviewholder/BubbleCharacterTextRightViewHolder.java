/*
 * Text bubble holder for a character's message shown on the right. It reuses the base text binding
 * and then hides the add-typing button. After the base theme pass, it sets the right tail image
 * from the theme and recolours the bubble for RIGHT, whatever the event's own alignment.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import org.jetbrains.annotations.Nullable;

public class BubbleCharacterTextRightViewHolder extends BaseBubbleTextViewHolder {
    public ImageView bubbleTailRight;

    protected BubbleCharacterTextRightViewHolder() {
        super(null, null, null);
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);

        bubbleTailRight.setImageResource(theme.getResources().getMessagePointerRight());

        GradientDrawable bubbleBackground = (GradientDrawable) bubbleBg.getBackground();
        // This replaces the colour the base class chose from align, so the bubble always takes the
        // RIGHT colour.
        bubbleBackground.setColor(getThemeColorBackground(RIGHT));

        textViewMessage.setTextColor(getThemeTextMessage());
    }

    @Override
    public void setInfo(ContentEvent contentEvent, @Nullable CharacterInfo characterInfo, boolean isEverTyping) {
        super.setInfo(contentEvent, characterInfo, isEverTyping);
        // Runs after the base setInfo, which shows this button in editing mode, so the button
        // stays hidden in both modes.
        imgAddDot.setVisibility(View.GONE);
    }
}
