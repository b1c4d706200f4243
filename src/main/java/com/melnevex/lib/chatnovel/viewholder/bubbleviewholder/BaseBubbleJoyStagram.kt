/*
 * Base for a chat bubble type whose overrides bind nothing. It finds no views, and its only state
 * is mContentEvent.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

open class BaseBubbleJoyStagram :ChatView{
    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    override fun clearImage() {

    }

    /**
     * Protected, so only subclasses can create it. It passes null up to ChatView.
     */
    protected constructor() : super(null)

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {

    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>) {

    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTyping: Boolean) {

    }

    /**
     * This class never assigns it, so getContentEvent returns null.
     */
    private var mContentEvent: ContentEvent? = null
}
