/*
 * An immutable, non-null record of a video's id, text, thumbnail and length.
 */
package com.melnevex.lib.chatnovel.youtube

class VideoInfo(val id: String, val title: String, val description: String, val thumbnailUrl: String, val length: Int)
