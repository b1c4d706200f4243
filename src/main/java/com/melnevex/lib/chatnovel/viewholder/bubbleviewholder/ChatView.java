/*
 * Abstract base for one chat row. It adopts an inflated item view, wires that view's optional
 * bubble, share and add-typing controls to listener fields, and reports clicks with the row's
 * ContentEvent and adapter position. Subclasses supply the content event, the data binding and the
 * image handling. Theme colors come from the reader config given to the constructor or setTheme,
 * or from the config in ReaderPrefs when none was set. Restyling runs through invalidateTheme,
 * which resolves the theme and calls applyTheme, and subclasses extend applyTheme.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener;
import com.melnevex.lib.chatnovel.prefs.ReaderPrefs;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

abstract public class ChatView extends RelativeLayout {
    //     ===========================================Initial======================================================
    public static String LEFT = "left";
    public static String RIGHT = "right";
    @Nullable
    protected GestureDetectorCompat mDetector;
    protected OnItemClickListener<ContentEvent> mOnShareClickListener;
    protected OnItemClickListener<ContentEvent> mOnClickListener;
    protected View itemView;
    protected ImageView shareImageView;
    protected View imgAddDot;
    /**
     * Boxed flag that starts false and is only read and written through its getter and setter.
     */
    protected Boolean isSelectedToShare = false;
    private OnFlingChatView onFlingChatView;
    private View.OnClickListener mOnClickAddTypingListener;
    /**
     * Stays null when the view is built through the first two constructors; getReaderConfig then
     * falls back to the config stored in ReaderPrefs.
     */
    private ReaderConfigV2 readerConfig;

    //     ===========================================Constructor==================================================
    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the config even when itemView is null, but then skips initView. In that case itemView
     * and the listener wiring stay unset until initView is called.
     */
    public ChatView(Context context, View itemView, ReaderConfigV2 readerConfig) {
        super(context);
        this.readerConfig = readerConfig;
        if (itemView == null) return;
        initView(itemView);
    }

