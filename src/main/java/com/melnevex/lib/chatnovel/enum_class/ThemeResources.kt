/*
 * Holds the drawable resource ids one theme uses for pointers and sharing.
 */
package com.melnevex.lib.chatnovel.enum_class

class ThemeResources(
    val messagePointerLeft: Int,
    val messagePointerRight: Int,
    val shareMessagesImage: Int
)
