/*
 * Chapter kinds, each paired with a fixed label string in type.
 */
package com.melnevex.shared.models.writer

enum class ChapterType(val type: String) {
    NOVEL("ธัญสตอรี่"),
    CHAT("ธัญแชท");
}
