/*
 * Chat bubble holder for a text message, used both in a reading view with a typing animation and
 * in an editing view. setInfo stores the event and installs the add-typing handler, which posts a
 * ShowExtraMenuEditBubble on the default EventBus. It then fills the message text, as plain text
 * or through mention parsing, sets the typing indicators for the mode, sets the name and loads the
 * circle-cropped avatar. applyTheme colours the bubble by the stored alignment and sets the
 * message text colour. Mentions are resolved through a MentionViewModel scoped to the activity,
 * and tapping a resolved mention reaches the same listener as the avatar.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.extension.KtExtensionKt;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.mention.ClickableMovementMethod;
import com.melnevex.lib.chatnovel.mention.MentionViewModel;
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble;
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;
import com.melnevex.tunwalai.android.mention.MentionSpanStringBuilder;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ViewConstructor")
public class BaseBubbleTextViewHolder extends ChatView {
    public RelativeLayout bubbleBg;
    public TextView textViewMessage;
    public ImageView imgShare;
    public TextView textViewName;
    public ImageView imageProfile;
    public TextView firstAlphabet;
    public View viewDot;
    /**
     * Alignment of the bound event, starting at LEFT; applyTheme reads it to pick the bubble
     * colour.
     */
    public String align = LEFT;
    public ContentEvent mContentInfo;
    public MentionViewModel mentionViewModel;
    /**
     * Kept from setOnCharacterImageClickListener so that mention spans built during later binds
     * can open the same profile listener.
     */
    public OnItemClickListener<String> openProfileListener;
    public Handler handler = new Handler();
    public View iconHaveDot;

    public BaseBubbleTextViewHolder(Context context, View itemView, @NotNull ReaderConfigV2 config) {
        super(context, itemView, config);
        // The cast requires the item view's context to be a FragmentActivity; the model is then
        // shared by every holder in that activity.
        mentionViewModel = ViewModelProviders.of((FragmentActivity) itemView.getContext()).get(MentionViewModel.class);
        textViewMessage = (TextView) itemView.findViewById(R.id.textView_bubbleMessage);
        textViewName = (TextView) itemView.findViewById(R.id.textView_bubbleName);
        imageProfile = (ImageView) itemView.findViewById(R.id.imageView_bubbleUser);
        firstAlphabet = (TextView) itemView.findViewById(R.id.textView_firstAlphabet);
        bubbleBg = (RelativeLayout) itemView.findViewById(R.id.linearLayout_bubbleBg);
        imgShare = (ImageView) itemView.findViewById(R.id.img_share_bubble);
        viewDot = itemView.findViewById(R.id.view_dot_animate);
        iconHaveDot = itemView.findViewById(R.id.img_icon_have_typing);
        // The share button is wired once here and does not depend on any binding.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });

    }

    @Override
    public void setInfo(ContentEvent contentEvent, @Nullable final CharacterInfo characterInfo, boolean isShowTyping) {
        this.mContentInfo = contentEvent;
        // Installed before the null check, so the add-typing button responds even after an
        // incomplete bind. At click time it posts nothing unless both the stored event and this
        // bind's character are non-null, and it sends the event's typing flag as it is then.
        setOnClickAddTypingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContentInfo != null && characterInfo != null) {
                    EventBus.getDefault().post(new ShowExtraMenuEditBubble(v, mContentInfo, getAdapterPosition(), characterInfo, mContentInfo.isTyping()));
                }
            }
        });
        if (characterInfo == null || contentEvent == null) {
            return;
        }

        align = contentEvent.getAlignment();

        // Empty text leaves the previous message text in place.
        if (!TextUtils.isEmpty(contentEvent.getContent().getText())) {
            if (contentEvent.getContent().getText().contains("@[mention-")) {
                // Cleared first because setTextStyle only appends. Mentions become tappable only
                // where typing is shown, in the reader; the editor and share lists turn it off.
                textViewMessage.setText("");
                setTextStyle(contentEvent.getContent().getText(), !isShowTyping);
            } else {
                textViewMessage.setText(contentEvent.getContent().getText());
            }
        }

        // In reading mode a typing event hides the text, and the dot animation below shows in its
        // place.
        if (isShowTyping && contentEvent.isTyping()) {
            textViewMessage.setVisibility(View.GONE);
            iconHaveDot.setVisibility(View.GONE);
        } else {
            textViewMessage.setVisibility(View.VISIBLE);
        }

        // Reading mode hides both edit controls and shows the dot animation only for typing
        // events. Editing mode shows the add button and marks typing events with the icon instead.
        if (isShowTyping) {
            imgAddDot.setVisibility(View.GONE);
            iconHaveDot.setVisibility(View.GONE);
            if (contentEvent.isTyping()) {
                viewDot.setVisibility(View.VISIBLE);
            } else {
                viewDot.setVisibility(View.GONE);
            }
        } else {
            if (contentEvent.isTyping()) {
                iconHaveDot.setVisibility(View.VISIBLE);
            } else {
                iconHaveDot.setVisibility(View.GONE);
            }
            imgAddDot.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(characterInfo.getName())) {
            textViewName.setText(characterInfo.getName());
        }

        textViewName.setTextColor(getThemeTextName());

        // A null image path becomes an empty string, and a present path is trimmed; the avatar
        // placeholder also serves as the error image.
        final String imageUrl = characterInfo.getDisplayImagePath() != null ? characterInfo.getDisplayImagePath().trim() : "";
        // The load size is 150 after conversion by toDp for this context.
        int size = NumberFormatUtils.INSTANCE.toDp(getContext(), 150);

        ImageLoaderExtension
                .Companion
                .loadWithMetaSize(getContext(), imageUrl, size)
                .apply(RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(getAvatarPlaceHolder())
                        .error(getAvatarPlaceHolder()))
                .into(imageProfile);

        firstAlphabet.setVisibility(View.GONE);

        // Called after align has been updated from this event.
        invalidateTheme();
    }

    @Override
    public void clearImage() {
        if (imageProfile != null) {
            imageProfile.setImageDrawable(null);
        }
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);

        // A null alignment from the event falls back to LEFT and is stored, so later calls also
        // use LEFT.
        if (align == null) {
            align = LEFT;
        }

        // The cast requires the bubble layout's background to be a GradientDrawable.
        GradientDrawable bubbleBackground = (GradientDrawable) bubbleBg.getBackground();
        bubbleBackground.setColor(getThemeColorBackground(align));

        textViewMessage.setTextColor(getThemeTextMessage());
    }

    @Override
    public void setOnBubbleClickListener(final OnItemClickListener<ContentEvent> bubbleClickListener) {
        if (bubbleClickListener != null) {
            bubbleBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bubbleClickListener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void setOnCharacterImageClickListener(final OnItemClickListener<String> characterImageClickListener) {
        // Stored even when null. Mention spans check this field at tap time, so a null here stops
        // mention taps too, while any earlier avatar listener stays on the view.
        openProfileListener = characterImageClickListener;
        if (characterImageClickListener != null) {
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    characterImageClickListener.onClicked(String.valueOf(getContentEvent().getSenderId()), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public ContentEvent getContentEvent() {
        return mContentInfo;
    }

    /**
     * Appends the message to textViewMessage piece by piece, so the caller must clear the view
     * first. A piece from splitMentionFormat that contains "]" is split at its first "]": the part
     * before it is treated as a character id and becomes a mention, and the part after it is
     * appended as plain text. For a piece "7]hi", id "7" becomes "@" plus that character's name,
     * or the raw tag if the id is unknown, followed by "hi". When isFromEdit is false,
     * ClickableMovementMethod lets the spans take taps, and the view's own click and long click
     * are turned off.
     */
    public void setTextStyle(String string, boolean isFromEdit) {
        for (String text : KtExtensionKt.splitMentionFormat(string)) {
            if (text.contains("]")) {
                int index = text.indexOf("]");

                if (index != -1) {
                    String c = text.substring(0, index);
                    String t = text.substring(index + 1);

                    setMentionSpan(c);

                    if (!t.isEmpty()) {
                        textViewMessage.append(t);
                    }

                } else {
                    textViewMessage.append(text);
                }
            } else {
                if (!text.isEmpty()) {
                    textViewMessage.append(text);
                }
            }

        }

        if (!isFromEdit) {
            textViewMessage.setMovementMethod(ClickableMovementMethod.getInstance());
            textViewMessage.setClickable(false);
            textViewMessage.setLongClickable(false);
        }
    }

    /**
     * Looks up the id in the shared mention model. A known character becomes an "@" + name span
     * tagged with the id; tapping it sends the id and the adapter position to openProfileListener.
     * An unknown id is written back as the raw @[mention-id] tag, so no text is lost. An empty id
     * adds nothing.
     */
    public void setMentionSpan(String text) {
        if (!text.isEmpty()) {
            CharacterInfo character = mentionViewModel.getCharacterById(text);

            if (character != null) {

                String mentionTxt = "@" + character.getName();

                MentionSpanStringBuilder mentionSpan = new MentionSpanStringBuilder(mentionTxt);

                mentionSpan.initMentionSpanStyle(true, text);

                mentionSpan.setClickListener(new MentionSpanStringBuilder.ClickListener() {
                    @Override
                    public void onClickText(String text) {
                        if (openProfileListener != null) {
                            openProfileListener.onClicked(text, getAdapterPosition());
                        }
                    }
                });

                textViewMessage.append(mentionSpan);
            } else {
                String mentionTxt = "@[mention-" + text + "]";
                textViewMessage.append(mentionTxt);
            }
        }
    }
}
