/*
 * Holds a book's table-of-contents data as a Gson-mapped, Java-serializable bean whose fields all
 * start null except tag.
 */
package com.melnevex.shared.models.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import java.io.Serializable
import java.util.ArrayList

class Toc : Serializable {
    var title: String? = null

    @SerializedName("novelId")
    var novelId: Int? = null

    /**
     * Gson reads and writes this field under the JSON key groupId, not categoryId.
     */
    @SerializedName("groupId")
    var categoryId: Int? = null
    var description: String? = null
    var publishAt: String? = null
    var authorName: String? = null
    var authorImageUrl: String? = null
    var coverImageUrl: String? = null
    var chapters: ArrayList<ChapterInfo>? = null
    var tag: String? = ""
}
