/*
 * Chat bubble holder for a sticker or picture message sent by a character. setInfo stores the
 * event, and once both the event and the character are present it sets the sender's name and the
 * theme's name colour. It loads the sender avatar at 45 from the image path, or from a default
 * profile drawable, then loads the event's display image at 120 into the main image. Click
 * listeners read the stored event at click time: the picture reports the event, and the avatar
 * reports the sender id as a string. clearImage empties both image views.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils;
import com.melnevex.lib.chatnovel.utils.StringUtils;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseBubbleStickerViewHolder extends ChatView {
    public ImageView imageDisplay;
    public TextView textViewName;
    public ImageView imageProfile;
    public TextView firstAlphabet;

    /**
     * Set at the start of every setInfo, even when binding then stops early, so getContentEvent
     * and the click handlers see the latest event.
     */
    public ContentEvent mContentInfo;

    public BaseBubbleStickerViewHolder(Context context, View itemView, @NotNull ReaderConfigV2 config) {
        super(context, itemView, config);
        imageDisplay = (ImageView) itemView.findViewById(R.id.imageView_bubbleImage);
        textViewName = (TextView) itemView.findViewById(R.id.textView_bubbleName);
        imageProfile = (ImageView) itemView.findViewById(R.id.imageView_bubbleUser);
        firstAlphabet = (TextView) itemView.findViewById(R.id.textView_firstAlphabet);
    }

    @Override
    public void setInfo(ContentEvent contentEvent, @Nullable final CharacterInfo characterInfo, boolean isShowTyping) {
        this.mContentInfo = contentEvent;

        // Either null stops binding right after the event is stored; the views keep what a
        // previous bind left in them.
        if (characterInfo == null || contentEvent == null) {
            return;
        }

        // An empty name leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(characterInfo.getName())) {
            textViewName.setText(characterInfo.getName());
        }


        textViewName.setTextColor(getThemeTextName());

        // The path is trimmed before loading; a null or empty path falls back to the bundled
        // profile drawable.
        if (characterInfo.getDisplayImagePath() != null && !TextUtils.isEmpty(characterInfo.getDisplayImagePath())) {
            int size = NumberFormatUtils.INSTANCE.toDp(getContext(), 45);
            ImageLoaderExtension
                    .Companion
                    .loadWithMetaSize(getContext(), characterInfo.getDisplayImagePath().trim(), size)
                    .into(imageProfile);

        } else {
            ImageLoaderExtension
                    .Companion
                    .loadWithMetaSize(getContext(), R.drawable.profile_men_default)
                    .into(imageProfile);
        }

        // The main picture comes from the event's content, not from the character.
        String displayImageUrl = contentEvent.getContent().getDisplayImageUrl();

        // With no display URL the main image is not loaded, so it keeps its earlier picture unless
        // clearImage ran. The initial-letter label stays hidden in both branches; the else branch
        // only prepares its text.
        if (!TextUtils.isEmpty(displayImageUrl)) {
            int size = NumberFormatUtils.INSTANCE.toDp(getContext(), 120);
            ImageLoaderExtension
                    .Companion
                    .loadWithMetaSize(getContext(), displayImageUrl, size)
                    .into(imageDisplay);
            firstAlphabet.setVisibility(View.GONE);
        } else {
            firstAlphabet.setVisibility(View.GONE);
            firstAlphabet.setText(StringUtils.getFirstAlphablet(characterInfo.getName()));
        }
    }

    @Override
    public void clearImage() {
        // The null checks let this run even if a lookup in the constructor found no view.
        if (imageDisplay != null) {
            imageDisplay.setImageDrawable(null);
        }
        if (imageProfile != null) {
            imageProfile.setImageDrawable(null);
        }
    }

    @Override
    public void setOnBubbleClickListener(final OnItemClickListener<ContentEvent> bubbleClickListener) {
        // A null listener leaves any earlier listener on the view in place.
        if (bubbleClickListener != null) {
            imageDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bubbleClickListener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void setOnCharacterImageClickListener(final OnItemClickListener<String> characterImageClickListener) {
        if (characterImageClickListener != null) {
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sender id is turned into text with String.valueOf, so an id of 42
                    // reaches the listener as "42".
                    characterImageClickListener.onClicked(String.valueOf(getContentEvent().getSenderId()), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public ContentEvent getContentEvent() {
        return mContentInfo;
    }
}
