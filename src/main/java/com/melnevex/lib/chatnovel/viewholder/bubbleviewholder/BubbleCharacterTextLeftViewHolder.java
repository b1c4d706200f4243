/*
 * Text bubble holder for a character's message shown on the left. It reuses the base text binding
 * and then hides the add-typing button. After the base theme pass, it sets the left tail image
 * from the theme and recolours the bubble for LEFT, whatever the event's own alignment.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import org.jetbrains.annotations.Nullable;

public class BubbleCharacterTextLeftViewHolder extends BaseBubbleTextViewHolder {
    public ImageView bubbleTailLeft;

    protected BubbleCharacterTextLeftViewHolder() {
        super(null, null, null);
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);

        bubbleTailLeft.setImageResource(theme.getResources().getMessagePointerLeft());

        GradientDrawable bubbleBackground = (GradientDrawable) bubbleBg.getBackground();
        // This replaces the colour the base class chose from align, so the bubble always takes the
        // LEFT colour.
        bubbleBackground.setColor(getThemeColorBackground(LEFT));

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
