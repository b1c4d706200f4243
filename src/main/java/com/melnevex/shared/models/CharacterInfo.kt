/*
 * Describes a chat character, with a fallback image path and a placeholder factory for unknown
 * senders.
 */
package com.melnevex.shared.models

class CharacterInfo {
    var align: String? = null
    var imageUrl: String? = null
    var localImagePath: String? = null
    var name: String? = null
    var senderId: Long = 0
    var title = ""
    var description = ""

    /**
     * Prefers localImagePath, then imageUrl, and falls back to an empty string.
     */
    val displayImagePath: String
            get() = localImagePath ?: imageUrl ?: ""

    companion object {
        /**
         * Builds a right-aligned placeholder named "Unknown" for the given senderId.
         */
        fun dummyCharacter(senderId: Long): CharacterInfo {
            return CharacterInfo().apply {
                this.senderId = senderId
                name = "Unknown"
                description = "Unknown"
                align = "right"
            }
        }
    }
}
