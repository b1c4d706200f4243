package com.melnevex.tunwalai.android.flow.reader.permission

import java.time.LocalDateTime

/**
 * Information specifying which chapter the reader has access to read.
 */
sealed class ReadingAccessInfo(open val chapterId: Long) {
    /**
     * Readers have permanent access to the chapter.
     */
    data class Permanent(override val chapterId: Long): ReadingAccessInfo(chapterId)

    /**
     * Readers have temporary access to the chapter.
     */
    data class Temporary(
        override val chapterId: Long,
        val expiredAt: LocalDateTime,
        val readIntervalSecs: Long
    ) : ReadingAccessInfo(chapterId) {
        /**
         * Temporary access, valid only up to [readIntervalSecs] from now.
         */
        constructor(chapterId: Long, readIntervalSecs: Long) : this(
            chapterId,
            expiredAt = LocalDateTime.now().plusSeconds(readIntervalSecs),
            readIntervalSecs
        ) {
        }
    }
}
