package com.melnevex.lib.chatnovel.delegatedata

/**
 * EventBus event: the chat reader's bubble sound was switched on or off.
 */
class SoundChatDelegate {
    @JvmField
    var isEnable: Boolean = false
}
