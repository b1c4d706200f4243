/*
 * Classify a content event as a plain-text narrative or message. A null image URL and an empty one
 * both count as no image.
 */
@file:JvmName("NovelTapContentEventKt")

package com.melnevex.tunwalai.android.noveltap.model

fun NovelTapContentEvent.isNarrativeType(): Boolean {
    return this.type == "narrative" && this.content.type == "text" && this.content.imageUrl.isNullOrEmpty()
}

fun NovelTapContentEvent.isMessageType(): Boolean {
    return this.type == "message" && this.content.type == "text" && this.content.imageUrl.isNullOrEmpty()
}
