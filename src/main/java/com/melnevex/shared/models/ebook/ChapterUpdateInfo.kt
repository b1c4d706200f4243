/*
 * Serializable chapter update record in which only the title can change after construction.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

class ChapterUpdateInfo(
        val id: Long,
        var title: String,
        val updateAt: String
) : Serializable
