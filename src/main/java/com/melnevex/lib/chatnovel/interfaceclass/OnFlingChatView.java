package com.melnevex.lib.chatnovel.interfaceclass;

/**
 * Marker for a chat bubble's fling handler; ChatView keeps the one it is given.
 */
public interface OnFlingChatView {
}
