/*
 * Serializable chapter entry: an id, a title, and validity and chat flags.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

class ChapterInfo(
    val id: Long,
    val title: String,
    val isValid: Boolean,
    val isChat: Boolean
) : Serializable