//     ===========================================Method=======================================================

    public ReaderConfigV2 getReaderConfig() {
        return readerConfig == null ? getReaderConfigDefault() : readerConfig;
    }

    /**
     * Nothing is cached, so every lookup made without a set config calls ReaderPrefs again.
     */
    public ReaderConfigV2 getReaderConfigDefault() {
        return ReaderPrefs.getReaderConfig(getContext(), "dummy");
    }

    /**
     * Adopts the inflated row as this layout's child and wires its optional parts. The root
     * bubble, share icon and add-typing dot are each looked up by id, and each gets a listener
     * only when it exists in this layout. The listeners read the listener fields at click time, so
     * setters called later still take effect.
     */
    public void initView(View itemView) {
        this.itemView = itemView;

        // Removing the view first lets initView run again with the same child without addView
        // throwing for a view that already has this parent.
        removeView(itemView);
        this.addView(itemView);

        ViewGroup root = itemView.findViewById(R.id.root_bubble);
        if (root != null)
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) mOnClickListener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });

        shareImageView = itemView.findViewById(R.id.img_share_bubble);
        if (shareImageView != null)
            shareImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShare();
                }
            });

        imgAddDot = itemView.findViewById(R.id.img_add_typing);
        if (imgAddDot != null)
            imgAddDot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickAddTypingListener != null) {
                        mOnClickAddTypingListener.onClick(v);
                    }
                }
            });
    }

    public void setOnClickAddTypingListener(final View.OnClickListener onClickAddTypingListener) {
        this.mOnClickAddTypingListener = onClickAddTypingListener;
    }

    /**
     * The position comes from the ViewHolder stored as this view's tag, which ChatViewHolder sets.
     * With no tag, or a tag that is not a holder, it returns 0, the same value as the first row.
     */
    public int getAdapterPosition() {
        Object obj = this.getTag();
        if (obj != null && obj instanceof RecyclerView.ViewHolder)
            return ((RecyclerView.ViewHolder) obj).getAdapterPosition();
        return 0;
    }

    /**
     * The theme codes fall into three groups: DARK uses the dark colors, LIGHT and SEPIA share the
     * light colors, and any other code uses the default colors. Within a group, only an align
     * equal to LEFT gets the left color; any other string, such as RIGHT, gets the right color,
     * and a null align throws. Requires itemView to have been set by initView.
     */
    public int getThemeColorBackground(String align) {

        if (getReaderConfig().getTheme() == Theme.DARK.getCode()) {
            if (align.equals(LEFT)) return ContextCompat.getColor(itemView.getContext(), R.color.theme_dark_bubble_left);
            else return ContextCompat.getColor(itemView.getContext(), R.color.theme_dark_bubble_right);
        } else if (getReaderConfig().getTheme() == Theme.LIGHT.getCode() || getReaderConfig().getTheme() == Theme.SEPIA.getCode()) {
            if (align.equals(LEFT)) return ContextCompat.getColor(itemView.getContext(), R.color.theme_light_bubble_left);
            else return ContextCompat.getColor(itemView.getContext(), R.color.theme_light_bubble_right);
        } else {
            if (align.equals(LEFT)) return ContextCompat.getColor(itemView.getContext(), R.color.theme_default_bubble_left);
            else return ContextCompat.getColor(itemView.getContext(), R.color.theme_default_bubble_right);
        }
    }


    /**
     * Only DARK gets white message text; every other theme code, including unknown ones, gets
     * black.
     */
    public int getThemeTextMessage() {

        if (getReaderConfig().getTheme() == Theme.DARK.getCode())
            return ContextCompat.getColor(itemView.getContext(), android.R.color.white);
        else
            return ContextCompat.getColor(itemView.getContext(), android.R.color.black);

    }

    /**
     * The split is the opposite of the message text: LIGHT and SEPIA give gray names, while DARK
     * and any other code give white.
     */
    public int getThemeTextName() {

        if (getReaderConfig().getTheme() == Theme.LIGHT.getCode() || getReaderConfig().getTheme() == Theme.SEPIA.getCode())
            return ContextCompat.getColor(itemView.getContext(), R.color.colorTextGray);
        else
            return ContextCompat.getColor(itemView.getContext(), android.R.color.white);


    }

    public abstract void setInfo(ContentEvent contentEvent, CharacterInfo characterInfo, boolean isLeft);

    public void setTheme(ReaderConfigV2 readerTheme) {
        this.readerConfig = readerTheme;
    }

    /**
     * Base theming only swaps the share icon; subclasses call super and then style their own
     * views.
     */
    public void applyTheme(Theme theme) {
        if (shareImageView != null) {
            shareImageView.setImageResource(theme.getResources().getShareMessagesImage());
        }
    }

    /**
     * Final entry point that turns the config's theme code into a Theme and dispatches to the
     * overridable applyTheme. Call setTheme first to restyle with a new config.
     */
    public final void invalidateTheme() {
        Theme theme = Theme.Companion.fromCode(getReaderConfig().getTheme());
        applyTheme(theme);
    }

    public abstract void setOnBubbleClickListener(OnItemClickListener<ContentEvent> onItemClickListener);

    /**
     * Overloads View.setOnLongClickListener with a content-event listener. A null argument leaves
     * any earlier long-click listener on itemView in place rather than clearing it. Returning true
     * marks the long press as handled.
     */
    public void setOnLongClickListener(final OnItemLongClickListener<ContentEvent> onItemLongClickListener) {

        if (onItemLongClickListener != null)
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemLongClickListener.onLongClicked(getContentEvent(), getAdapterPosition());
                    return true;
                }
            });

    }

    public void setOnShareClickListener(OnItemClickListener<ContentEvent> onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ContentEvent> onItemClickListener) {
        this.mOnClickListener = onItemClickListener;
    }

    public abstract void setOnCharacterImageClickListener(OnItemClickListener<String> onImageClickListener);

    /*    ===========================================Share Method=========================================================    */

    public final void showShareView(boolean isShow) {
        if (shareImageView != null) shareImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public abstract void clearImage();

    public abstract ContentEvent getContentEvent();
    /*    ===========================================Fling Action=========================================================    */

    public void openShare() {
        if (mOnShareClickListener != null) mOnShareClickListener.onClicked(getContentEvent(), getAdapterPosition());
    }

    public void setOnFling(OnFlingChatView onFlingChatView) {
        this.onFlingChatView = onFlingChatView;
    }

    public Boolean getSelectedToShare() {
        return isSelectedToShare;
    }

    public void setIsSelectedToShare(Boolean selected) {
        isSelectedToShare = selected;
    }

    /*    ===========================================Function=========================================================    */

    public Drawable getAvatarPlaceHolder() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_chat_avatar);

        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bm);
        circularBitmapDrawable.setCircular(true);

        return circularBitmapDrawable;
    }
}
