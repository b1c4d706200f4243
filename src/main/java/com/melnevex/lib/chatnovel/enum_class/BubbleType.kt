/*
 * Maps stored integer codes to chat bubble kinds, mostly as left and right pairs; the companion
 * builds a code-to-constant lookup so callers can resolve a saved code.
 */
package com.melnevex.lib.chatnovel.enum_class

enum class BubbleType(val type: Int) {
    NARRATIVE(0),
    MESSAGE_LEFT(1),
    MESSAGE_RIGHT(2),

    IMAGE_LEFT(3),
    IMAGE_RIGHT(4),

    STICKER_LEFT(5),
    STICKER_RIGHT(6),

    JOYSTAGRAM_LEFT(8),
    JOYSTAGRAM_RIGHT(9),

    FACEBOOK_LEFT(10),
    FACEBOOK_RIGHT(11),

    YOUTUBE_LEFT(12),
    YOUTUBE_RIGHT(13),

    CALLED_LEFT(14),
    CALLED_RIGHT(15),

    MISS_CALLED_LEFT(16),
    MISS_CALLED_RIGHT(17),

    CANCEL_CALLED_LEFT(18),
    CANCEL_CALLED_RIGHT(19),

    TWITTER_LEFT(20),
    TWITTER_RIGHT(21),

    CHAPTER_END(22),

    BANNER_BUBBLE_LEFT(23),
    BANNER_BUBBLE_RIGHT(24),

    GIF_LEFT(26),
    GIF_RIGHT(27),

    WRITER_NOTE(88),
    UNKNOWN(999);

    companion object {
        @JvmField
        val map: Map<Int, BubbleType> = values().associateBy(BubbleType::type)

        /**
         * Returns null for codes with no constant, such as 7 or 25; UNKNOWN is returned only for
         * 999.
         */
        fun fromType(type: Int): BubbleType? = map[type]
    }
}
