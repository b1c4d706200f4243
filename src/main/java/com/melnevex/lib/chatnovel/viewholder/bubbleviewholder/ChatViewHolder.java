/*
 * Binds a ChatView into a RecyclerView row. The constructor stores the holder as the view's tag,
 * which is how ChatView.getAdapterPosition finds the row position for its callbacks. The listener
 * setters pass straight through to the ChatView.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener;
import com.melnevex.shared.models.services.model.ContentEvent;

public final class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatView rootView;
    /**
     * Held alongside the view; the holder itself never reads it.
     */
    public ReaderConfigV2 readerConfig;

    public ChatViewHolder(ChatView itemView, ReaderConfigV2 readerConfig) {
        super(itemView);
        this.itemView.setTag(this);
        this.rootView = itemView;
        this.readerConfig = readerConfig;
    }

    public void setOnClickListener(final OnItemClickListener<ContentEvent> onClickListener) {
        rootView.setOnItemClickListener(onClickListener);
    }

    /**
     * Returns this so the long-click setter can be chained after construction.
     */
    public ChatViewHolder setOnLongClickListener(OnItemLongClickListener<ContentEvent> onItemLongClickListener) {
        rootView.setOnLongClickListener(onItemLongClickListener);
        return this;
    }

    public ChatViewHolder setOnFling(OnFlingChatView onFlingChatView) {
        return this;
    }

    public ChatView getChatView() {
        return rootView;
    }

}
